/*
 * Copies localid and result from the forgot-password wrapper object into a Res_forgotPass.
 */
package Parser;

import Model.BaseModel;
import Model.Res_forgotPass;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_forgot extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {
		Res_forgotPass res_forgotPass = new Res_forgotPass();
		try {

			JSONObject jsonVal = objJSON.getJSONObject("ForgotPasswordResult");

			// The localid key feeds setLoginid; optInt yields 0 for a missing or non-numeric
			// value.
			res_forgotPass.setLoginid(jsonVal.optInt("localid"));
			res_forgotPass.setResult(jsonVal.optInt("result"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res_forgotPass;
	}
}
