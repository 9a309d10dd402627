/*
 * Fetches the messages of one conversation. sendRequest sets the callback, reqModel and the
 * getConversionDetail URL from the conversation generator. It then configures a
 * Parser_ConversationDetail with the setScroll flag and the user id before sending conversionid,
 * lastmessageid and userid under "request". The setScroll field must be set before sendRequest,
 * because it is read there.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_ConversationDetail;

import Parser.Parser_ConversationDetail;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_ConversationDetail extends BaseRequest 
{
	 public Request_ConversationDetail(Activity progressActivity,MyEnum.displayProgress isshow) 
	 {
			activityProgress=progressActivity;
			objDisplayEnum=isshow;
	}
	 public int setScroll;//1 hides the progress display and is passed on to the parser
	 
	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model)
	{
		onreplyDelegate=objReplyMetho;
		reqModel=model;
		URL=URLGenerator.getURLConversation("getConversionDetail");
		try
		{
			Req_ConversationDetail objModel=(Req_ConversationDetail) model;
			Parser_ConversationDetail mainParser=new Parser_ConversationDetail();
			// The parser is set up fully before it is stored in objParser.
			mainParser.setScroll=setScroll;
			// This override is never undone. After one send with setScroll 1, later sends from the
			// same instance with setScroll 0 still use NotShow.
			if (setScroll==1) 
			{
				objDisplayEnum=MyEnum.displayProgress.NotShow;
			}
			// The parser also receives the requesting user id.
			mainParser.uid=objModel.getUserid();
			objParser=mainParser;
			JSONObject objJson=new JSONObject();
			objJson.put("conversionid", objModel.getConversionid());
			objJson.put("lastmessageid", objModel.getLastmessageid());
			objJson.put("userid", objModel.getUserid());
			
			JSONObject mainjson=new JSONObject();
			mainjson.put("request", objJson);
			sendRequestToServer(mainjson.toString());
		}
		catch (Exception e)
		{
			Log.e("Exc getconversation", ""+e);
		}
		
	}

}
