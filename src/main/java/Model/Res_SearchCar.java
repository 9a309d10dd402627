/*
 * Holds a display name with a make id and a model id, all strings stored as set.
 */
package Model;

public class Res_SearchCar extends BaseModel {

	String displayname, makeid, modelid;

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public String getModelid() {
		return modelid;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}
}
