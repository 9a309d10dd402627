/*
 * Holds a user id, a first name, and old and new password values, all as text.
 */
package Model;

public class Req_setting extends BaseModel {

	/**
	 * Nothing here compares oldpassword with newpassword or requires either one; any of the four
	 * may be null.
	 */
	String firstname, newpassword, oldpassword, userid;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
