/*
 * Holds a latitude and a longitude as strings; neither is range-checked, so any text, or null, is
 * kept as given.
 */
package Model;

public class Req_LocationByLatLong extends BaseModel {

	String latitude, longitude;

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
}
