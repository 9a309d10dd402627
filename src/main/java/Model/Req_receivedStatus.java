/*
 * Holds a conversion id, a user id and a start and an end message id, all as private strings with
 * plain accessors.
 */
package Model;

public class Req_receivedStatus extends BaseModel{
    /**
     * Nothing here checks that startmessageid comes before endmessageid or that either one is
     * numeric; each setter accepts any string, including null.
     */
    private String conversionid,userid,startmessageid,endmessageid;

    public String getConversionid() {
        return conversionid;
    }

    public void setConversionid(String conversionid) {
        this.conversionid = conversionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStartmessageid() {
        return startmessageid;
    }

    public void setStartmessageid(String startmessageid) {
        this.startmessageid = startmessageid;
    }

    public String getEndmessageid() {
        return endmessageid;
    }

    public void setEndmessageid(String endmessageid) {
        this.endmessageid = endmessageid;
    }
}
