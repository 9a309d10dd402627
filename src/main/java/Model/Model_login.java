/*
 * Holds a username and a password value, read and written through plain accessors.
 */
package Model;

public class Model_login extends BaseModel {

	String paasword, username;

	public String getPaasword() {
		return paasword;
	}

	public void setPaasword(String paasword) {
		this.paasword = paasword;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
