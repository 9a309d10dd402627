/*
 * Reports a PayPal credit purchase to the server. sendRequest wraps the transaction id, time, user
 * id, order number and custom object in a request JSON envelope and posts it with the inherited
 * sender, and Parser_PurchadseCedit reads the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_Purchase;

import Parser.Parser_PurchadseCedit;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_PurchaseCredit extends BaseRequest {

    public Request_PurchaseCredit(Activity context, MyEnum.displayProgress isshow) {
        // A null context leaves activityProgress as it was. Masking is always off for this
        // request, whatever the caller passes.
        if (context != null) {
            this.activityProgress = context;
        }
        this.objDisplayEnum = isshow;
        this.objIsMasking = MyEnum.isMasking.notmask;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;

        objParser = new Parser_PurchadseCedit();
        URL = URLGenerator.getURLCarTrader("PurcaseCreditForPaypal");

        try {
            Req_Purchase objmodel = (Req_Purchase) model;
            JSONObject objjson = new JSONObject();
            objjson.put("tranid", objmodel.getTransId());
            objjson.put("trandatetime", objmodel.getTransTime());
            objjson.put("userid", objmodel.getUserId());
            objjson.put("ordernumber", objmodel.getOrderno());
            objjson.put("custobj",objmodel.getCustomobj());

            JSONObject mainJsonOBJ = new JSONObject();
            mainJsonOBJ.put("request", objjson);

            String str = mainJsonOBJ.toString();
            Log.e("Json ", str);
            sendRequestToServer(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
