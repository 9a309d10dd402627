/*
 * Posts a user id, a last message id and a conversation id in a request JSON envelope to
 * GetOppositeMessage. Parser_getOppositeMessage reads the reply, and the model is kept in
 * reqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_getOppositeMethod;

import Parser.Parser_getOppositeMessage;

import Utility.URLGenerator;

import android.util.Log;

import org.json.JSONObject;

/**
 * No constructor is declared, so activityProgress and objDisplayEnum keep whatever BaseRequest
 * gives them.
 */
public class Request_getOppositeMessage extends BaseRequest {


    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        objParser = new Parser_getOppositeMessage();
        URL = URLGenerator.getURLCarTrader("GetOppositeMessage");
        reqModel = model;
        // The cast is outside the try, so a wrong model type throws to the caller before any JSON
        // is built.
        Req_getOppositeMethod objModel = (Req_getOppositeMethod) model;
        JSONObject objJson, mainJson;
        try {

            objJson = new JSONObject();
            objJson.put("userid", objModel.getUserid());
            objJson.put("lastmsgid", objModel.getLastmsgid());
            objJson.put("conversationid", objModel.getConversationid());
            mainJson = new JSONObject();
            mainJson.put("request", objJson);
            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            Log.e("Exception from oppMessage Req", "" + e);
        }

    }
}
