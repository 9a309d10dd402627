/*
 * Carries an int status and three strings, a report id, a user credit and a report link, as a
 * BaseModel with plain getters and setters.
 */
package Model;

public class Res_vhrReport extends BaseModel
{
    /**
     * These fields have package access, so other classes in Model can read them without the
     * getters; status defaults to 0.
     */
    int status;
    String reportid, usercredit, reportlink;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReportid() {
        return reportid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
    }

    public String getUsercredit() {
        return usercredit;
    }

    public void setUsercredit(String usercredit) {
        this.usercredit = usercredit;
    }

    public String getReportlink() {
        return reportlink;
    }

    public void setReportlink(String reportlink) {
        this.reportlink = reportlink;
    }
}
