/*
 * Holds an int localid and a String result; localid reads 0 until set.
 */
package Model;

public class Res_sendMessage extends BaseModel {

	int localid;
	String result;

	public int getLocalid() {
		return localid;
	}

	public void setLocalid(int localid) {
		this.localid = localid;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
