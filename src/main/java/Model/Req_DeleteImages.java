/*
 * Pairs a list of Req_imageSend entries with the string advID.
 */
package Model;

import java.util.ArrayList;

public class Req_DeleteImages extends BaseModel {

	/**
	 * The setter keeps the caller's list reference, so later edits the caller makes to that list
	 * show here.
	 */
	private ArrayList<Req_imageSend>deleteImgList;

	String advID;

	public ArrayList<Req_imageSend> getDeleteImgList() {
		return deleteImgList;
	}

	public void setDeleteImgList(ArrayList<Req_imageSend> deleteImgList) {
		this.deleteImgList = deleteImgList;
	}

	public String getAdvID() {
		return advID;
	}

	public void setAdvID(String advID) {
		this.advID = advID;
	}
}
