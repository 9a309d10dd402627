/*
 * Resolves a location from a zip code. The constructor fixes masking to mask. sendRequest sets the
 * callback, a Parser_LocationByZip and the GetLocationFromZip URL. It then sends
 * {"request":{"zip":…}} through sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_LocationByZip;

import Parser.Parser_LocationByZip;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_LocationByZip extends BaseRequest 
{
	
	public Request_LocationByZip(Activity context,MyEnum.displayProgress isshow)
	{
		activityProgress=context;
		objDisplayEnum=isshow;
		objIsMasking=MyEnum.isMasking.mask;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_LocationByZip();
		URL=URLGenerator.getURLCarTrader("GetLocationFromZip");
		
		// The cast is outside the try, so a wrong model type reaches the caller as
		// ClassCastException.
		Req_LocationByZip objModel=(Req_LocationByZip) model;
		try
		{
		 JSONObject objJosn=new JSONObject();
		 objJosn.put("zip", objModel.getZip());
		
		 
		 JSONObject mainjosn=new JSONObject();
		 mainjosn.put("request", objJosn);
		 
		 sendRequestToServer(mainjosn.toString());
		}
		catch (Exception e) 
		{
			// The log text says Request_LocationByLatLong. Failures from this class show up in the
			// logs under that name.
			Log.e("Exp : ", "Request_LocationByLatLong"+e);
		}

	}

}
