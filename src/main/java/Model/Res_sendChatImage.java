/*
 * Carries two int values, a local id and a result, as a BaseModel; both stay 0 until their setters
 * run.
 */
package Model;

public class Res_sendChatImage extends BaseModel {
    private int localid,result;

    public int getLocalid() {
        return localid;
    }

    public void setLocalid(int localid) {
        this.localid = localid;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
