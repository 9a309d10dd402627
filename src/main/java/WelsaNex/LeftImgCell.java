/*
 * Builds a left-aligned image chat cell from conversation_leftimg_cellnew and binds the car image,
 * status, time and layout into the inherited fields. Both the inflated root and the relative
 * layout use this cell as their click listener. A tap on either calls chatimgTap on
 * objChatTapDelegate when a delegate is set.
 */
package WelsaNex;

import Model.Res_ConversationDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatro.www.R;

public class LeftImgCell extends BaseImgChat implements View.OnClickListener {

	Context context;
	Res_ConversationDetail objModel;

	public LeftImgCell(Context context, Res_ConversationDetail objModel) {
		this.context = context;
		this.objModel = objModel;
		// Runs after context is assigned, because inflation gets its LayoutInflater from it.
		createView();
	}

	public LeftImgCell(Context context) {
		this.context = context;
		createView();
	}

	public void createView() {

		View xmlview = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.conversation_leftimg_cellnew, null);
		xmlview.setOnClickListener(this);
		initComponent(xmlview);
	}

	private void initComponent(View xmlview) {
		img_car = (ImageView) xmlview.findViewById(R.id.leftimgcell_imgcar);
		txt_status = (TextView) xmlview.findViewById(R.id.leftimgcell_lbl_status);
		txt_time = (TextView) xmlview.findViewById(R.id.leftimgcell_lbl_time);
		relativelayout = (RelativeLayout) xmlview.findViewById(R.id.left_imgcell_relativlayout);
		// A clickable child takes the touches in its own area, so it needs the listener as well as
		// the root.
		relativelayout.setOnClickListener(this);

	}

	public void onClick(View v) {
		// With no delegate set, the tap is ignored.
		if (objChatTapDelegate != null) {
			this.objChatTapDelegate.chatimgTap(this);
		}
	}

}
