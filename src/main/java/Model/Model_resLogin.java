/*
 * Holds a user's int id, first name and profile picture string.
 */
package Model;

public class Model_resLogin extends BaseModel {

	/**
	 * The int reads 0 until it is set, while the two strings read null; all three fields are
	 * package-private.
	 */
	int userid;
	String firstname, profilepic;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getProfilepic() {
		return profilepic;
	}

	public void setProfilepic(String profilepic) {
		this.profilepic = profilepic;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

}
