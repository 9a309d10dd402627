package Parser;

import Model.BaseModel;
import Model.Res_DeviceKey;

import org.json.JSONObject;

public class Parser_Devicekey extends BaseParser {

	@Override
	public BaseModel doParsing(JSONObject objJSON)
	{
		Res_DeviceKey model_resLogin = new Res_DeviceKey();
		try
		{
			// A plain top-level value. If the key is missing, setResult is never called.
			String id = objJSON.getString("UpdateDeviceKeyResult");

			model_resLogin.setResult(id.toString().trim());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return model_resLogin;
	}
}
