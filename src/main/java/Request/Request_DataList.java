/*
 * Requests the field details of one advertisement. sendRequest sets the callback, reqModel, the
 * GetFieldDetails URL and a Parser_DataList. It then sends {"request":{"advertiseid":…}} through
 * sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_DataList;

import Parser.Parser_DataList;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_DataList extends BaseRequest
{
	
	public Request_DataList(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		reqModel=model;
		URL=URLGenerator.getURLCarTrader("GetFieldDetails");
		objParser=new Parser_DataList();
		
		try
		{
			// A wrong model type or JSON error is only logged with Log.e, and no request is sent.
			Req_DataList objModel=(Req_DataList)model;
			
			JSONObject valJson=new JSONObject();
			valJson.put("advertiseid", objModel.getAdvertiseid());
			
			JSONObject mainJson=new JSONObject();
			mainJson.put("request", valJson);
			
			sendRequestToServer(mainJson.toString());
			
		}
		catch(Exception e)
		{
			Log.e("Exe is ",e.toString());
		}
		
	}

}
