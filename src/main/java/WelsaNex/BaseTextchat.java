/*
 * Adds the message text view for text messages to the shared chat-cell fields.
 */
package WelsaNex;

import android.widget.TextView;

public class BaseTextchat extends BaseChatView {
	public TextView txt_message;
}
