/*
 * Holds one search text string, kept exactly as set, null included.
 */
package Model;

public class Req_SearchCar extends BaseModel {

	String search_text;

	public String getSearch_text() {
		return search_text;
	}

	public void setSearch_text(String search_text) {
		this.search_text = search_text;
	}
}
