/*
 * Pairs a Bitmap with three strings: conversionid, senderid and localid.
 */
package Model;

import android.graphics.Bitmap;

public class Req_sendChatImage extends BaseModel {
    /**
     * The image is stored by reference; this class neither copies nor scales it.
     */
    private Bitmap image;
    /**
     * All three ids are free-form strings; Res_ContactSeller also declares a localid string field.
     */
    private String conversionid,senderid,localid;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getConversionid() {
        return conversionid;
    }

    public void setConversionid(String conversionid) {
        this.conversionid = conversionid;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public String getLocalid() {
        return localid;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }
}
