/*
 * Posts an order number, a payment nonce and a previous-purchase flag to the
 * PurchaseCreditForApplepay endpoint in a request JSON envelope.
 * Parser_PurchaseCreditForAndroidPay and the caller's callback are stored before the send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_PurchaseCreditForAndroidPay;

import Parser.Parser_PurchaseCreditForAndroidPay;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Request_PurchaseCreditForAndroidPay extends BaseRequest{
    public Request_PurchaseCreditForAndroidPay(Activity context, MyEnum.displayProgress isshow) {
        this.activityProgress = context;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        objParser = new Parser_PurchaseCreditForAndroidPay();
        onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLCarTrader("PurchaseCreditForApplepay");

        // The cast sits outside the try, so a model of another type throws ClassCastException to
        // the caller before any JSON is built.
        Model_PurchaseCreditForAndroidPay modelPurchaseCreditForAndroidPay = (Model_PurchaseCreditForAndroidPay) model;

        JSONObject jsonObject = new JSONObject ();

        JSONObject req = new JSONObject();
        try {
            req.put("ordernumber",modelPurchaseCreditForAndroidPay.getOrderNo());
            req.put("nonce",modelPurchaseCreditForAndroidPay.getNonce());
            req.put("ispreviouse",modelPurchaseCreditForAndroidPay.isPrevious());

            jsonObject.put("request",req);

            sendRequestToServer(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
