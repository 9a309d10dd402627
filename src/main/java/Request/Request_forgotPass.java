/*
 * Asks the ForgotPassword endpoint to reset the password for an email. The email and a fixed
 * loginType of APP go into a request JSON envelope posted by the inherited sender, and
 * Parser_forgot reads the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_forgotPass;

import Parser.Parser_forgot;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * request forgot pass
 */
public class Request_forgotPass extends BaseRequest {

    public Request_forgotPass(Activity context, MyEnum.displayProgress isshow) {
        this.activityProgress = context;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        objParser = new Parser_forgot();
        onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLCarTrader("ForgotPassword");
        // The cast comes before the try, so a wrong model type throws to the caller. JSON failures
        // inside the try are only logged, and the send is skipped.
        Req_forgotPass reqObjModel = (Req_forgotPass) model;
        JSONObject valJson = new JSONObject();
        try {

            valJson.put("loginType", "APP");
            valJson.put("email", reqObjModel.getEmailid());
            JSONObject objJson = new JSONObject();
            objJson.put("request", valJson);
            sendRequestToServer(objJson.toString());
        } catch (Exception e) {
            Log.e("exception request_login", e.toString());
        }
    }

}
