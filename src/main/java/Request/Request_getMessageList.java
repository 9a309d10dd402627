/*
 * Requests the user's conversation list from getconversionlist by posting the user id in a request
 * JSON envelope. Parser_getMessageList reads the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_getMessageList;

import Parser.Parser_getMessageList;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getMessageList extends BaseRequest {

    public Request_getMessageList(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        objParser = new Parser_getMessageList();
        URL = URLGenerator.getURLConversation("getconversionlist");
        try {
            Req_getMessageList objModel = (Req_getMessageList) model;
            JSONObject objJson = new JSONObject();

            // putOpt skips the key when the value is null, so a missing user id sends
            // {"request":{}} instead of failing.
            objJson.putOpt("userid", objModel.getUid());
            JSONObject mainJson = new JSONObject();
            mainJson.put("request", objJson);
            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // A model that is not a Req_getMessageList is caught here, and no request is sent.
            Log.e("Exception is ", "" + e);
        }

    }
}
