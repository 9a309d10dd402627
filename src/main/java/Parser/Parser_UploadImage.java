/*
 * Extracts the uploaded profile picture name, a plain string under UploadProfilePicResult, into a
 * Res_ImageUpload.
 */
package Parser;

import Model.BaseModel;
import Model.Res_ImageUpload;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class Parser_UploadImage extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {

		modelList = new ArrayList<>();
		Res_ImageUpload model_Image = new Res_ImageUpload();
		try {

            // getString throws when the key is absent, leaving profilePic unset on the returned
            // model.
            String imageNm =objJSON.getString("UploadProfilePicResult");

			model_Image.setProfilePic(imageNm);

		} catch (Exception e) {
			Log.e("exception:", e.toString());
		}
		return model_Image;

	}
}
