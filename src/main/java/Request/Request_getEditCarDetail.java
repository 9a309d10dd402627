/*
 * Loads an advertisement for editing. The car id is sent as advertiseid in a request JSON envelope
 * to GetCarForUpdate, Parser_getEditCarDetail reads the reply, and the model is kept in reqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_getEditCarDetail;

import Parser.Parser_getEditCarDetail;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_getEditCarDetail extends BaseRequest {
    public Request_getEditCarDetail(Activity progressActivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        onreplyDelegate = objReplyMetho;
        objParser = new Parser_getEditCarDetail();
        reqModel = model;
        URL = URLGenerator.getURLCarTrader("GetCarForUpdate");
        try {
            Req_getEditCarDetail objModel = (Req_getEditCarDetail) model;

            JSONObject valJason = new JSONObject();
            valJason.put("advertiseid", objModel.getCarId());

            JSONObject mainJson = new JSONObject();
            mainJson.put("request", valJason);

            this.sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            Log.e("Exc is ", e.toString());
        }

    }
}
