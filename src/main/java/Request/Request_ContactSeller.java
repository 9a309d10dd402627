/*
 * Sends a contact-the-seller message. sendRequest sets the callback and a Parser_ContactSeller. It
 * builds its URL with getURLConversation rather than getURLCarTrader. It then wraps the advertise
 * id and sender id in a "request" object, logs the text and passes it to sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_ContactSeller;

import Parser.Parser_ContactSeller;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_ContactSeller extends BaseRequest 
{
	
	public Request_ContactSeller(Activity context,MyEnum.displayProgress isshow)
	{
		activityProgress=context;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_ContactSeller();
		// This URL comes from the conversation generator, not the car-trader one used by most
		// requests here.
		URL=URLGenerator.getURLConversation("contacttosaller");
		try
		{
			// A failed cast or JSON error is only printed as a stack trace, and nothing is sent.
			Req_ContactSeller objmodel=(Req_ContactSeller) model;
			 JSONObject objjson=new JSONObject();
			 objjson.put("advertiseid", objmodel.getAdvertiseid());
			 objjson.put("senderid", objmodel.getSenderid());
			
			 JSONObject mainJsonOBJ=new JSONObject();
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
