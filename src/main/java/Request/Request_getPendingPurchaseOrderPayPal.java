/*
 * Asks GetPeindingPurchaseOrder for the user's pending purchase order by posting only the user id
 * in a request JSON envelope. Parser_getPendingPurchaseOrderPaypal reads the reply, and the model
 * stays in reqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_UserId;

import Parser.Parser_getPendingPurchaseOrderPaypal;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getPendingPurchaseOrderPayPal extends BaseRequest {

    public Request_getPendingPurchaseOrderPayPal(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        objParser = new Parser_getPendingPurchaseOrderPaypal();
        reqModel = model;
        URL = URLGenerator.getURLCarTrader("GetPeindingPurchaseOrder");
        try {
            // The cast is inside the try, so a model that is not a Req_UserId is only logged and
            // no request is sent.
            Req_UserId objModel = (Req_UserId) model;

            JSONObject valJason = new JSONObject();
            valJason.put("userid", objModel.getUserid());
            JSONObject mainJson = new JSONObject();
            mainJson.put("request", valJason);

            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            Log.e("Exc is ", e.toString());
        }

    }
}
