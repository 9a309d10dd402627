/*
 * Holds a single zip code as text, null until set.
 */
package Model;

public class Req_LocationByZip extends BaseModel {

	String zip;

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
