/*
 * Pairs a Bitmap with a user id string.
 */
package Model;

import android.graphics.Bitmap;

public class Req_ImageUpload extends BaseModel {

	/**
	 * Bitmap is not Serializable, so Java-serializing this object fails while the field is set.
	 */
	Bitmap imageBitMap;
	String userId;

	public Bitmap getImageBitMap() {
		return imageBitMap;
	}

	public void setImageBitMap(Bitmap imageBitMap) {
		this.imageBitMap = imageBitMap;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
