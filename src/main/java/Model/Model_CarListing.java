/*
 * Holds the inputs for a car listing query: coordinates, make and model ids, price, distance, sort
 * type and page position, plus a scroll flag.
 */
package Model;

public class Model_CarListing extends BaseModel {

	/**
	 * Page index and size are text, so any paging arithmetic has to parse them first; all nine
	 * stay null until set.
	 */
	String distance, latitude, longitude, makeid, modeid, pageIndex, pageSize, price, sorttype;
	boolean afterPageScrolled;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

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

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public String getModeid() {
		return modeid;
	}

	public void setModeid(String modeid) {
		this.modeid = modeid;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSorttype() {
		return sorttype;
	}

	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}

	public boolean isAfterPageScrolled() {
		return afterPageScrolled;
	}

	/**
	 * This setter has an Is prefix that its getter isAfterPageScrolled lacks; the flag starts
	 * false.
	 */
	public void setIsAfterPageScrolled(boolean afterPageScrolled) {
		this.afterPageScrolled = afterPageScrolled;
	}
}
