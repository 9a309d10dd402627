/*
 * Reads advertiseId and shareurl as strings from UpdateAdvertiseResult into a Res_PostAdvertize,
 * the same model the upload parser fills.
 */
package Parser;

import Model.BaseModel;
import Model.Res_PostAdvertize;

import android.util.Log;

import org.json.JSONObject;

public class Parser_EditAdvertize extends BaseParser {

	@Override
	public BaseModel doParsing(JSONObject objJSON)
	{
		Res_PostAdvertize objModel = new Res_PostAdvertize();

		try
		{
			JSONObject valJson = objJSON.getJSONObject("UpdateAdvertiseResult");
			// Both are get reads, so if advertiseId is missing, shareurl is skipped as well.
			objModel.setPostid(valJson.getString("advertiseId"));
			objModel.setPostUrl(valJson.getString("shareurl"));
		} catch (Exception e)
		{
			Log.e("Edit parser", e.toString());

		}

		return objModel;
	}

}
