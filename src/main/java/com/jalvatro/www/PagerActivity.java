/*
 * Full-screen gallery that pages through the car photos passed in its launching intent, shows an
 * "n of total" counter and the car name, and can share the visible photo. onCreate wires the
 * views, then setupImages reads the serialized model list and start index, builds the adapter and
 * jumps to that page; onPageSelected keeps the counters in step afterward. Sharing runs three
 * steps in order. getimageData pulls the bitmap from the visible PhotoView into selectedBitMap,
 * setImageToLoacal writes it as a PNG at a fixed path on external storage, and getImageUri builds
 * a file URI to that same path for the send intent.
 */
package com.jalvatro.www;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PagerActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    HackyViewPager pager;
    ImageButton btn_close,btn_share;
    TextView lbl_count,lbl_carName,lbl_titleCount;
    ArrayList<Model_Pagerdata> modelList;
    /**
     * selectedPic is the zero-based start index from the intent, and the labels show it plus one,
     * so index 0 reads "1 of total".
     */
    int total=0,selectedPic=0;
    /**
     * Set by getimageData and cleared by setImageToLoacal when the write fails; shareImage sends
     * only while it is still non-null.
     */
    Bitmap selectedBitMap;


    /**
     * Appended to the external storage root, so every share overwrites the same file.
     */
    String fileName="/share.png";
    Bitmap passedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pager_detail);
        pager = (HackyViewPager) findViewById(R.id.imagePager);
        pager.addOnPageChangeListener(this);

        btn_close=(ImageButton)findViewById(R.id.pager_btn_back);
        btn_close.setOnClickListener(this);

        btn_share=(ImageButton)findViewById(R.id.custom_pager_btnShare);
        btn_share.setOnClickListener(this);

        lbl_count=(TextView)findViewById(R.id.custom_pager_lblCount);
        lbl_carName=(TextView)findViewById(R.id.custom_pager_lbl_Carname);
        lbl_titleCount=(TextView)findViewById(R.id.custom_pager_titleCount);

        setupImages();

        settext();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void settext() {
        lbl_carName.setText("");
        // Example: selectedPic 2 with 5 images gives the labels "3" and "3 of 5".
        int countpos=selectedPic+1;

        if(modelList!=null && modelList.size()>0){

            // The car name is taken from the first model whichever page is selected.
            Model_Pagerdata model=modelList.get(0);
            lbl_carName.setText(model.getModelname());
            lbl_titleCount.setText(countpos+" of "+total);
        }
        // The plain counter is set even when the list is null or empty; the "of total" label is
        // not.
        lbl_count.setText(""+countpos);



    }

    private void setupImages() {

        modelList=(ArrayList<Model_Pagerdata>)getIntent().getSerializableExtra("modelpager");
        selectedPic=getIntent().getIntExtra("selectedpic",0);

        // total is read once here and stays fixed for the activity's life; both label updates rely
        // on it.
        total=modelList.size();
        settext();
        CustomPagerAdaptorNew adaptor = new CustomPagerAdaptorNew(modelList, this);
        pager.setAdapter(adaptor);
        // Runs after setAdapter so the pager has pages to move to, opening the gallery on the
        // photo that was tapped.
        pager.setCurrentItem(selectedPic);

    }

    @Override
    public void onClick(View v) {

        if(v==btn_close){
            finish();
            return;
        }

        if(v==btn_share){
            shareImage();
        }
    }

    private void shareImage() {

        // Uses the pager's current page, not selectedPic, which only records the starting page.
        getimageData(pager.getCurrentItem());
        setImageToLoacal();
        if(selectedBitMap!=null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri());
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Car Image"));
        }

    }

    private void getimageData(int position) {

        PhotoView image = null;
        selectedBitMap = null;
        // Only pages the pager currently holds as children can be matched; each child's tag is
        // unboxed to an int and compared with the wanted position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag == position) {
                image = (PhotoView) view;
            }
        }

        if (image != null) {
            Drawable dr = image.getDrawable();
            if (dr != null) {
                // Taking the bitmap straight from the drawable requires the PhotoView to hold a
                // BitmapDrawable.
                selectedBitMap = ((BitmapDrawable) image.getDrawable())
                        .getBitmap();

            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int countpos = position + 1;
        // Same arithmetic as settext, so each swipe updates both labels against the total fixed in
        // setupImages.
        lbl_count.setText("" + countpos);
        lbl_titleCount.setText(countpos + " of " + total);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void setImageToLoacal() {

        FileOutputStream fos = null;
        try
        {
            // Builds the same path as getImageUri; both must use fileName so the shared URI points
            // at the file written here.
            String pathC = Environment
                    .getExternalStorageDirectory()
                    + fileName;
            File file = new File(pathC);
            fos = new FileOutputStream(file);
            if(selectedBitMap!=null){
                // PNG is lossless, so the quality value 100 has no effect on the output.
                selectedBitMap.compress(Bitmap.CompressFormat.PNG, 100,
                        fos);
            }
            fos.close();

        }
        catch(Exception e)
        {
            Log.e("Exception from file ",""+ e);
            // Clearing the bitmap on failure makes shareImage skip the send intent instead of
            // sharing an old or partial file.
            selectedBitMap = null;
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }

        }
    }



    private Uri getImageUri() {

        String pathC = Environment
                .getExternalStorageDirectory()
                + fileName;
        File file = new File(pathC);
        return Uri.fromFile(file);
    }

}
