/*
 * Posts the user id in a request JSON envelope to GetSearchedVIN. Parser_PurchasedVIN reads the
 * reply, and the model is kept in reqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_UserId;

import Parser.Parser_PurchasedVIN;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getPurchasedVIN extends BaseRequest {

    public Request_getPurchasedVIN(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        objParser = new Parser_PurchasedVIN();
        reqModel = model;
        URL = URLGenerator.getURLCarTrader("GetSearchedVIN");
        try {
            // A model of another type throws inside the try, so it is only logged and nothing is
            // sent.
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
