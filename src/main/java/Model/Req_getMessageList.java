/*
 * Holds one user id string, stored as given with no checks.
 */
package Model;

public class Req_getMessageList extends BaseModel {

	String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
