/*
 * Holds one deleteResult string, null until setDeleteResult stores a value.
 */
package Model;

public class Res_DeleteImages extends BaseModel {

	private String deleteResult;

	public String getDeleteResult() {
		return deleteResult;
	}

	public void setDeleteResult(String deleteResult) {
		this.deleteResult = deleteResult;
	}

}
