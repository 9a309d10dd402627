/*
 * Holds a list of vin strings and an int status that reads 0 until set; the list is stored and
 * returned by reference.
 */
package Model;

import java.util.ArrayList;

public class Res_PurchaedVINList extends BaseModel {

	ArrayList<String> list_purchasedVIN;
	int status;

	public ArrayList<String> getList_purchasedVIN() {
		return list_purchasedVIN;
	}

	public void setList_purchasedVIN(ArrayList<String> list_purchasedVIN) {
		this.list_purchasedVIN = list_purchasedVIN;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
