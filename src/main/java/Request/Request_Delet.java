/*
 * Sends a delete-advertisement request. The caller sets isMasking, then sendRequest copies it into
 * objIsMasking. sendRequest also installs Parser_delet, the callback and the DeleteAdvertise URL,
 * and posts the car id as "advertiseid" under "request".
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_MakeSold;

import Parser.Parser_delet;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_Delet  extends BaseRequest
{
	/**
	 * This stays null unless the caller assigns it before sendRequest.
	 */
	public MyEnum.isMasking isMasking;
	
	public Request_Delet(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		 activityProgress=progressActivity;
		 objDisplayEnum=isshow;
	}
	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model)
	{
		// The cast is outside the try. A wrong model type throws ClassCastException to the caller
		// instead of being logged.
		Req_MakeSold objModel=(Req_MakeSold)model;
		objParser=new Parser_delet();
		objIsMasking=isMasking;
		onreplyDelegate=objReplyMetho;
		URL=URLGenerator.getURLCarTrader("DeleteAdvertise");
		JSONObject mainJson=new JSONObject();
		try
		{
			JSONObject valJson=new JSONObject();
			// The Req_MakeSold car id is sent under the key "advertiseid".
			valJson.put("advertiseid",objModel.getCarId());
		
			mainJson.put("request", valJson);
			sendRequestToServer(mainJson.toString());
		}
		catch(Exception e)
		{
			Log.e("Exc from req setting",""+e.toString());
		}
		
	}
}
