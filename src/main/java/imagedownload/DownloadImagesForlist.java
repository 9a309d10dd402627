package imagedownload;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class Downloads the images based on the url and sets the same into the Imageview
 */
public class DownloadImagesForlist extends AsyncTask<Model_lazyList, Object,Bitmap > {
    ImageView imgView;
    String url;
    Bitmap defaultImage;
    Context context;
    Model_lazyList infoModel;
    ProgressBar progressView;
    RelativeLayout layout;
    int tag;
    String imgName;
    /*
   The constructor of the class. It gets a model , calling application's activity context, and a default image which is used to replace the image when its not available at the server.
   @param Model_lazyList - object to te model holding image information
   @param context 	The application/activity context calling the class.
    @param deafultimage Resource Id of default image.
    */
    public DownloadImagesForlist(Model_lazyList objModel, Context context,int defaultimage) {
        this.infoModel=objModel;
        this.imgView=objModel.getImgView();
        this.url=objModel.getImgurl();
        this.tag = objModel.getTag();
        this.imgName = objModel.getImgName();
        this.context= context;
        this.defaultImage = BitmapFactory.decodeResource(this.context.getResources(),defaultimage);
        // The task starts itself. The fields copied above are what the callbacks use.
        execute(objModel);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(infoModel.isShowLoading()){
            // The image view's grandparent must be a RelativeLayout. The spinner is added to it
            // and centred over the image.
            layout = (RelativeLayout) imgView.getParent().getParent();
            if(null != layout){
                progressView = new ProgressBar(context,null,android.R.attr.progressBarStyle);
                progressView.getIndeterminateDrawable().setColorFilter(0xFF38D29C, PorterDuff.Mode.MULTIPLY);

                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                progressView.setLayoutParams(layoutParams);
                layout.addView(progressView);


            }

        }

    }
    /**
     * Background task to download the Images using the url.
     * @param Model_lazyList-the model class listing the details of ImageView,
     */
    @Override
    protected Bitmap doInBackground(Model_lazyList... values) {
        // A copy on disk is used first. The network is tried only when that file is missing or
        // cannot be decoded.
        Bitmap tempBitmap = getInternalImage();
        if(tempBitmap == null){
            tempBitmap = downLoadImages(values[0]);
        }
        return tempBitmap;
    }
    /**
     * Sets the Bitmap returned by doInBackground
     * */
    @Override
    protected void onPostExecute(Bitmap result) {
        // The spinner is removed even when the view has since been reused for another row.
        if(null != layout){
            layout.removeView(progressView);
        }
		/*
		 *  The tag of the imageview is set when the image is requested.Here its retrieved and its checked whether the imageview is tagged with our model or different.
		 * This is done because images are reused in listview and we can have the same imageview to be assigned for another image when we are scrolling up/down.
		 * in that case we will not set the downloaded the image to imageview as it might display wrong images.
		 */
        int imgTag = (Integer) imgView.getTag();

        if(imgTag == tag){
            if (null != result) {
                imgView.setImageBitmap(result);
            } else {
                // With no URL, the view keeps whatever it showed before instead of getting the
                // default.
                if (null != url) {
                    imgView.setImageBitmap(defaultImage);
                }
            }
        }
        super.onPostExecute(result);
    }

    /**
     * Downloads the model's image and stores it on disk under imgName. Returns null on any
     * failure.
     */
    public Bitmap downLoadImages(Model_lazyList objModel) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            InputStream is;
            URL imageUrl = new URL(objModel.getImgurl());
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // The next task with the same imgName reads this file and skips the network. Data
            // that is not an image decodes to null and is not stored.
            if (bitmap != null) {
                saveToInternalSorage(bitmap,imgName);
            }
        } catch (Exception e) {
            Log.e("Exception ", e + "");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    private void saveToInternalSorage(Bitmap bitmapImage, String imgName){
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(getFileDirectory());
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * Attempting reading image from the internal directory
     */
    private Bitmap getInternalImage(){
        Bitmap bitmap = null;
        try {
            File filechk =getFileDirectory();
            // On a first request there is no file yet, and decoding is skipped.
            if(filechk.exists()){
                FileInputStream fis = new FileInputStream(getFileDirectory());
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * There is one file per imgName in the app-private "imageDir" directory. Models sharing a name
     * share, and overwrite, the same stored image.
     */
    private File getFileDirectory(){
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        return new File(directory,imgName);
    }
    private void CreateProgressView(){
        progressView = new ProgressBar(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        progressView.setLayoutParams(params);
    }

}
