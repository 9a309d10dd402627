/*
 * Holds three private strings: a conversation id, a user id and a last message id.
 */
package Model;

public class Req_getOppositeMethod extends BaseModel{
    /**
     * lastmsgid is a String, so any numeric meaning or ordering must be handled by whoever reads
     * it; the setter accepts any value, including null.
     */
    private String conversationid,userid,lastmsgid;

    public String getConversationid() {
        return conversationid;
    }

    public void setConversationid(String conversationid) {
        this.conversationid = conversationid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLastmsgid() {
        return lastmsgid;
    }

    public void setLastmsgid(String lastmsgid) {
        this.lastmsgid = lastmsgid;
    }
}
