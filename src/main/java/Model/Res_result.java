/*
 * Holds two ints, result and status, both 0 until set.
 */
package Model;

public class Res_result extends BaseModel {

	int result, status;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
