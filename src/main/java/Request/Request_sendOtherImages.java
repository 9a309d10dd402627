/*
 * Uploads an extra advertisement image. The post id picks the upload URL, and the model's image is
 * scaled through Utility_2.scaleDown. The inherited sendImageToServerASync call then sends it,
 * with Parser_sendOtherImages reading the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_sendOtherImages;

import Parser.Parser_sendOtherImages;

import Utility.MyEnum;
import Utility.URLGenerator;
import Utility.Utility_2;

import android.app.Activity;

public class Request_sendOtherImages extends BaseRequest {

    public Request_sendOtherImages(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activityProgress = activity;
        this.objDisplayEnum = displayProgress;

    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        // There is no try block here, so a model of the wrong type throws ClassCastException to
        // the caller.
        Req_sendOtherImages objModel = (Req_sendOtherImages) model;
        reqModel = model;
        this.objParser = new Parser_sendOtherImages();

        setImageURL(createURl(objModel));
        image = Utility_2.scaleDown(objModel.getImage(), 1334, 750, true);
        onreplyDelegate = objReplyMetho;
        sendImageToServerASync();
    }

    private String createURl(Req_sendOtherImages model) {
        String str = URLGenerator.getImageURL("UploadAdvertiseImage");
        // Post id 42 makes the URL end in "UploadAdvertiseImage/42".
        str = str + "/" + model.getPostId();
        return str;
    }

}
