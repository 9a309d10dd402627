/*
 * Holds two ints, result and loginid, each reading 0 until its setter runs.
 */
package Model;

public class Res_forgotPass extends BaseModel {
	int result, loginid;

	public int getLoginid() {
		return loginid;
	}

	public void setLoginid(int loginid) {
		this.loginid = loginid;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
