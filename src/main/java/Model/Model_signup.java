/*
 * Holds a device key, email, name and password value for one sign-up.
 */
package Model;

public class Model_signup extends BaseModel {

	/**
	 * This name field hides the one in BaseModel, and getName and setName here use only this one.
	 */
	String devicekey, email, name, pass;

	public String getDevicekey() {
		return devicekey;
	}

	public void setDevicekey(String devicekey) {
		this.devicekey = devicekey;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
