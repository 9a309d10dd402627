/*
 * Adds the picture view for image messages to the shared chat-cell fields.
 */
package WelsaNex;

import android.widget.ImageView;

public class BaseImgChat extends BaseChatView {
	public ImageView img_car;
}
