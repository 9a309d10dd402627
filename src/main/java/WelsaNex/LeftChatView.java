/*
 * Builds a left-aligned text chat cell. Each constructor stores the context, and optionally the
 * conversation entry, then inflates conversation_leftcellnew and binds the message, status and
 * time labels and the layout into the inherited fields. A tap on the inflated root goes to
 * objChatTapDelegate through chatTap, if a delegate has been set.
 */
package WelsaNex;

import Model.Res_ConversationDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatro.www.R;

public class LeftChatView extends BaseTextchat implements View.OnClickListener {

	Context context;
	Res_ConversationDetail objModel;

	public LeftChatView(Context context, Res_ConversationDetail objModel) {
		this.context = context;
		this.objModel = objModel;
		// createView must come after context is assigned, because it gets the LayoutInflater from
		// it.
		createView();
	}

	public LeftChatView(Context context) {
		this.context = context;
		createView();
	}

	public void createView() {

		View xmlview = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.conversation_leftcellnew, null);
		xmlview.setOnClickListener(this);
		initComponent(xmlview);
	}

	private void initComponent(View xmlview) {
		txt_message = (TextView) xmlview.findViewById(R.id.laftcell_lbl_message);
		txt_status = (TextView) xmlview.findViewById(R.id.laftcell_lbl_status);
		txt_time = (TextView) xmlview.findViewById(R.id.laftcell_lbl_time);
		relativelayout = (RelativeLayout) xmlview
				.findViewById(R.id.leftcell_relativelayout);

	}

	public void onClick(View v) {
		// With no delegate set, the tap is ignored.
		if (objChatTapDelegate != null) {
			this.objChatTapDelegate.chatTap(this);
		}
	}

}
