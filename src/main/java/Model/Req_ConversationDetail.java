/*
 * Holds three strings: a conversion id, a last message id and a user id.
 */
package Model;

public class Req_ConversationDetail extends BaseModel {
    /**
     * These fields are private, so outside code reaches them only through the accessors, whose
     * names follow the field spellings.
     */
    private String conversionid,lastmessageid,userid;

    public String getConversionid() {
        return conversionid;
    }

    public void setConversionid(String conversionid) {
        this.conversionid = conversionid;
    }

    public String getLastmessageid() {
        return lastmessageid;
    }

    public void setLastmessageid(String lastmessageid) {
        this.lastmessageid = lastmessageid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
