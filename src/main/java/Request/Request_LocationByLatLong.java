/*
 * Resolves a location from coordinates. The constructor fixes masking to mask. sendRequest sets
 * the callback, a Parser_LocationByLatLong and the GetLocationFromLatLong URL. It then sends
 * latitude and longitude under "request".
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_LocationByLatLong;

import Parser.Parser_LocationByLatLong;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_LocationByLatLong extends BaseRequest 
{
	
	public Request_LocationByLatLong(Activity context,MyEnum.displayProgress isshow)
	{
		activityProgress=context;
		objDisplayEnum=isshow;
		// Masking is fixed in the constructor, so every send from this instance uses mask.
		objIsMasking=MyEnum.isMasking.mask;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_LocationByLatLong();
		URL=URLGenerator.getURLCarTrader("GetLocationFromLatLong");
		
		// The cast is outside the try, so a wrong model type throws to the caller. Failures inside
		// the try are only logged.
		Req_LocationByLatLong objModel=(Req_LocationByLatLong) model;
		try
		{
		 JSONObject objJosn=new JSONObject();
		 objJosn.put("latitude", objModel.getLatitude());
		 objJosn.put("longitude", objModel.getLongitude());
		 
		 JSONObject mainjosn=new JSONObject();
		 mainjosn.put("request", objJosn);
		 
		 sendRequestToServer(mainjosn.toString());
		}
		catch (Exception e) 
		{
			Log.e("Exp : ", "Request_LocationByLatLong"+e);
		}

	}

}
