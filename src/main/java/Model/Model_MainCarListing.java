/*
 * Carries a list of Model_Car entries plus an int isNext value.
 */
package Model;

import java.util.ArrayList;

public class Model_MainCarListing extends BaseModel {
	private ArrayList<Model_Car> arr_carlisting;
	/**
	 * As a Java int field it reads 0 until setIsNext is called, so 0 is also what an unset value
	 * looks like.
	 */
	private int isNext;

	public ArrayList<Model_Car> getArr_carlisting() {
		return arr_carlisting;
	}

	public void setArr_carlisting(ArrayList<Model_Car> arr_carlisting) {
		this.arr_carlisting = arr_carlisting;
	}

	public int getIsNext() {
		return isNext;
	}

	public void setIsNext(int isNext) {
		this.isNext = isNext;
	}

}
