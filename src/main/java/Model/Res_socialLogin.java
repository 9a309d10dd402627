/*
 * Holds a profile picture, a user id and a user name as strings; the user id here is text, unlike
 * the int userid in Model_resSignup.
 */
package Model;

public class Res_socialLogin extends BaseModel {

	String profilePic, userId, userName;

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
