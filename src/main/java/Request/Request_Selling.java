/*
 * Fetches a page of the user's selling listings from GetUserSellings. sendRequest copies the
 * caller's masking choice into the inherited field and keeps the model in reqModel. It then puts
 * the location, page index, page size and user id into a request JSON envelope and posts it with
 * the inherited sender.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_sellingReq;

import Parser.Parser_Carselling;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * request for selling
 */
public class Request_Selling extends BaseRequest {

    /**
     * Public masking choice that callers set on the instance. It is copied into objIsMasking only
     * when sendRequest runs, so it must be set before that call; if it is never set, null is
     * copied.
     */
    public MyEnum.isMasking isMasking;

    public Request_Selling(Activity progressActivity, MyEnum.displayProgress isshow) {

        this.activityProgress = progressActivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        onreplyDelegate = objReplyMetho;
        objParser = new Parser_Carselling();
        objIsMasking = isMasking;
        URL = URLGenerator.getURLCarTrader("GetUserSellings");
        try {

            Model_sellingReq objmodel = (Model_sellingReq) model;
            reqModel = model;
            JSONObject objjson = new JSONObject();
            objjson.put("latitude", objmodel.getLatitude());
            objjson.put("longitude", objmodel.getLongitude());
            objjson.put("pageindex", objmodel.getPageindex());
            objjson.put("pagesize", objmodel.getPagesize());
            objjson.put("userid", objmodel.getUserid());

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
