package imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadImages extends AsyncTask<String, Object, Bitmap> {
    ImageView imgView;
    String imgUrl;
    Bitmap defaultImage;
    String imgID;
    String imgLocalPath;

    Context context;
    Model_lazyList infoModel;

    /*
    The constructor of the class. It gets a model , calling application's activity context, and a default image which is used to replace the image when its not available at the server.
    @param Model_lazyList - object to te model holding image information
    @param context 	The application/activity context calling the class.
     @param deafultimage Resource Id of default image.
     */
    public DownLoadImages(Model_lazyList objModel, Context context,int defaultimage) {
        this.infoModel = objModel;

        this.imgView = objModel.getImgView();
        this.context= context;
        // The fallback is decoded now, on the constructing thread, so it is ready if the download
        // yields null.
        this.defaultImage = BitmapFactory.decodeResource(this.context.getResources(),defaultimage);

        // The task starts itself here, so creating an instance begins the download. An AsyncTask
        // runs only once, so each image load needs a new object.
        execute(objModel.getImgurl());
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downLoadImages(params[0]);
    }
    @Override
    protected void onPostExecute(Bitmap imgBitmap) {

        super.onPostExecute(imgBitmap);

        if(null != imgBitmap){
            imgView.setImageBitmap(imgBitmap);
        }else{
            imgView.setImageBitmap(defaultImage);
        }
    }
    /*
     The downloadimages function loads the image from the URL and returns it as a Bitmap, or null when it could not be loaded.
     @param url The image url.
     */
    public Bitmap downLoadImages(String url){
        Bitmap bitmap=null;
        HttpURLConnection conn = null;
        try {
            InputStream is;

            URL imageUrl = new URL(url);
            conn = (HttpURLConnection)imageUrl.openConnection();
            // Connecting may wait 30 s (30000 ms), and each read may wait a further 30 s.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();



        } catch (Exception e) {
            // Any failure, such as a malformed URL, an I/O error or bad data, is only logged. The
            // method then returns null, and the default image is shown.
            Log.e("Exception ",e+"");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

}
