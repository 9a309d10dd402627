/*
 * Sends an order-status change for a purchase order. sendRequest sets the callback, a
 * Parser_ChangeOrderStatus, reqModel and the ChangePurchaseOrderStatus URL. It then wraps the
 * order number and status in a "request" object and sends its text through sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_ChangePurchaseOrderStatus;

import Parser.Parser_ChangeOrderStatus;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_ChangePurchaseOrderStatus extends BaseRequest 
{
	public Request_ChangePurchaseOrderStatus(Activity progressActivity,MyEnum.displayProgress isshow) 
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model) 
	{
		onreplyDelegate=objReplyMetho;
		objParser=new Parser_ChangeOrderStatus();
		reqModel=model;
		URL=URLGenerator.getURLCarTrader("ChangePurchaseOrderStatus");
		
		try
		{
			// The cast is inside the try. A wrong model type is only logged through Log.e, and no
			// request is sent.
			Req_ChangePurchaseOrderStatus objModel=(Req_ChangePurchaseOrderStatus)model;
	
			JSONObject valJason=new JSONObject();
	
			valJason.put("ordernumber",objModel.getOrdernumber() );
			valJason.put("status",objModel.getStatus());
	
			JSONObject mainJson=new JSONObject();
			mainJson.put("request",valJason);
			// The body is {"request":{"ordernumber":…,"status":…}}. Unlike some siblings, it is
			// sent without being logged first.
			sendRequestToServer(mainJson.toString());
		
		}
		catch (Exception e) 
		{
			Log.e("Exc is " ,""+e.toString());
		}

	}

}
