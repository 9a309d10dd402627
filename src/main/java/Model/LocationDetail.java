/*
 * Holds one location as text fields for city, state, zip and coordinates, plus an int status.
 */
package Model;

public class LocationDetail extends BaseModel {

	/**
	 * Coordinates are strings, not doubles, and nothing here checks their range or format.
	 */
	String city, latitude, longitude, state, zip;
	/**
	 * Reads as 0 until setStatus is called.
	 */
	int status;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
