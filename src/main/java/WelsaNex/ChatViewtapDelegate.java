/*
 * Tap callback that chat cells call with themselves: text cells call chatTap, image cells call
 * chatimgTap.
 */
package WelsaNex;

public interface ChatViewtapDelegate {

	public void chatTap(BaseTextchat objSelectedChatView);
	public void chatimgTap(BaseImgChat objSelectedChatView);

}
