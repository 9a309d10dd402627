/*
 * Registers a new user. It builds a RegisterUser URL whose query string carries email, password,
 * name and device key, then makes the inherited sendImageToServerASync call with Parser_signup set
 * for the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_signup;

import Parser.Parser_signup;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Request_singup extends BaseRequest {
    public Request_singup(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activityProgress = activity;
        this.objDisplayEnum = displayProgress;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        this.onreplyDelegate = objReplyMetho;
        this.objParser = new Parser_signup();
        Model_signup model_signup=(Model_signup)model;
        // The URL is set before the upload call. Any exception from that call is swallowed without
        // logging.
        setImageURL(createUrl(model_signup));
        try {
            sendImageToServerASync();
        }
        catch (Exception e)
        {
        }
    }

    private String createUrl(Model_signup signup) {
        String str_url;
        str_url = URLGenerator.getImageURL("RegisterUser");
        // isImage is fixed to false; each other value goes through encodeParam.
        str_url = str_url + "?userEmail=" + encodeParam(signup.getEmail()) + "&userPassword=" + encodeParam(signup.getPass()) + "&firstName=" + encodeParam(signup.getName()) + "&deviceKey=" + encodeParam(signup.getDevicekey()) + "&isImage=false";
        return str_url;
    }

    private static String encodeParam(Object value) {
        try {
            // String.valueOf turns null into the text "null". UTF-8 encoding turns "a b@c" into
            // "a+b%40c". UTF-8 is always supported by Java, so the fallback is not reached in
            // practice.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

}
