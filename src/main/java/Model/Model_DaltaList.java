/*
 * Plain data holder extending BaseModel, with string fields named for closest and newest, two
 * matching filter values, a did/dname pair and a dialog title. Each getter returns exactly what
 * its setter last stored, or null until it is set.
 */
package Model;

public class Model_DaltaList extends BaseModel {

	/**
	 * CLOSEST, NEWEST and DailogTitle are package-private, so other classes in Model can read them
	 * without going through the getters.
	 */
	String CLOSEST,NEWEST;
	private String  FilterClose, filterNew,did,dname;



	public String getCLOSEST() {
		return CLOSEST;
	}

	public void setCLOSEST(String CLOSEST) {
		this.CLOSEST = CLOSEST;
	}

	public String getNEWEST() {
		return NEWEST;
	}

	public void setNEWEST(String NEWEST) {
		this.NEWEST = NEWEST;
	}

	public String getFilterNew() {
		return filterNew;
	}

	public void setFilterNew(String filterNew) {
		this.filterNew = filterNew;
	}

	String DailogTitle;

	public String getFilterClose() {
		return FilterClose;
	}

	public void setFilterClose(String filterClose) {
		FilterClose = filterClose;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getDailogTitle() {
		return DailogTitle;
	}

	public void setDailogTitle(String dailogTitle) {
		DailogTitle = dailogTitle;
	}

}
