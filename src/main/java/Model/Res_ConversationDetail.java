/*
 * Holds one message's data as thirteen private strings covering ids, text, type, image link,
 * sender picture, timestamps and status, each with a plain getter and setter. It implements
 * Comparable, so Collections.sort and sorted collections order these objects by messageid parsed
 * as a long. Since every field is a String, the timestamps are never parsed here and play no part
 * in the order.
 */
package Model;

/**
 * Only messageid is compared, so two entries with equal ids compare as 0 even if their other
 * fields differ; a TreeSet would then keep only one of them.
 */
public class Res_ConversationDetail extends BaseModel implements Comparable<Res_ConversationDetail>{
    private String conversionid,message,messagetype,messageid,messagedatetime,senderid,
            imagemessageid,imageurl,profilepic,recievedatetime,sentdatetime,status,messagestatus;

    public String getConversionid() {
        return conversionid;
    }

    public void setConversionid(String conversionid) {
        this.conversionid = conversionid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    /**
     * Long.parseLong ignores leading zeros and accepts a plus sign, so "007", "7" and "+7" all
     * compare as equal, and a value above Long.MAX_VALUE makes compareTo throw.
     */
    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * messagedatetime, recievedatetime and sentdatetime are all raw strings; this class does no
     * date parsing and no time zone handling.
     */
    public String getMessagedatetime() {
        return messagedatetime;
    }

    public void setMessagedatetime(String messagedatetime) {
        this.messagedatetime = messagedatetime;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public String getImagemessageid() {
        return imagemessageid;
    }

    public void setImagemessageid(String imagemessageid) {
        this.imagemessageid = imagemessageid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }

    public String getRecievedatetime() {
        return recievedatetime;
    }

    public void setRecievedatetime(String recievedatetime) {
        this.recievedatetime = recievedatetime;
    }

    public String getSentdatetime() {
        return sentdatetime;
    }

    public void setSentdatetime(String sentdatetime) {
        this.sentdatetime = sentdatetime;
    }

    /**
     * status and messagestatus are separate fields, and the class sets no relation between them.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessagestatus() {
        return messagestatus;
    }

    public void setMessagestatus(String messagestatus) {
        this.messagestatus = messagestatus;
    }

    /**
     * Numeric order of the ids: "9" sorts before "10", and "20" before "100".
     */
    @Override
    public int compareTo(Res_ConversationDetail another) {
        // Throws NumberFormatException if either messageid is not a number, and
        // NullPointerException if another is null.
        return Long.compare(Long.parseLong(this.messageid), Long.parseLong(another.messageid));
    }
}
