/*
 * Builds a right-aligned text chat cell from conversation_rightcellnew. Besides the message,
 * status, time and layout, it binds the send-mark image and the ll_errormsg container, which the
 * left cells leave null. A tap on the root or on the relative layout calls chatTap on
 * objChatTapDelegate with this cell, if a delegate is set.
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

public class RighChatView extends BaseTextchat implements View.OnClickListener {

	Context context;
	Res_ConversationDetail objModel;

	public RighChatView(Context context, Res_ConversationDetail objModel) {
		this.context = context;
		this.objModel = objModel;
		// createView must run after context is stored, since it gets the inflater from context.
		createView();
	}

	public RighChatView(Context context) {
		this.context = context;
		createView();
	}

	public void createView() {

		View xmlview = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.conversation_rightcellnew, null);
		xmlview.setOnClickListener(this);
		initComponent(xmlview);
	}

	private void initComponent(View xmlview) {
		txt_message = (TextView) xmlview
				.findViewById(R.id.rightcell_lbl_message);
		txt_status = (TextView) xmlview.findViewById(R.id.rightcell_lbl_status);
		txt_time = (TextView) xmlview.findViewById(R.id.rightcell_lbl_time);

		img_send = (ImageView) xmlview.findViewById(R.id.rightcell_img_sendmark);
		ll_imgSend = (LinearLayout) xmlview.findViewById(R.id.ll_errormsg);

		relativelayout = (RelativeLayout) xmlview
				.findViewById(R.id.rightcell_relativelayout);
		// A clickable child consumes touches in its area, so the layout needs this listener as
		// well as the root.
		relativelayout.setOnClickListener(this);

	}

	public void onClick(View v) {
		// With no delegate set, the tap is ignored.
		if (objChatTapDelegate != null) {
			this.objChatTapDelegate.chatTap(this);
		}
	}
}
