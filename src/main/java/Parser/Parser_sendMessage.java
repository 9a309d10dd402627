/*
 * Reads the send-message result, as a string, and the integer localid into a Res_sendMessage.
 */
package Parser;

import Model.BaseModel;
import Model.Res_sendMessage;

import android.util.Log;

import org.json.JSONObject;

public class Parser_sendMessage extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {
		Res_sendMessage objModel = new Res_sendMessage();
		try {

			JSONObject mainJson = objJSON
					.getJSONObject("sendmessagetosallerResult");

			// result is read as text here, not as an integer; a missing result also skips localid.
			objModel.setResult(mainJson.getString("result"));
			objModel.setLocalid(mainJson.getInt("localid"));

		} catch (Exception e) {
			Log.e("Error in parsing sendmsg", "" + e);
		}
		return objModel;
	}

}
