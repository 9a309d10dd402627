/*
 * Uploads a chat image. The model is cast to Req_sendChatImage and its image is scaled through
 * Utility_2.scaleDown. An upload URL is built from the conversation, sender and local ids, then
 * the inherited sendImageToServerASync call is made, with Parser_sendChatImage set for the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_sendChatImage;

import Parser.Parser_sendChatImage;

import Utility.MyEnum;
import Utility.URLGenerator;
import Utility.Utility_2;

import android.app.Activity;
import android.util.Log;

public class Request_sendChatImage extends BaseRequest {
    public Request_sendChatImage(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activityProgress = activity;
        this.objDisplayEnum = displayProgress;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        onreplyDelegate = objReplyMetho;
        this.objParser = new Parser_sendChatImage();
        reqModel = model;

        try {
            Req_sendChatImage objModel = (Req_sendChatImage) model;

            // The image is scaled with 1334, 750 and true before the URL is set and the upload
            // call is made.
            image = Utility_2.scaleDown(objModel.getImage(), 1334, 750, true);

            setImageURL(createUrl(objModel));
            sendImageToServerASync();
        } catch (Exception e) {
            // A bad cast, or a failure in scaling or URL building, is only logged, and no upload
            // call is made.
            Log.e("Exception is ", e.toString());
        }
    }

    private String createUrl(Req_sendChatImage modelImage) {
        String str_url;
        str_url = URLGenerator.getrURLMessage("sendimagemessage/");
        // Ids are added as path segments: conversion 12, sender 7 and local 3 give a URL ending in
        // "sendimagemessage/12/7/3".
        str_url = str_url + modelImage.getConversionid() + "/" + modelImage.getSenderid() + "/" + modelImage.getLocalid();
        Log.e("uploadimage url::", str_url);
        return str_url;
    }
}
