/*
 * Posts a conversation id, a user id and a start and end message id in a request JSON envelope to
 * getMesageRecieveStatus. The model is kept in reqModel, and Parser_receivedStatus reads the
 * reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_receivedStatus;

import Parser.Parser_receivedStatus;

import Utility.URLGenerator;

import android.util.Log;

import org.json.JSONObject;

/**
 * With no constructor, the progress activity and display choice stay at whatever BaseRequest gives
 * them.
 */
public class Request_receivedStatus extends BaseRequest {


    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        objParser = new Parser_receivedStatus();
        onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLConversation("getMesageRecieveStatus");
        reqModel = model;
        try {
            Req_receivedStatus objModel = (Req_receivedStatus) model;
            JSONObject objJson = new JSONObject();
            objJson.put("conversionid", objModel.getConversionid());
            objJson.put("userid", objModel.getUserid());
            objJson.put("startmessageid", objModel.getStartmessageid());
            objJson.put("endmessageid", objModel.getEndmessageid());

            JSONObject mainJson = new JSONObject();
            mainJson.put("request", objJson);

            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // A model of the wrong type or a JSON failure is logged here, and nothing is sent.
            Log.e("Exception from req received status", "" + e);
        }

    }
}
