/*
 * Holds a single advertise id string, null until setAdvertiseid stores a value.
 */
package Model;

public class Req_DataList extends BaseModel {
	private String advertiseid;

	public String getAdvertiseid() {
		return advertiseid;
	}

	public void setAdvertiseid(String advertiseid) {
		this.advertiseid = advertiseid;
	}

}
