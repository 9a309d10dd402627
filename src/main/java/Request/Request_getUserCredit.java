/*
 * Posts a user id to GetUserCredit in a request JSON envelope, with Parser_getUserCerdit reading
 * the reply. It reuses Req_getMessageList only to read that id, and the model is kept in reqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_getMessageList;

import Parser.Parser_getUserCerdit;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getUserCredit extends BaseRequest {


    public Request_getUserCredit(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        reqModel = model;
        objParser = new Parser_getUserCerdit();
        URL = URLGenerator.getURLCarTrader("GetUserCredit");
        try {
            Req_getMessageList objModel = (Req_getMessageList) model;
            JSONObject objJson = new JSONObject();

            // putOpt drops a null user id, so the body becomes {"request":{}} instead of throwing.
            objJson.putOpt("userid", objModel.getUid());

            JSONObject mainJson = new JSONObject();
            mainJson.put("request", objJson);

            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // A model of the wrong type is caught here, and no request is sent.
            Log.e("Exception is ", "" + e);
        }

    }

}
