/*
 * Asks the getvhr endpoint for a vehicle history report by VIN and user id. It sends
 * {"request":{"vin","userid"}} through sendRequestToServer and keeps the model in reqModel, with
 * Parser_vhrReport set for the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_vhrReport;

import Parser.Parser_vhrReport;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_vhrReport extends BaseRequest {

    public Request_vhrReport(Activity act, MyEnum.displayProgress displayProgress){
        this.activityProgress =act;
        this.objDisplayEnum =displayProgress;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {

        this.objParser = new Parser_vhrReport();
        reqModel=model;
        this.onreplyDelegate=objReplyMetho;
        URL=URLGenerator.getURLCarTrader("getvhr");

        // The cast sits outside the try, so a wrong model type throws to the caller. JSON failures
        // inside the try are only logged, and nothing is sent.
        Req_vhrReport req_vhrReport=(Req_vhrReport)model;
        JSONObject objJson=new JSONObject();
        JSONObject valJson=new JSONObject();
        try {
            valJson.put("vin",req_vhrReport.getVin());
            valJson.put("userid",req_vhrReport.getUserid());
            objJson.put("request",valJson);

            sendRequestToServer(objJson.toString());
        } catch (Exception e) {
            Log.e("exception request_login", e.toString());
        }
    }
}
