/*
 * Sends free search text to GetSearchList in a request JSON envelope, with Parser_SearchCar
 * reading the reply through the stored callback.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_SearchCar;

import Parser.Parser_SearchCar;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * request for searchcar
 */
public class Request_searchCar extends BaseRequest {

    public Request_searchCar(Activity context, MyEnum.displayProgress isshow) {
        this.activityProgress = context;
        // The isshow argument is ignored: progress display is always NotShow and masking is always
        // off for searches.
        this.objDisplayEnum = MyEnum.displayProgress.NotShow;
        this.objIsMasking = MyEnum.isMasking.notmask;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        onreplyDelegate = objReplyMetho;
        objParser = new Parser_SearchCar();
        URL = URLGenerator.getURLCarTrader("GetSearchList");
        // The cast is outside the try, so a wrong model type throws to the caller, while JSON
        // failures are only logged and skip the send.
        Req_SearchCar objModel = (Req_SearchCar) model;
        try {
            JSONObject objJosn = new JSONObject();
            objJosn.put("searchtext", objModel.getSearch_text());
            JSONObject mainjosn = new JSONObject();
            mainjosn.put("request", objJosn);
            this.sendRequestToServer(mainjosn.toString());

        } catch (Exception e) {
            Log.e("Exp from search req", "" + e);
        }

    }

}
