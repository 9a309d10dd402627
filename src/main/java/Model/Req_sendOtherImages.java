/*
 * Pairs a Bitmap with a post id string.
 */
package Model;

import android.graphics.Bitmap;

public class Req_sendOtherImages extends BaseModel {

	/**
	 * Bitmap is not Serializable, so Java-serializing this object fails while image is set.
	 */
	Bitmap image;
	String postId;

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}
}
