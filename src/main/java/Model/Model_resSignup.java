/*
 * Holds a profile picture string and a numeric user id, which reads as 0 until setUserid is
 * called.
 */
package Model;

public class Model_resSignup extends BaseModel {

	String profilePic;
	int userid;

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}
