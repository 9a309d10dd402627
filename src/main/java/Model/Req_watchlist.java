/*
 * Holds a list of car id strings with a latitude and a longitude as text.
 */
package Model;

import java.util.ArrayList;

public class Req_watchlist extends BaseModel {

	/**
	 * The list is stored and returned by reference, so later changes to the caller's list show
	 * here; it is null until set.
	 */
	ArrayList<String> carid;
	String latitude, longitude;

	public ArrayList<String> getCarid() {
		return carid;
	}

	public void setCarid(ArrayList<String> carid) {
		this.carid = carid;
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
}
