/*
 * Updates an existing car advert, using the fields and views BaseScreenFour provides (objModel,
 * imageList, reqImages, errorImages, btn_post). Tapping Update sends the edit request. On success
 * every new image is uploaded as its own request, and answers are counted until all are in. Failed
 * uploads can then be retried; otherwise images marked for removal go out in one delete request,
 * after which the user either shares the post or returns home. Server replies come through
 * onPopulate by parser type, and network failures through networkConnectionError by request type.
 */
package com.jalvatro.www;

import Model.BaseModel;
import Model.LocationDetail;
import Model.Req_DeleteImages;
import Model.Req_BasePostAdvertise;
import Model.Req_sendOtherImages;
import Model.Res_DeleteImages;
import Model.Res_PostAdvertize;
import Model.Res_sendOtherImages;

import Parser.BaseParser;
import Parser.Parser_DeleteImages;
import Parser.Parser_EditAdvertize;
import Parser.Parser_sendOtherImages;

import Request.Request_DeleteImages;
import Request.Request_EditAdcvertize;
import Request.Request_sendOtherImages;

import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ShowProgressbar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class EditPostScreenFour extends BaseScreenFour implements View.OnClickListener {


    LocationDetail model_location;
    private String postCarMessage="The car has been updated!";
    private String errorpostCarMessage="Unable to update the car, please try again later.";
    private String resendMessage="Images were not uploaded because of poor connection, please try again later.";
    private String resndTitle="Error";
    /**
     * counter counts upload requests answered in the current round (accepted, refused or network
     * failure); comparCount is how many answers are awaited. With 3 images where one cannot be
     * read, comparCount becomes 2, and the second answer ends the round.
     */
    int counter=0;
    int comparCount=0;
    /**
     * Request code for the share chooser; any return from it, whatever its result, finishes the
     * update.
     */
    int REQ_FACEBOOK =104 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListener();
        setLocationValue(objModel.getCity(),objModel.getState());
        btn_post.setText("Update");
    }

    private void setListener() {
        btn_post.setOnClickListener(this);
        txt_location.setOnClickListener(this);
        btn_facebookPost.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==LOCATION_REQ_KEY){
            // Result code 1 means a location was picked; only city, latitude and longitude are
            // copied into objModel.
            if(resultCode==1){
                model_location=(LocationDetail)data.getSerializableExtra("location");
                setLocationValue(model_location.getCity(),model_location.getState());
                objModel.setLatitude(model_location.getLatitude());
                objModel.setLongitude(model_location.getLongitude());
                objModel.setCity(model_location.getCity());
            }
        }else
            if(requestCode==REQ_FACEBOOK){
                // Called on return from sharing regardless of resultCode.
                completePosting();
            }
    }

    @Override
    public void onClick(View v) {
        if (v==txt_location){
            openLocationScreen();
        }else
            if(v==btn_post){
                sendRequestForEdit();
            }else
                if(v==btn_facebookPost){
                    manageFacebookClick();
                }
    }
    private void openLocationScreen() {
        Intent it=new Intent(this,Location.class);
        it.putExtra("location", true);
        startActivityForResult(it, LOCATION_REQ_KEY);
    }

    private void sendRequestForEdit(){
        objModel.setUid(MySharedPreferences.getUserid(this));
        // Awaited answers are set from imageList before any upload starts; CreateImagesArray
        // lowers the count for images it cannot read.
        comparCount=imageList.size();
        // The mask dialog is shown here and the requests use NotShow, so one dialog spans the
        // whole update until hideProgress.
        showProgress();
        Request_EditAdcvertize objRequest=new Request_EditAdcvertize(this, MyEnum.displayProgress.NotShow);
        objRequest.sendRequest(this,objModel);
    }

    @Override
    public void onPopulate(JSONObject obj, BaseParser json_parser) {
        if(json_parser instanceof Parser_EditAdvertize) {
            parserresult((Res_PostAdvertize) json_parser.doParsing(obj));
        }else
            if(json_parser instanceof Parser_DeleteImages){
                parseDeleteResult((Res_DeleteImages)json_parser.doParsing(obj));
            }else
                if(json_parser instanceof Parser_sendOtherImages){
                    parserImgResult((Res_sendOtherImages) json_parser.doParsing(obj));
                }

    }

    @Override
    public void networkConnectionError(BaseModel reqModel){
        // Edit or delete failures stop the flow with an error. An upload failure counts as
        // answered and is queued in errorImages for a retry.
        if (reqModel instanceof Req_BasePostAdvertise || reqModel instanceof Req_DeleteImages){
            hideProgress();
            displayErrorMessage(btn_post,errorpostCarMessage);
        }else
            if(reqModel instanceof Req_sendOtherImages){
                counter=counter+1;
                errorImages.add((Req_sendOtherImages)reqModel);
                checkForAllImageSend();
            }
    }


    private void parserresult(Res_PostAdvertize model) {
        // The post id is numeric text: above 0 is success, -3 means the user was deleted, and
        // anything else is a generic failure.
        int result=Integer.parseInt(model.getPostid().toString());
        if(result>0){
            // Kept for shareApplication if the user chose to post to Facebook.
            postURL=model.getPostUrl();
            CreateImagesArray();
        }
        else
            if(result==-3) {
                showDeletedUSer(this);
                hideProgress();
            }
            else {
                displayErrorMessage(btn_post, errorpostCarMessage);
                hideProgress();
            }
    }

    private void parserImgResult(Res_sendOtherImages model){
        int result=Integer.parseInt(model.getPostResult());
        // Only network failures reach errorImages; a refused image is counted but never offered
        // for retry.
        if(result>0){
            counter=counter+1;
            checkForAllImageSend();
        }else{
            // refused by the server: the reply doesn't say which image, but it still answers the round
            counter=counter+1;
            checkForAllImageSend();
        }
    }

    private void parseDeleteResult(Res_DeleteImages model) {
        int result=Integer.parseInt(model.getDeleteResult());
        // Same codes as the edit reply: above 0 continues, -3 means a deleted user, others show
        // the error.
        if(result>0) {
            hideProgress();
            checkForPost();
        }
        else
            if(result==-3){
                showDeletedUSer(this);
                hideProgress();
            }
            else
            {
                displayErrorMessage(btn_post, errorpostCarMessage);
                hideProgress();
            }
    }

    private void CreateImagesArray(){
        if(imageList.size()>0){
            for (Uri image : imageList) {
                try {
                    // Each picked image is read as a full Bitmap and attached to an upload request
                    // for this advert.
                    Bitmap imgbit=MediaStore.Images.Media.getBitmap(getContentResolver(), image);

                    Req_sendOtherImages imgModel=new Req_sendOtherImages();
                    imgModel.setImage(imgbit);
                    imgModel.setPostId(objModel.getAdvertiseid());
                    reqImages.add(imgModel);
                } catch (IOException e) {
                    e.printStackTrace();
                    // an image that can't be read is not sent, so the round doesn't wait for it
                    comparCount--;
                }
            }
            // All uploads are sent at once without waiting, so answers may arrive in any order.
            SendOtherImages(reqImages);
            // ends the round at once when none of the images could be read
            checkForAllImageSend();
        }else{
            // With no new images, the success message shows at once and the flow moves straight to
            // deletions.
            displayErrorMessage(btn_post,postCarMessage);
            hideProgress();
            sendDeleteImage();
        }
    }

    private void SendOtherImages(ArrayList<Req_sendOtherImages>arrayList){
        for(Req_sendOtherImages model:arrayList){
            Request_sendOtherImages objRequest=new Request_sendOtherImages(this, MyEnum.displayProgress.NotShow);
            objRequest.sendRequest(this,model);
        }
    }

    private void checkForAllImageSend(){
        // Runs only when every awaited answer is in: failures lead to the retry dialog, otherwise
        // to deletions.
        if(comparCount==counter){
            if(errorImages.size()>0)
                showResendMessageDialog();
            else
                sendDeleteImage();
        }
    }

    private void showResendMessageDialog(){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose Retry or Cancel.
        dialog.setCancelable(false);
        dialog.setTitle(resndTitle);
        dialog.setMessage(errorImages.size()+" "+resendMessage);
        dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResendImages();
            }
        });
        dialog.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel gives up on the failed images and continues with deletions.
                sendDeleteImage();
            }
        });
        dialog.show();
    }

    private void ResendImages(){
        // A retry round awaits answers only for the failed images, starting the count from zero.
        comparCount=errorImages.size();
        counter=0;
        // Copied before clearing because errorImages must be empty to collect this round's new
        // failures.
        ArrayList<Req_sendOtherImages> tempList=new ArrayList<>();
        for (Req_sendOtherImages model:errorImages){
            tempList.add(model);
        }
        errorImages.clear();
        SendOtherImages(tempList);
    }

    private void completePosting(){
        Intent it=new Intent(this,HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the back stack, so HomeActivity opens as the only screen,
        // flagged with isUpdate.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.putExtra("isUpdate", true);
        startActivity(it);
        finish();
    }

    private void checkForPost(){
        hideProgress();
        if (isFacebookPost){
            // The chooser returns through onActivityResult with REQ_FACEBOOK, which then calls
            // completePosting.
            shareApplication(postURL);
        }else {
            completePosting();
        }
    }

    private void sendDeleteImage(){
        // the new images are sent (or given up) by now, so tapping Update again doesn't send them twice
        imageList.clear();
        // Removed images are sent in one request with the advert id; its reply goes to
        // parseDeleteResult, then checkForPost.
        if(objModel.getDeleteImageList().size()>0){
            Req_DeleteImages model=new Req_DeleteImages();
            model.setAdvID(objModel.getAdvertiseid());
            model.setDeleteImgList(objModel.getDeleteImageList());
            Request_DeleteImages request=new Request_DeleteImages(this,MyEnum.displayProgress.NotShow);
            request.sendRequest(this,model);
        }else
            checkForPost();
    }

    private void showProgress(){
        ShowProgressbar.showMaskProgress(this,
                loadingMessage);
    }

    private void hideProgress(){
        ShowProgressbar.dismissDialog();
    }

    private void shareApplication(String url) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Restricts the share to the app named by packageName, with the post URL as the text.
        sendIntent.setPackage(packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, facebookSubject);
        startActivityForResult(Intent.createChooser(sendIntent, "Share car post"),REQ_FACEBOOK);
    }
}
