/*
 * Sends a request to remove selected images from an advertisement. sendRequest sets the parser,
 * callback, reqModel and the DeleteAdvertiseImage URL. It turns each Req_imageSend in the model's
 * delete list into an {imageid, imagename} object inside "advertiimagelist". It then adds the
 * advertise id and sends the whole object under "request".
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_DeleteImages;
import Model.Req_imageSend;

import Parser.Parser_DeleteImages;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_DeleteImages extends BaseRequest 
{
	public Request_DeleteImages(Activity progressActivity,MyEnum.displayProgress isshow)
	{
		activityProgress=progressActivity;
		objDisplayEnum=isshow;
	}

	@Override
	public void sendRequest(onReply objReplyMetho, BaseModel model) 
	{
		objParser=new Parser_DeleteImages();
		onreplyDelegate=objReplyMetho;
		reqModel=model;
		
		URL=URLGenerator.getURLCarTrader("DeleteAdvertiseImage");
		
		// The cast is outside the try. A wrong model type throws ClassCastException to the caller.
		Req_DeleteImages objModel=(Req_DeleteImages)model;
		try
		{
			JSONObject valJson=new JSONObject();
			
			JSONArray arrJson=new JSONArray();
			// An empty delete list still sends a request, with "advertiimagelist":[]. A null list
			// throws inside the try, is only logged, and nothing is sent.
			for(Req_imageSend imgModel : objModel.getDeleteImgList())
			{
				JSONObject tempJson=new JSONObject();
				tempJson.put("imageid", imgModel.getImageid());
				tempJson.put("imagename",imgModel.getImagename());
				arrJson.put(tempJson);
			}
			valJson.put("advertiimagelist",arrJson);
			valJson.put("advertiseid", objModel.getAdvID());
			
			JSONObject mainJson=new JSONObject();
			mainJson.put("request",valJson);
			
			sendRequestToServer(mainJson.toString());
		}
		catch (Exception e) 
		{
			Log.e("request deleteimage",e.toString());
		}
	}
	

}
