/*
 * Holds a user id and a package name string; both are private and reachable only through their
 * getters and setters.
 */
package Model;

public class Req_UserId extends BaseModel{
    private String userid,packagename;

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
