/*
 * Fetches a user's pending payment orders. sendRequest sets a Parser_GetPendingAndroidPayOrders,
 * the callback and the GetPendingApplepayOrders URL. It wraps the user id as
 * {"request":{"userid":…}}, logs it under TAG and sends it through sendRequestToServer.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_GetAndroidPayOrdersReq;

import Parser.Parser_GetPendingAndroidPayOrders;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Request_GetPendingAndroidPayOrders  extends BaseRequest{
    /**
     * This is the log tag used for the outgoing body in sendRequest.
     */
    private static final String TAG = "Request_GetPendingAndroidPayOrders";

    public Request_GetPendingAndroidPayOrders(Activity context,MyEnum.displayProgress isshow)
    {
        activityProgress=context;
        objDisplayEnum=isshow;
    }




    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model)
    {
        objParser= new Parser_GetPendingAndroidPayOrders();
        onreplyDelegate=objReplyMetho;
        URL= URLGenerator.getURLCarTrader("GetPendingApplepayOrders");

        // The cast is outside the try, and only JSONException is caught. A wrong model type throws
        // to the caller.
        Model_GetAndroidPayOrdersReq req = (Model_GetAndroidPayOrdersReq)model;
        JSONObject jsonObject = new JSONObject();
        JSONObject userid = new JSONObject();
        try {

            userid.put("userid",req.getUserId());
            jsonObject.put("request",userid);
            // The full body is logged at error level just before it is sent.
            Log.e(TAG, "sendRequest: "+jsonObject.toString() );
            sendRequestToServer(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
