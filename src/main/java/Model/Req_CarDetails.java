/*
 * Holds an id and a position as lat and log strings, all null until set.
 */
package Model;

public class Req_CarDetails extends BaseModel {

	String id, lat, log;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}
}
