/*
 * Holds eight package-private string fields, each null until set. Each getter returns exactly what
 * its setter stored, with no checks, parsing or conversion, so any format rules fall to the code
 * that fills the object.
 */
package Model;

public class Req_Purchase extends BaseModel {
    String pckname,orderno,customobj;
    /**
     * transTime is kept as a String, so its time format is whatever the caller supplies.
     */
    String userId, transId, transTime, gatwayName;
    /**
     * gatwayobject is also a plain String and not a parsed structure; any serialized content
     * inside it stays opaque here.
     */
    String gatwayobject;

    public String getCustomobj() {
        return customobj;
    }

    public void setCustomobj(String customobj) {
        this.customobj = customobj;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPckname() {
        return pckname;
    }

    public void setPckname(String pckname) {
        this.pckname = pckname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getGatwayName() {
        return gatwayName;
    }

    public void setGatwayName(String gatwayName) {
        this.gatwayName = gatwayName;
    }

    public String getGatwayobject() {
        return gatwayobject;
    }

    public void setGatwayobject(String gatwayobject) {
        this.gatwayobject = gatwayobject;
    }
}
