/*
 * Sends a chat text message as JSON to the sendMessage endpoint of the conversation service. The
 * model is kept in reqModel, and the body goes to the inherited sendRequestToServer, with
 * Parser_sendMessage set to read the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_sendMessage;

import Parser.Parser_sendMessage;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_sendMessage extends BaseRequest {
    public Request_sendMessage(Activity act, MyEnum.displayProgress displayProgress) {
        this.activityProgress = act;
        this.objDisplayEnum = displayProgress;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        this.onreplyDelegate = objReplyMetho;
        this.objParser = new Parser_sendMessage();
        reqModel = model;
        URL = URLGenerator.getURLConversation("sendMessage");

        try {
            Req_sendMessage objModel = (Req_sendMessage) model;

            // Body shape is {"request":{"senderid","message","conversionid","localid"}}, with
            // every field under the single "request" wrapper.
            JSONObject valJson = new JSONObject();
            valJson.put("senderid", objModel.getSenderid());
            String msg= objModel.getMessage();
            valJson.put("message", msg);
            valJson.put("conversionid", objModel.getConversionid());
            valJson.put("localid", objModel.getLocalid());
            JSONObject mainJson = new JSONObject();
            mainJson.put("request", valJson);
            sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // A bad cast or a JSON failure is logged, and nothing is sent.
            Log.e("req SendMessage", "" + e);
        }

    }
}
