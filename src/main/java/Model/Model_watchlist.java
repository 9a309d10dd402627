/*
 * Holds one watchlist id; the field is public, so code can bypass the setter.
 */
package Model;

public class Model_watchlist extends BaseModel {
	public String watchlistId;

	public String getWatchlistId() {
		return watchlistId;
	}

	public void setWatchlistId(String watchlistId) {
		this.watchlistId = watchlistId;
	}


}
