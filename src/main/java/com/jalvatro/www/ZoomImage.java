/*
 * Shows one car image full screen. A bitmap passed in the intent, or a loading drawable, appears
 * first, and then the image is downloaded again from a URL rebuilt from the passed 'imgUrl'.
 * onCreate binds the view, reads the extras, then shows and downloads, in that order, because each
 * step uses fields set by the one before.
 */
package com.jalvatro.www;

import Utility.URLGenerator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import imagedownload.DownLoadImages;
import imagedownload.Model_lazyList;

public class ZoomImage extends Activity{
    ImageView imgCarDetail;
    Bitmap passedImage;
    String imgUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        initComponent();
        initvariable();
        setImageData();
    }

    private void initvariable() {
        passedImage=getIntent().getParcelableExtra("passedImage");
        imgUrl=getIntent().getStringExtra("imgUrl");

        // Only the last path segment (the file name) and the third from last (the ad id) are kept.
        // For example, "x/42/y/a.jpg" gives name "a.jpg" and id "42", which
        // URLGenerator.geturlForCarImg turns into the download URL. A path with fewer than three
        // segments throws here.
        String[] bits = imgUrl.split("/");
        String name = bits[bits.length-1];
        String Adid = bits[bits.length-3];
        imgUrl = URLGenerator.geturlForCarImg(Adid, name);

    }

    private void initComponent() {
        imgCarDetail=(ImageView) findViewById(R.id.zoom_imgCar);
    }
    private void setImageData() {
            if(passedImage!=null){
                imgCarDetail.setImageBitmap(passedImage);

            }else{
                imgCarDetail.setImageResource(R.drawable.loadingmedium);
            }
          downloadImage();

    }

    private void downloadImage() {
        Model_lazyList objModel;
        // A null or empty URL leaves the placeholder in place.
        if(imgUrl!=null && !imgUrl.equals("")){
            objModel = new Model_lazyList();
            objModel.setImgView(imgCarDetail);
            objModel.setImgurl(imgUrl);
            new DownLoadImages(objModel, this, R.drawable.defaultimg);
        }
    }
}
