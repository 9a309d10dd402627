/*
 * Sends a paged, filtered request for the selling list. A caller sets isMasking and then calls
 * sendRequest. sendRequest copies isMasking into objIsMasking, installs Parser_CarListing and the
 * GetSellingList URL, and keeps the model in reqModel. It then packs location, paging, sort, make,
 * model, distance and price into a "request" object and hands the text to sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_CarListing;

import Parser.Parser_CarListing;

import Utility.CustomString;
import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_CarListing extends BaseRequest

{
	/**
	 * The constructor does not set this. It stays null unless the caller assigns it before
	 * sendRequest copies it into objIsMasking.
	 */
	public MyEnum.isMasking isMasking;
	
	public Request_CarListing(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho,BaseModel model)
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_CarListing();
		objIsMasking=isMasking;
		URL=URLGenerator.getURLCarTrader("GetSellingList");
		 try
		 {
			 Model_CarListing objmodel=(Model_CarListing) model;
			 // The model is stored only after the cast succeeds, so a wrong model type leaves
			 // reqModel unchanged.
			 reqModel=model;
			 JSONObject objjson=new JSONObject();
			 objjson.put("latitude", objmodel.getLatitude());
			 objjson.put("longitude",objmodel.getLongitude());
			 // pageIndex and pageSize are copied as given. No range check is made here.
			 objjson.put("pageIndex",objmodel.getPageIndex());
			 objjson.put("pageSize",objmodel.getPageSize());
			 objjson.put("sorttype",objmodel.getSorttype());
			 objjson.put("modelid",objmodel.getModeid());
			 objjson.put("makeid",objmodel.getMakeid());
			 objjson.put("distance",objmodel.getDistance());
			 // The price is not sent as stored. It first goes through
			 // CustomString.removeCommaSeperated.
			 objjson.put("price", CustomString.removeCommaSeperated(objmodel.getPrice()));
			
			 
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
