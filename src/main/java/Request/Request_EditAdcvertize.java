/*
 * Sends the edited fields of an existing advertisement. sendRequest sets a Parser_EditAdvertize,
 * the callback, reqModel and the UpdateAdvertise URL. It copies the car attributes, location, VIN,
 * title and user id from the Req_BasePostAdvertise into a flat JSON object. For condition and for
 * color, it fills either the custom or the standard field depending on the model's flags. The
 * result is sent under "request".
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_BasePostAdvertise;

import Parser.Parser_EditAdvertize;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_EditAdcvertize extends BaseRequest 
{
	public Request_EditAdcvertize(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model)
	{
		objParser=new Parser_EditAdvertize();
		onreplyDelegate=objReplyMetho;
		reqModel=model;
		URL=URLGenerator.getURLCarTrader("UpdateAdvertise");
		
		// The cast is outside the try, so a wrong model type throws to the caller.
		Req_BasePostAdvertise objModel=(Req_BasePostAdvertise)model;
		
		try{
			
			JSONObject valJson=new JSONObject();
			
			valJson.put("advertseid", objModel.getAdvertiseid());
			// The model id is read from the nested object returned by getObjModel. If that is
			// null, the NullPointerException is caught below, only logged, and nothing is sent.
			valJson.put("modelid", objModel.getObjModel().getDid());
			valJson.put("year", objModel.getYear());
			valJson.put("miles", objModel.getMiles());
			valJson.put("cylinder", objModel.getCylinder());
			valJson.put("transmission", objModel.getTransmission());
			valJson.put("engine", objModel.getEngine());
			valJson.put("description", objModel.getDescription());
			valJson.put("price", objModel.getPrice());
			// Negotiable is always sent as the string "false", whatever the model holds.
			valJson.put("negotiable", "false");
			valJson.put("latitude",objModel.getLatitude());
			valJson.put("longitude",objModel.getLongitude());
			valJson.put("iscustomcolor",objModel.iscustomcolor());
			valJson.put("iscustomcondition",objModel.iscustomcondition());
			valJson.put("vin", objModel.getVin());
			valJson.put("title", objModel.getTitle());
			valJson.put("userid", objModel.getUid());
			
			// Each branch fills one key and sends an empty string for the other. For example, with
			// iscustomcondition true, customcondition carries the text and condition is "".
			if(objModel.iscustomcondition())
			{
				valJson.put("customcondition", objModel.getCustomcondition());
				valJson.put("condition", "");
			}
			else
			{
				valJson.put("customcondition","");
				valJson.put("condition", objModel.getCondition());
			}
			
			// Color follows the same rule. With iscustomcolor false, customcolor is "" and color
			// comes from getColor.
			if(objModel.iscustomcolor())
			{
				valJson.put("customcolor",objModel.getCustomcolor());
				valJson.put("color","");
			}
			else 
			{
				valJson.put("customcolor","");
				valJson.put("color",objModel.getColor());
			}
			
			JSONObject mainJosn=new JSONObject();
			mainJosn.put("request", valJson);
			
			sendRequestToServer(mainJosn.toString());
		}
		catch(Exception e)
		{
			Log.e("edit req",e.toString());
		}
	}

}
