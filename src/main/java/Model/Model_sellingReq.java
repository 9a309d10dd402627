/*
 * Holds a user id, coordinates and page position as text, plus a scroll flag that starts false.
 */
package Model;

public class Model_sellingReq extends BaseModel {

	/**
	 * userid is a String here but an int in Model_resSignup, so copying a value from one to the
	 * other needs a conversion.
	 */
	String latitude, longitude, pageindex, pagesize, userid;
	boolean afterPageScrolled;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPageindex() {
		return pageindex;
	}

	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public boolean isAfterPageScrolled() {
		return afterPageScrolled;
	}

	/**
	 * Named like the setter in Model_CarListing, with the Is prefix that the getter lacks.
	 */
	public void setIsAfterPageScrolled(boolean afterPageScrolled) {
		this.afterPageScrolled = afterPageScrolled;
	}
}
