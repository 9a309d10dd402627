/*
 * Groups eight private lists of Model_DaltaList, one for each option category (make, year,
 * transmission, colot, cylinder, title, engine and condition). Each getter returns the stored list
 * itself, not a copy, so adding to a returned list changes this object. A list that was never set
 * comes back null, so callers must test for null before iterating.
 */
package Model;

import java.util.ArrayList;

public class Res_DataList extends BaseModel {
	/**
	 * All eight lists share the element type Model_DaltaList, so every item in every category
	 * offers the same did, dname, filter and title fields.
	 */
	private ArrayList<Model_DaltaList> makelist, yearlist, transmissionlist, colotlist, cylinderlist, titlelist, enginelist, conditionlist;

	public ArrayList<Model_DaltaList> getMakelist() {
		return makelist;
	}

	public void setMakelist(ArrayList<Model_DaltaList> makelist) {
		this.makelist = makelist;
	}

	public ArrayList<Model_DaltaList> getYearlist() {
		return yearlist;
	}

	public void setYearlist(ArrayList<Model_DaltaList> yearlist) {
		this.yearlist = yearlist;
	}

	public ArrayList<Model_DaltaList> getTransmissionlist() {
		return transmissionlist;
	}

	public void setTransmissionlist(ArrayList<Model_DaltaList> transmissionlist) {
		this.transmissionlist = transmissionlist;
	}

	public ArrayList<Model_DaltaList> getColotlist() {
		return colotlist;
	}

	public void setColotlist(ArrayList<Model_DaltaList> colotlist) {
		this.colotlist = colotlist;
	}

	public ArrayList<Model_DaltaList> getCylinderlist() {
		return cylinderlist;
	}

	public void setCylinderlist(ArrayList<Model_DaltaList> cylinderlist) {
		this.cylinderlist = cylinderlist;
	}

	public ArrayList<Model_DaltaList> getTitlelist() {
		return titlelist;
	}

	public void setTitlelist(ArrayList<Model_DaltaList> titlelist) {
		this.titlelist = titlelist;
	}

	public ArrayList<Model_DaltaList> getEnginelist() {
		return enginelist;
	}

	public void setEnginelist(ArrayList<Model_DaltaList> enginelist) {
		this.enginelist = enginelist;
	}

	public ArrayList<Model_DaltaList> getConditionlist() {
		return conditionlist;
	}

	public void setConditionlist(ArrayList<Model_DaltaList> conditionlist) {
		this.conditionlist = conditionlist;
	}

}
