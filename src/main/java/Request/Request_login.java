/*
 * Logs a user in. The email, the password and a fixed loginType of APP are posted in a request
 * JSON envelope to LoginUser, and Parser_login reads the reply through the callback stored before
 * the send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_login;

import Parser.Parser_login;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * request for login
 */

public class Request_login extends BaseRequest {

    public Request_login(Activity context, MyEnum.displayProgress isshow) {
        this.activityProgress = context;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        objParser = new Parser_login();
        onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLCarTrader("LoginUser");

        // The cast sits outside the try, so a wrong model type throws to the caller, while JSON
        // failures are only logged and skip the send.
        Model_login reqObjModel = (Model_login) model;
        JSONObject valJson = new JSONObject();
        try {
            valJson.put("loginType", "APP");
            valJson.put("userEmail", reqObjModel.getUsername());
            valJson.put("password", reqObjModel.getPaasword());
            JSONObject objJson = new JSONObject();
            objJson.put("request", valJson);
            sendRequestToServer(objJson.toString());
        } catch (Exception e) {
            Log.e("exception request_login", e.toString());
        }
    }
}
