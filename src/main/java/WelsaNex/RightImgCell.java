/*
 * Builds a right-aligned image chat cell from conversation_rightimg_cellnew. It binds the car
 * image, status, time, send mark, ll_errormsg container and layout, and looks up the send mark by
 * the same id as the right text cell. The root and the relative layout both forward taps to
 * chatimgTap on objChatTapDelegate when a delegate is set.
 */
package WelsaNex;

import Model.Res_ConversationDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatro.www.R;

public class RightImgCell extends BaseImgChat implements View.OnClickListener {

	Context context;
	Res_ConversationDetail objModel;

	public RightImgCell(Context context, Res_ConversationDetail objModel) {
		this.context = context;
		this.objModel = objModel;
		// Runs after context is stored, because inflation reads the inflater from it.
		createView();
	}

	public RightImgCell(Context context) {
		this.context = context;
		createView();
	}

	public void createView() {

		View xmlview = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.conversation_rightimg_cellnew, null);
		xmlview.setOnClickListener(this);
		initComponent(xmlview);
	}

	private void initComponent(View xmlview) {
		img_car = (ImageView) xmlview.findViewById(R.id.rightimgcell_carimg);
		txt_status = (TextView) xmlview.findViewById(R.id.rightimgcell_lbl_status);
		txt_time = (TextView) xmlview.findViewById(R.id.rightimgcell_lbl_time);
		img_send = (ImageView) xmlview.findViewById(R.id.rightcell_img_sendmark);
		ll_imgSend = (LinearLayout) xmlview.findViewById(R.id.ll_errormsg);
		relativelayout = (RelativeLayout) xmlview.findViewById(R.id.right_imgcell_relativlayout);
		// Needed besides the root listener, since a clickable child consumes the touches in its
		// area.
		relativelayout.setOnClickListener(this);

	}

	public void onClick(View v) {
		// With no delegate set, the tap is ignored.
		if (objChatTapDelegate != null) {
			this.objChatTapDelegate.chatimgTap(this);
		}
	}

}
