/*
 * Copies localid and result as strings from contacttosallerResult into a Res_ContactSeller.
 */
package Parser;

import Model.BaseModel;
import Model.Res_ContactSeller;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_ContactSeller extends BaseParser
{

	@Override
	public BaseModel doParsing(JSONObject objJSON)
	{
		Res_ContactSeller objModel = new Res_ContactSeller();
		try
		{
			JSONObject JSONVal = objJSON.getJSONObject("contacttosallerResult");

			// optString yields an empty string for an absent key, so both fields stay unset only
			// when contacttosallerResult itself is missing.
			objModel.setLocalid(JSONVal.optString("localid"));
			objModel.setResult(JSONVal.optString("result"));
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		return objModel;
	}

}
