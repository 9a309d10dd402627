/*
 * Holds the widgets, tap delegate and ids shared by the chat cells. Subclasses fill the widget
 * fields after inflating their layouts, and only the right-side cells set img_send and ll_imgSend.
 */
package WelsaNex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseChatView {
	public TextView txt_time, txt_status;
	public ImageView img_send;
	public int tag;

	public RelativeLayout relativelayout;
	public ChatViewtapDelegate objChatTapDelegate;
	public LinearLayout ll_imgSend;
	public String receivedStatusID;
	public String imgMessageId;
}
