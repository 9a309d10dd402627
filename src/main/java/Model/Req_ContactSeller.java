/*
 * Pairs a sender id with an advertise id; both are package-private strings and start as null.
 */
package Model;

public class Req_ContactSeller extends BaseModel{
    String senderid,advertiseid;

    public String getAdvertiseid() {
        return advertiseid;
    }

    public void setAdvertiseid(String advertiseid) {
        this.advertiseid = advertiseid;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }
}
