/*
 * Maps a registration response to a Model_resSignup with the profile picture name and numeric user
 * id.
 */
package Parser;

import Model.BaseModel;
import Model.Model_resSignup;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class Parser_signup extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {

		// Resets the inherited modelList before parsing; the result is returned directly.
		modelList = new ArrayList<>();
		Model_resSignup model_resSignup = new Model_resSignup();
		try {
			JSONObject JSONVal = objJSON.getJSONObject("RegisterUserResult");
			model_resSignup.setProfilePic(JSONVal.optString("profilepic"));
			model_resSignup.setUserid(JSONVal.optInt("userId"));

		} catch (Exception e) {
			Log.e("exception:", e.toString());
		}
		return model_resSignup;
	}
}
