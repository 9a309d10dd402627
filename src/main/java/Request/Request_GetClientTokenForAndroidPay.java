/*
 * Requests a payment client token. sendRequest sets a Parser_GetClientTokenForAndroidPay, the
 * callback and the GetClientTokenForApplepay URL. It then sends the user id and package value from
 * Model_GetClientTokenForAndroidPay under "request".
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_GetClientTokenForAndroidPay;

import Parser.Parser_GetClientTokenForAndroidPay;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Request_GetClientTokenForAndroidPay extends BaseRequest {

    public Request_GetClientTokenForAndroidPay(Activity context,MyEnum.displayProgress isshow)
    {
        activityProgress=context;
        objDisplayEnum=isshow;
    }




    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model)
    {
        objParser= new Parser_GetClientTokenForAndroidPay();
        onreplyDelegate=objReplyMetho;
        URL= URLGenerator.getURLCarTrader("GetClientTokenForApplepay");
        // The cast is outside the try, and only JSONException is caught below. A wrong model type
        // reaches the caller as ClassCastException.
        Model_GetClientTokenForAndroidPay getClientTokenForAndroidPay = (Model_GetClientTokenForAndroidPay) model;
        JSONObject jsonObject = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            req.put("userid",getClientTokenForAndroidPay.getUserId());
            // The "package" key takes its value from getPackageVhr.
            req.put("package",getClientTokenForAndroidPay.getPackageVhr());
            jsonObject.put("request",req);
            sendRequestToServer(jsonObject.toString());
        } catch (JSONException e) {
            // A JSON failure is only printed, and no request is sent.
            e.printStackTrace();
        }
    }
}
