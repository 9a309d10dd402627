/*
 * The user id is fixed at construction, and there is no setter for it.
 */
package Model;

public class Model_GetAndroidPayOrdersReq extends BaseModel {

	private int userId;

	public Model_GetAndroidPayOrdersReq(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
