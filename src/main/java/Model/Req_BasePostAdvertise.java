/*
 * Holds the fields of one advertisement: descriptive text, location, a uid, make and model
 * references of type Model_DaltaList, two custom flags, and lists of images to delete and to edit.
 * Every value is set through a plain setter and read back as stored. Nothing here validates,
 * derives or cross-checks any value, so keeping related fields consistent is up to the code that
 * fills the object.
 */
package Model;

import java.util.ArrayList;

public class Req_BasePostAdvertise extends BaseModel {

	/**
	 * Nineteen strings, including numeric-looking ones such as price, miles, year and cylinder;
	 * each is null until its setter runs.
	 */
	String advertiseid, city, color, condition, customcolor, customcondition, cylinder, description, engine, latitude, longitude, miles, price, state, title, transmission, uid, vin, year;
	/**
	 * Both lists hold Req_imageSend entries and are stored and returned by reference rather than
	 * copied; a list that was never set is null, not empty.
	 */
	ArrayList<Req_imageSend> deleteImageList, editImageList;
	/**
	 * Both flags start false and are independent of customcolor and customcondition: setting a
	 * flag neither sets nor clears the matching text.
	 */
	boolean iscustomcolor, iscustomcondition;
	/**
	 * Both references are held as given and are null until set.
	 */
	Model_DaltaList objMake, objModel;

	public String getAdvertiseid() {
		return advertiseid;
	}

	public void setAdvertiseid(String advertiseid) {
		this.advertiseid = advertiseid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCustomcolor() {
		return customcolor;
	}

	public void setCustomcolor(String customcolor) {
		this.customcolor = customcolor;
	}

	public String getCustomcondition() {
		return customcondition;
	}

	public void setCustomcondition(String customcondition) {
		this.customcondition = customcondition;
	}

	public String getCylinder() {
		return cylinder;
	}

	public void setCylinder(String cylinder) {
		this.cylinder = cylinder;
	}

	public ArrayList<Req_imageSend> getDeleteImageList() {
		return deleteImageList;
	}

	public void setDeleteImageList(ArrayList<Req_imageSend> deleteImageList) {
		this.deleteImageList = deleteImageList;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<Req_imageSend> getEditImageList() {
		return editImageList;
	}

	public void setEditImageList(ArrayList<Req_imageSend> editImageList) {
		this.editImageList = editImageList;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	/**
	 * This getter is named after the field itself, iscustomcolor() rather than an is-prefixed bean
	 * name; iscustomcondition() has the same form.
	 */
	public boolean iscustomcolor() {
		return iscustomcolor;
	}

	public void setIscustomcolor(boolean iscustomcolor) {
		this.iscustomcolor = iscustomcolor;
	}

	public boolean iscustomcondition() {
		return iscustomcondition;
	}

	public void setIscustomcondition(boolean iscustomcondition) {
		this.iscustomcondition = iscustomcondition;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public Model_DaltaList getObjMake() {
		return objMake;
	}

	public void setObjMake(Model_DaltaList objMake) {
		this.objMake = objMake;
	}

	public Model_DaltaList getObjModel() {
		return objModel;
	}

	public void setObjModel(Model_DaltaList objModel) {
		this.objModel = objModel;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
