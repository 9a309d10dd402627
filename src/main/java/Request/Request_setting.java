/*
 * Updates a user's first name and password. The public isMasking field is copied into the
 * inherited objIsMasking. A JSON body with user id, first name, old password and new password is
 * then sent to UpdateUserProfile through sendRequestToServer, with Parser_setting set for the
 * reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_setting;

import Parser.Parser_setting;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Request_setting extends BaseRequest {
    /**
     * This field is read only when sendRequest runs, so the caller must assign it before that
     * call.
     */
    public MyEnum.isMasking isMasking;
    public Request_setting(Activity act, MyEnum.displayProgress displayProgress) {

        this.activityProgress = act;
        this.objDisplayEnum = displayProgress;

    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        Req_setting objModel=(Req_setting)model;
        objParser = new Parser_setting();
        objIsMasking=isMasking;
        this.onreplyDelegate = objReplyMetho;
        URL = URLGenerator.getURLCarTrader("UpdateUserProfile");

        JSONObject mainJson = new JSONObject();
        try {

            // Fields nested under "request" are userid, firstname, oldpassword and newpassword.
            JSONObject valJson = new JSONObject();
            valJson.put("userid", objModel.getUserid());
            valJson.put("firstname", objModel.getFirstname());
            valJson.put("oldpassword", objModel.getOldpassword());
            valJson.put("newpassword", objModel.getNewpassword());
            mainJson.put("request", valJson);
            sendRequestToServer(mainJson.toString());
        } catch (Exception e) {
            // JSON failures are logged, and nothing is sent.
            Log.e("Exc from req setting",""+e.toString());
        }
    }
}
