/*
 * Holds the full record of one car: four ints (advertiseId, dist, status and userId), twenty
 * strings, and a list of image strings. Values go in through setters and come out unchanged;
 * nothing is parsed or validated.
 */
package Model;

import java.util.ArrayList;

public class Res_CarDetails extends BaseModel {

	/**
	 * These four are ints, so a missing value reads as 0 rather than null, and a real 0 cannot be
	 * told apart from an unset one.
	 */
	int advertiseId, dist, status, userId;
	/**
	 * Twenty strings, including numeric-looking ones such as price, miles and year; each is null
	 * until set.
	 */
	String color, cond, cyli, desc, engine, image, lat, log, make, miles, model, price, regdate, sellname, sharelink, title, trans, vin, vinstatus, year;
	/**
	 * The list is returned by reference, so edits to the list from getImagelist change this
	 * object.
	 */
	ArrayList<String> imagelist;

	public int getAdvertiseId() {
		return advertiseId;
	}

	public void setAdvertiseId(int advertiseId) {
		this.advertiseId = advertiseId;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCond() {
		return cond;
	}

	public void setCond(String cond) {
		this.cond = cond;
	}

	public String getCyli() {
		return cyli;
	}

	public void setCyli(String cyli) {
		this.cyli = cyli;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * dist is a whole number, unlike the String distance in Model_Car, so copying values between
	 * the two needs a conversion.
	 */
	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public ArrayList<String> getImagelist() {
		return imagelist;
	}

	public void setImagelist(ArrayList<String> imagelist) {
		this.imagelist = imagelist;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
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

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getSellname() {
		return sellname;
	}

	public void setSellname(String sellname) {
		this.sellname = sellname;
	}

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}

	/**
	 * status is an int here but a String in Model_Car, so the two cannot be compared directly.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTrans() {
		return trans;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getVinstatus() {
		return vinstatus;
	}

	public void setVinstatus(String vinstatus) {
		this.vinstatus = vinstatus;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
