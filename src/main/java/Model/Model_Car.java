/*
 * Describes one car as text fields plus a list of image strings, with no checks and no derived
 * values.
 */
package Model;

import java.util.ArrayList;

public class Model_Car extends BaseModel {

	/**
	 * All ten values are strings, including price, miles, year and distance, so sorting or
	 * arithmetic on them needs parsing first; unset ones read as null.
	 */
	String carid, distance, isfromview, make, miles, model, price, shareurl, status, year;
	/**
	 * The list is stored and returned by reference, so changes to the list obtained from
	 * getList_image show up in this object.
	 */
	ArrayList<String> list_image;

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIsfromview() {
		return isfromview;
	}

	public void setIsfromview(String isfromview) {
		this.isfromview = isfromview;
	}

	public ArrayList<String> getList_image() {
		return list_image;
	}

	public void setList_image(ArrayList<String> list_image) {
		this.list_image = list_image;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	/**
	 * status is a String here, unlike the int status of LocationDetail.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
