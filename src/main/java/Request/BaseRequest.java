/*
 * Base for request classes: a subclass fills the protected fields and implements sendRequest. It
 * then calls either sendRequestToServer with a JSON string, or setImageURL followed by
 * sendImageToServerASync. Both routes meet in send, which may show a progress dialog, posts the
 * bytes on a new thread, and delivers the outcome on the main looper.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;

import Parser.BaseParser;

import Utility.MyEnum;
import Utility.ShowProgressbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Sends a request off the main thread and hands the reply back on the main thread: a JSON object
 * goes to onPopulate with the request's parser, any failure to networkConnectionError with reqModel.
 */
public abstract class BaseRequest {
    protected Activity activityProgress;
    protected MyEnum.displayProgress objDisplayEnum;
    protected MyEnum.isMasking objIsMasking;
    protected BaseParser objParser;
    protected onReply onreplyDelegate;
    protected String URL;
    protected BaseModel reqModel;
    protected Bitmap image;
    private String imageURL;

    public abstract void sendRequest(onReply objReplyMetho, BaseModel model);

    protected void sendRequestToServer(String jsonBody) {
        // The body is encoded as UTF-8 on the calling thread, so a null jsonBody throws here
        // before any dialog or thread starts.
        send(URL, "application/json", jsonBody.getBytes(StandardCharsets.UTF_8));
    }

    protected void setImageURL(String url) {
        imageURL = url;
    }

    /**
     * setImageURL must be called first; a null imageURL fails inside the worker's try and ends in
     * networkConnectionError. With no image set, an empty body is still posted.
     */
    protected void sendImageToServerASync() {
        byte[] body = new byte[0];
        if (image != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            body = bytes.toByteArray();
        }
        send(imageURL, "application/octet-stream", body);
    }

    private void send(final String url, final String contentType, final byte[] body) {
        if (objDisplayEnum == MyEnum.displayProgress.Show && activityProgress != null) {
            ShowProgressbar.showMaskProgress(activityProgress, "Loading...");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
                    // Waits up to 30 s to connect and up to 60 s between reads; a timeout ends in
                    // networkConnectionError.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(60000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", contentType);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    // getInputStream throws for HTTP error statuses such as 404 or 500, so those
                    // replies also end in networkConnectionError, and their bodies are never read.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    in.close();
                    // Anything that is not a single JSON object, such as an array or an empty
                    // body, throws JSONException and leaves reply null.
                    reply = new JSONObject(text.toString("UTF-8"));
                } catch (Exception e) {
                    Log.e("BaseRequest", url + " " + e);
                }
                // reply is reassigned above, so the inner Runnable needs this final copy in order
                // to capture it.
                final JSONObject response = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // This repeats the show test, so objDisplayEnum and activityProgress must
                        // not change while the request is in flight; only then is the dialog
                        // dismissed exactly when it was shown.
                        if (objDisplayEnum == MyEnum.displayProgress.Show && activityProgress != null) {
                            ShowProgressbar.dismissDialog();
                        }
                        if (response != null) {
                            onreplyDelegate.onPopulate(response, objParser);
                        } else {
                            onreplyDelegate.networkConnectionError(reqModel);
                        }
                    }
                });
            }
        }).start();
    }
}
