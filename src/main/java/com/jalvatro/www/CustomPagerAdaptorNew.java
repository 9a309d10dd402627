/*
 * Feeds a ViewPager with one zoomable PhotoView per Model_Pagerdata entry. instantiateItem adds a
 * new view to the container, shows any image bytes the entry holds, then hands the entry's URL to
 * DownloadImagesForlist with a default drawable. Each page's view is also its key object, so
 * isViewFromObject is a plain identity check, and destroyItem removes that same view.
 */
package com.jalvatro.www;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import imagedownload.DownloadImagesForlist;
import imagedownload.Model_lazyList;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class CustomPagerAdaptorNew extends PagerAdapter {

    Context context;
    ArrayList<Model_Pagerdata> modelList;
    Bitmap defaultBitmap;

    public CustomPagerAdaptorNew(ArrayList<Model_Pagerdata> modelList,Context context)
    {
        this.context=context;
        this.modelList=modelList;
    }
    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so the page count follows its current size.
        return modelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PhotoView photoView=new PhotoView(context);

        try {
            // The position is set as the view's tag and also passed as the tag of the download
            // model.
            photoView.setTag(position);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            Model_Pagerdata valModel = modelList.get(position);
            // Stored bytes are shown first; if the entry also has a URL, the download then targets
            // the same view.
            if (valModel.getByteArray()!=null) {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(valModel.getByteArray(), 0, valModel.getByteArray().length));
            }
            if(valModel.getUrl()!=null) {
                setImage(photoView,valModel.getUrl(),position,valModel);
            }
        }
        catch(Exception e)
        {
            // Any failure is only logged; the view was already added, so the page stays and shows
            // whatever was set before the error.
            Log.e("set photo ",e.toString());
        }

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    private void setImage(PhotoView imgview,String url,int position,Model_Pagerdata valModel)
    {
        Model_lazyList objModel = new Model_lazyList();
        objModel.setImgurl(url);
        objModel.setImgView(imgview);
        objModel.setTag(position);
        objModel.setImgName(valModel.getImgName());
        objModel.setShowLoading(true);
        // The loader object is not kept; it is built only for the loading it performs with
        // objModel.
        new DownloadImagesForlist(objModel,context,R.drawable.defaultimg);
    }
}
