/*
 * Maps a social login response, read from the LoginUserResult wrapper, to a Res_socialLogin with
 * profile picture, user id and first name.
 */
package Parser;

import Model.BaseModel;
import Model.Res_socialLogin;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class Parser_socialLogin extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {

		modelList = new ArrayList<>();
		Res_socialLogin model_social = new Res_socialLogin();
		try {
			JSONObject JSONVal = objJSON.getJSONObject("LoginUserResult");
			model_social.setProfilePic(JSONVal.optString("profilepic"));
			// Here userId is kept as a string, with an empty string for a missing value.
			model_social.setUserId(JSONVal.optString("userId"));
			model_social.setUserName(JSONVal.optString("firstname"));

		} catch (Exception e) {
			Log.e("exception:", e.toString());
		}
		return model_social;

	}
}
