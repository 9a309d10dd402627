/*
 * Holds filter criteria as Strings: city, state, coordinates, distance, maximum price and sort
 * key.
 */
package Model;

public class Model_filterReq extends BaseModel {

	/**
	 * None of the values is checked or parsed here, and unset ones stay null, so an empty filter
	 * is an object with all seven fields null.
	 */
	String city, distance, latitude, longitude, maxprice, sortby, state;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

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

	public String getMaxprice() {
		return maxprice;
	}

	public void setMaxprice(String maxprice) {
		this.maxprice = maxprice;
	}

	public String getSortby() {
		return sortby;
	}

	public void setSortby(String sortby) {
		this.sortby = sortby;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
