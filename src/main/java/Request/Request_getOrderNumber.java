/*
 * Posts the user id and package name in a request JSON envelope to GetOrderNumberForPaypal.
 * Parser_getOrderNumber reads the reply, and the model is kept in reqModel so it stays on the
 * request object.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_UserId;

import Parser.Parser_getOrderNumber;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getOrderNumber extends BaseRequest {

    public Request_getOrderNumber(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        onreplyDelegate = objReplyMetho;
        objParser = new Parser_getOrderNumber();
        reqModel = model;
        URL = URLGenerator.getURLCarTrader("GetOrderNumberForPaypal");
        try {
            // The cast is inside the try, so a model that is not a Req_UserId ends in the catch
            // below.
            Req_UserId objModel = (Req_UserId) model;

            JSONObject valJason = new JSONObject();
            valJason.put("userid", objModel.getUserid());
            valJason.put("package", objModel.getPackagename());
            JSONObject mainJson = new JSONObject();
            mainJson.put("request", valJason);

            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // Any failure here skips the send and is only logged, so the caller's callback is not
            // reached from this method.
            Log.e("Exc is ", e.toString());
        }

    }
}
