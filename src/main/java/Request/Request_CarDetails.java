/*
 * Builds and sends the car-details request. The constructor stores the progress activity and
 * display choice, and fixes masking to notmask. sendRequest sets the reply callback, a
 * Parser_CarDetails and the GetCarListing URL. It then wraps id, latitude and longitude in a
 * "request" object and passes that text to sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_CarDetails;

import Parser.Parser_CarDetails;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_CarDetails extends BaseRequest 
{
	
	public Request_CarDetails(Activity context,MyEnum.displayProgress isshow)
	{
		activityProgress=context;
		objDisplayEnum=isshow;
		// Masking is fixed here rather than in sendRequest, so every send from this instance uses
		// notmask.
		objIsMasking=MyEnum.isMasking.notmask;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model) 
	{
		// The callback, parser and URL are assigned before the body is built, so they are already
		// set when sendRequestToServer runs.
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_CarDetails();
		URL=URLGenerator.getURLCarTrader("GetCarListing");
		try
		{
			// A model of another type throws ClassCastException here. The catch only prints the
			// trace, so nothing is sent and the callback is not called from this method.
			Req_CarDetails objmodel=(Req_CarDetails) model;
			 JSONObject objjson=new JSONObject();
			 objjson.put("id", objmodel.getId());
			 objjson.put("latitude", objmodel.getLat());
			 objjson.put("longitude",objmodel.getLog());
			
			 
			 JSONObject mainJsonOBJ=new JSONObject();
			 // The resulting body has the shape {"request":{"id":…,"latitude":…,"longitude":…}}.
			 mainJsonOBJ.put("request", objjson);
			 String str=mainJsonOBJ.toString();
			 Log.e("Json ", str);
			 sendRequestToServer(str);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

}
