/*
 * Registers a device key for a user. sendRequest sets a Parser_Devicekey, the callback and the
 * UpdateDeviceKey URL. It then sends {"request":{"userid":…,"devicekey":…}} through
 * sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_DeviceKey;

import Parser.Parser_Devicekey;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_Devicekey extends BaseRequest 
{
	
	public Request_Devicekey(Activity context,MyEnum.displayProgress isshow)
	{
		activityProgress=context;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model) 
	{
		objParser=new Parser_Devicekey();
		onreplyDelegate=objReplyMetho;
		URL=URLGenerator.getURLCarTrader("UpdateDeviceKey");
		
		// The cast is outside the try, so a wrong model type reaches the caller as
		// ClassCastException. JSON errors inside the try are only logged.
		Req_DeviceKey objModel=(Req_DeviceKey) model;
		JSONObject valJson=new JSONObject();
		try
		{
			// The user id is read through the model's getUseris getter.
			valJson.put("userid", objModel.getUseris());
			valJson.put("devicekey", objModel.getDevicekey());
			
			JSONObject objJson=new JSONObject();
			objJson.put("request", valJson);
			
			sendRequestToServer(objJson.toString());
		}
		catch(Exception e)
		{
			Log.e("exception request_login", e.toString());
		}
	}
}
