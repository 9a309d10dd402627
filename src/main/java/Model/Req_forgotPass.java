/*
 * Holds one emailid string, null until setEmailid stores a value.
 */
package Model;

public class Req_forgotPass extends BaseModel {
	String emailid;

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

}
