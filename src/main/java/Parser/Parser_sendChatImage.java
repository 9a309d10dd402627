/*
 * Reads the result code and echoed localid of a chat image send into a Res_sendChatImage.
 */
package Parser;

import Model.BaseModel;
import Model.Res_sendChatImage;

import android.util.Log;

import org.json.JSONObject;

public class Parser_sendChatImage extends BaseParser {

	public BaseModel doParsing(JSONObject objJSON) {
		Res_sendChatImage objModel = new Res_sendChatImage();
		try {

			JSONObject valJosn = objJSON
					.getJSONObject("sendimagemessageResult");

			// Both are required integers; if result is missing, localid is not read either.
			objModel.setResult(valJosn.getInt("result"));
			objModel.setLocalid(valJosn.getInt("localid"));

		} catch (Exception e) {
			Log.e("Exception is", e.toString());
		}
		return objModel;
	}

}
