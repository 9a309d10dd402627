/*
 * Changes an advertisement's status. The car id and new status go in a request JSON envelope to
 * ChangeAdvertiseStatus, and Parser_makSold reads the reply. The public isMasking choice is copied
 * into the inherited masking field at send time.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_MakeSold;

import Parser.Parser_makSold;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_makeSold extends BaseRequest {

    /**
     * This must be set before sendRequest is called; if it is never set, null is passed on as the
     * masking choice.
     */
    public MyEnum.isMasking isMasking;

    public Request_makeSold(Activity progressactivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressactivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        // The cast runs first and outside the try, so a wrong model type throws before any
        // inherited field is changed.
        Req_MakeSold objModel = (Req_MakeSold) model;
        objParser = new Parser_makSold();
        objIsMasking = isMasking;
        onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLCarTrader("ChangeAdvertiseStatus");
        JSONObject mainJson;
        try {
            JSONObject valJson = new JSONObject();

            valJson.put("advertiseid", objModel.getCarId());
            valJson.put("status", objModel.getStatus());
            mainJson = new JSONObject();
            mainJson.put("request", valJson);
            String str = mainJson.toString();
            this.sendRequestToServer(str);
        } catch (Exception e) {
            Log.e("Exc from req setting", "" + e.toString());
        }

    }
}
