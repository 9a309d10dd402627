/*
 * Uploads a new car advertisement as an image upload, with the listing details carried in the
 * query string. sendRequest casts the model to Req_PostAdvertize and keeps it in reqModel. It then
 * installs Parser_PostAdvertize and the caller's callback, scales the picture down and builds the
 * URL with createUrl from the detail model. Last, it starts the inherited image send, which works
 * from these inherited fields.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_BasePostAdvertise;
import Model.Req_PostAdvertize;

import Parser.Parser_PostAdvertize;

import Utility.MyEnum;
import Utility.URLGenerator;
import Utility.Utility_2;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * request class  forPostAdvertize AddCar
 */
public class Request_PostAdvertize extends BaseRequest {

    public Request_PostAdvertize(Activity progresactivity, MyEnum.displayProgress isshow) {
        this.activityProgress = progresactivity;
        this.objDisplayEnum = isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        // call base function for image upload
        Req_PostAdvertize objModel = (Req_PostAdvertize) model;
        reqModel = model;
        objParser = new Parser_PostAdvertize();
        createUrl(objModel.getDetailModel());
        // The bitmap goes through Utility_2.scaleDown with the bounds 1334 and 750 before it is
        // stored, so the upload uses the result of that call rather than the caller's bitmap.
        image = Utility_2.scaleDown(objModel.getImage(), 1334, 750, true);
        onreplyDelegate = objReplyMetho;
        setImageURL(createUrl(objModel.getDetailModel()));
        // This must stay last because it takes no arguments, so the image, URL, parser and
        // callback set above are all it can work from.
        sendImageToServerASync();
    }

    /***
     * create url for upload image
     */
    private String createUrl(Req_BasePostAdvertise objModel) {
        String strReqUrl;
        String iscolor, iscondition;
        // The two flags become the literal texts true and false and are appended without encoding.
        // Every other model value goes through encodeParam, and negotiable is always sent as
        // false.
        if (objModel.iscustomcolor()) {
            iscolor = "true";
        } else {
            iscolor = "false";
        }
        if (objModel.iscustomcondition()) {
            iscondition = "true";
        } else {
            iscondition = "false";
        }
        // Each value is URL-encoded so that it cannot break the query string: a title of Red Car &
        // Co becomes title=Red+Car+%26+Co.
        strReqUrl = URLGenerator.getImageURL("UploadAdvertise") + "?userId="
                + encodeParam(objModel.getUid()) + "&modelid=" + encodeParam(objModel.getObjModel().getDid())
                + "&year=" + encodeParam(objModel.getYear()) + "&color=" + encodeParam(objModel.getColor()) +
                "&miles=" + encodeParam(objModel.getMiles()) + "&transmission=" + encodeParam(objModel.getTransmission()) + "&engine=" + encodeParam(objModel.getEngine()) +
                "&title=" + encodeParam(objModel.getTitle()) + "&description=" + encodeParam(objModel.getDescription()) + "&price=" + encodeParam(objModel.getPrice())
                + "&negotiable=false&latitude=" + encodeParam(objModel.getLatitude()) + "&longitude=" + encodeParam(objModel.getLongitude()) +
                "&cylinder=" + encodeParam(objModel.getCylinder()) + "&vin=" + encodeParam(objModel.getVin()) + "&customcolor=" + encodeParam(objModel.getCustomcolor())
                + "&customcondition=" + encodeParam(objModel.getCustomcondition()) + "&iscustomcolor=" + iscolor + "&iscustomcondition=" + iscondition + "&condition=" + encodeParam(objModel.getCondition());
        return strReqUrl;
    }

    /**
     * String.valueOf turns a null value into the text null, so a missing field is sent as that
     * word rather than dropped. The catch returns the raw text only if UTF-8 is reported as
     * unsupported.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
