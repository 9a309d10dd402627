/*
 * Holds a user id and a package string; the only constructor requires both, and the setters can
 * replace either one later.
 */
package Model;

public class Model_GetClientTokenForAndroidPay extends BaseModel{

    private String userId;
    private String packageVhr;

    public Model_GetClientTokenForAndroidPay(String userId, String packageVhr) {
        this.userId = userId;
        this.packageVhr = packageVhr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPackageVhr() {
        return packageVhr;
    }

    public void setPackageVhr(String packageVhr) {
        this.packageVhr = packageVhr;
    }
}
