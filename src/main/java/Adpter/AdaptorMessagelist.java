/*
 * Feeds a ListView of conversations, one row per entry of a BaseModel list, with each entry cast
 * to Res_getMessageList. getView reuses recycled rows through a HolderMessageList stored as the
 * row's tag. It fills the name line with user, make and model, sets the message text, and picks a
 * green or gray dot from the unread count. It then hands the profile picture URL and the row's
 * image view to DownloadImagesForlist.
 */
package Adpter;

import Model.BaseModel;
import Model.Res_getMessageList;

import Utility.URLGenerator;

import ViewHolder.HolderMessageList;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvatro.www.R;

import imagedownload.DownloadImagesForlist;
import imagedownload.Model_lazyList;

import java.util.ArrayList;

public class AdaptorMessagelist extends BaseAdapter {

	ArrayList<BaseModel> modelList;
	Context context;

	public AdaptorMessagelist(ArrayList<BaseModel> modelList, Context context) {
		this.modelList = modelList;

		this.context = context;

	}

	/**
	 * A null list gives zero rows instead of failing.
	 */
	public int getCount() {
		int count = 0;
		if (modelList != null) {
			count = modelList.size();
		}
		return count;
	}

	/**
	 * Rows expose no item object or id, so getView reads modelList itself.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		HolderMessageList holder;
		Res_getMessageList objMdoel;

		// Inflate only when no recycled row is offered; the holder caches the findViewById lookups
		// so a reused row skips them.
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.custom_message_row, null);

			holder = new HolderMessageList();

			holder.img_user = (ImageView) convertView
					.findViewById(R.id.messagelist_imguser);
			holder.lbl_name = (TextView) convertView
					.findViewById(R.id.messagelist_lblname);
			holder.lbl_message = (TextView) convertView
					.findViewById(R.id.messagelist_lblmessage);
			holder.img_count = (ImageView) convertView.findViewById(R.id.img_count);

			convertView.setTag(holder);
		} else {
			holder = (HolderMessageList) convertView.getTag();
		}
		// Every entry must be a Res_getMessageList, or the cast throws ClassCastException.
		objMdoel = (Res_getMessageList) modelList.get(position);
		// For example, username "u1", make "Ford" and model "Focus" give "u1 - Ford  Focus", with
		// two spaces before the model.
		holder.lbl_name.setText(objMdoel.getUsername() + " - "
				+ objMdoel.getMake() + "  " + objMdoel.getModel());

		holder.lbl_message.setText(objMdoel.getMessage());
		holder.img_user.setTag(position);

		// getMessagecount must hold a decimal integer, or Integer.parseInt throws
		// NumberFormatException outside the try below; "3" gives the green dot, "0" or a negative
		// count the gray one.
		if(Integer.parseInt(objMdoel.getMessagecount())>0){
			holder.img_count.setBackgroundResource(R.drawable.msggreendot);
		}else{
			holder.img_count.setBackgroundResource(R.drawable.msggraydot);
		}

		// Any exception while building the image request is only logged, so the row still returns
		// with its text set.
		try {
			Model_lazyList tempModel = new Model_lazyList();
			tempModel.setImgurl(URLGenerator.getProfileURL(objMdoel
					.getProfilepic()));
			tempModel.setImgView(holder.img_user);
			tempModel.setTag(position);
			tempModel.setImgName(objMdoel.getProfilepic());
			// The instance is not kept; only its construction with the row's image model and the
			// defaultimg resource is used.
			@SuppressWarnings("unused")
			DownloadImagesForlist objImages = new DownloadImagesForlist(
					tempModel, context, R.drawable.defaultimg);
		} catch (Exception e) {
			
			Log.e("Out of memory ", e.toString());
		}

		
		return convertView;
	}

}
