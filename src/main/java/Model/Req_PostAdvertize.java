/*
 * Bundles a Req_BasePostAdvertise detail object with an Android Bitmap image; both are stored and
 * returned by reference, and both start as null.
 */
package Model;

import android.graphics.Bitmap;

public class Req_PostAdvertize extends BaseModel  {

	private Req_BasePostAdvertise detailModel;
	private Bitmap image;

	public Req_BasePostAdvertise getDetailModel() {
		return detailModel;
	}

	public void setDetailModel(Req_BasePostAdvertise detailModel) {
		this.detailModel = detailModel;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
