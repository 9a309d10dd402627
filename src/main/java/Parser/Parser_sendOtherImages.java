/*
 * Stores the string returned for an advertisement image upload as the post result of a
 * Res_sendOtherImages.
 */
package Parser;

import Model.BaseModel;
import Model.Res_sendOtherImages;

import android.util.Log;

import org.json.JSONObject;

public class Parser_sendOtherImages extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {
		Res_sendOtherImages mainModel = new Res_sendOtherImages();

		try {

			// If the key is absent, the post result stays unset.
			mainModel.setPostResult(objJSON.getString("UploadAdvertiseImageResult"));

		} catch (Exception e) {
			Log.e("Exe is ", e.toString());
		}
		return mainModel;
	}

}
