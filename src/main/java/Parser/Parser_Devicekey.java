package Parser;

import Model.BaseModel;
import Model.Res_DeviceKey;

import org.json.JSONObject;

public class Parser_Devicekey extends BaseParser {

	@Override
	public BaseModel doParsing(JSONObject objJSON)
	{
		Res_DeviceKey res_deviceKey = new Res_DeviceKey();
		try
		{
			// A plain top-level value. If the key is missing, setResult is never called.
			String result = objJSON.getString("UpdateDeviceKeyResult");

			res_deviceKey.setResult(result.trim());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_deviceKey;
	}
}
