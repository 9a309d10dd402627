/*
 * Requests the model list for one make. sendRequest sets the callback, a Parser_GetModelList and
 * the GetModelList URL. It then sends a JSON object holding makeId.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_GetModelList;

import Parser.Parser_GetModelList;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_GetModelList extends BaseRequest
{

	
	public Request_GetModelList(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_GetModelList();
		URL=URLGenerator.getURLCarTrader("GetModelList");
		
		try
		{
			// A wrong model type or JSON error is only logged, and no request is sent.
			Req_GetModelList objModel=(Req_GetModelList)model;
			
			JSONObject valJson=new JSONObject();
			valJson.put("makeId", objModel.getMakeid());
		
			// Unlike every other request here, the body is not wrapped under "request". What is
			// sent is just {"makeId":…}.
			sendRequestToServer(valJson.toString());
			
		}
		catch(Exception e)
		{
			Log.e("Exception is",e.toString());
		}
	}

}
