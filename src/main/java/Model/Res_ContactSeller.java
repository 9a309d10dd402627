/*
 * Holds a result string and a localid string; both are package-private and null until their
 * setters run.
 */
package Model;

public class Res_ContactSeller extends BaseModel {
    String result,localid;

    public String getLocalid() {
        return localid;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
