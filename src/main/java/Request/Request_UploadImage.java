/*
 * Uploads a profile picture. sendRequest takes the bitmap from a Req_ImageUpload unscaled and
 * points the inherited image URL at UploadProfilePic/ followed by the user id. It then starts the
 * inherited image send, with Parser_UploadImage set to read the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_ImageUpload;

import Parser.Parser_UploadImage;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

public class Request_UploadImage extends BaseRequest {

    public Request_UploadImage(Activity progresactivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progresactivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        // call base function for image upload
        onreplyDelegate = objReplyMetho;
        objParser = new Parser_UploadImage();
        Req_ImageUpload modelImage = (Req_ImageUpload) model;
        image = modelImage.getImageBitMap();
        setImageURL(createUrl(modelImage));
        try {
            // Any exception from the upload is caught here and goes no further.
            sendImageToServerASync();
        }catch(Exception e)
        {

        }

    }

    /***
     * Create url for upload Image
     */
    private String createUrl(Req_ImageUpload modelImage) {
        String strReqUrl;
        // The user id is appended without encoding, so for user id 42 the URL ends in
        // UploadProfilePic/42.
        strReqUrl = URLGenerator.getrURLMessage("UploadProfilePic/") + modelImage.getUserId();
        Log.e("uploadimage url::", strReqUrl);
        return strReqUrl;
    }

}
