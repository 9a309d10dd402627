/*
 * Holds status and usercredit as strings, so anyone reading the credit as a number must parse it.
 */
package Model;

public class Res_Purchase extends BaseModel {
    String status,usercredit;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsercredit() {
        return usercredit;
    }

    public void setUsercredit(String usercredit) {
        this.usercredit = usercredit;
    }
}
