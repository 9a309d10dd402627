/*
 * IntentService queues each start and runs onHandleIntent on a worker thread. The extra goes out
 * through Request_PurchaseCredit with this service as the reply handler, and the outcome comes
 * back through onPopulate or networkConnectionError, which only log it.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_Purchase;
import Model.Res_Purchase;

import Parser.BaseParser;

import Request.Request_PurchaseCredit;

import Utility.MyEnum;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Sends the PayPal purchase confirmation ("payment", a Req_Purchase) again after Payment has
 * finished, so the credits still reach the server.
 */
public class BackgroundIntentService extends IntentService implements onReply {

    public BackgroundIntentService() {
        super("BackgroundIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra must be a Req_Purchase, or the cast throws.
        Req_Purchase payment = (Req_Purchase) intent.getSerializableExtra("payment");
        new Request_PurchaseCredit(null, MyEnum.displayProgress.NotShow).sendRequest(this, payment);
    }

    @Override
    public void onPopulate(JSONObject response, BaseParser parser) {
        // Assumes the purchase parser yields a Res_Purchase.
        Res_Purchase result = (Res_Purchase) parser.doParsing(response);
        Log.i("BackgroundIntentService", "purchase status " + result.getStatus());
    }

    @Override
    public void networkConnectionError(BaseModel params) {
        Log.e("BackgroundIntentService", "purchase not sent");
    }

    @Override
    public void updateDetail() {
    }
}
