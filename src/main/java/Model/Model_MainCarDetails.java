/*
 * Wraps a list of Res_CarDetails; the getter returns the stored reference itself, so changes made
 * to it show here.
 */
package Model;

import java.util.ArrayList;

public class Model_MainCarDetails extends BaseModel {
	private ArrayList<Res_CarDetails> arr_carlisting;

	public ArrayList<Res_CarDetails> getArr_carlisting() {
		return arr_carlisting;
	}

	public void setArr_carlisting(ArrayList<Res_CarDetails> arr_carlisting) {
		this.arr_carlisting = arr_carlisting;
	}


}
