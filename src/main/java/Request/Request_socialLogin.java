/*
 * Logs a user in through a social provider. The model's image goes into the inherited image field.
 * A LoginUser URL is built from login type, email, name, provider user id, provider name and
 * device key. The inherited sendImageToServerASync call is then made, with Parser_socialLogin set
 * for the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_SocialLogin;

import Parser.Parser_socialLogin;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Request_socialLogin extends BaseRequest {
    public Request_socialLogin(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activityProgress = activity;
        this.objDisplayEnum = displayProgress;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        this.onreplyDelegate = objReplyMetho;
        this.objParser = new Parser_socialLogin();
        Req_SocialLogin modelsocial = (Req_SocialLogin) model;
        // Image and URL are both set before the upload call. Any exception from that call is
        // swallowed.
        image = modelsocial.getImg();
        setImageURL(createUrl(modelsocial));
        try {
            sendImageToServerASync();
        } catch (Exception e) {
        }

    }

    private String createUrl(Req_SocialLogin socialLogin) {
        String str_url;
        str_url = URLGenerator.getrURLMessage("LoginUser");
        str_url = str_url + "?logintype=" + encodeParam(socialLogin.getLogintype()) + "&userEmail=" + encodeParam(socialLogin.getUserEmail()) + "&firstName=" + encodeParam(socialLogin.getUserName()) + "&providerUserId=" + encodeParam(socialLogin.getUserproviderid()) + "&providerName=" + encodeParam(socialLogin.getProviderName()) + "&deviceKey=" + encodeParam(socialLogin.getDevicekey());
        return str_url;
    }

    private static String encodeParam(Object value) {
        try {
            // Each value is URL-encoded as UTF-8, so spaces become '+' and a '&' inside a value
            // becomes "%26" instead of starting a new parameter. A null value becomes "null".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
