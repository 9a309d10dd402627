/*
 * Holds one makeid string, null until setMakeid stores a value.
 */
package Model;

public class Req_GetModelList extends BaseModel {
	private String makeid;

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

}
