/*
 * Pairs a user id with a vin, both strings stored exactly as set.
 */
package Model;

public class Req_vhrReport extends BaseModel {

	String userid, vin;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}
}
