/*
 * Holds one entry of a message list: advertiseid, buyerid, conversionid, senderid, userid and
 * lastmessageid; the car's make, model and year; the message text with its count, time and type;
 * and a username, profilepic and imagename.
 */
package Model;

public class Res_getMessageList extends BaseModel {

	/**
	 * All seventeen values are strings, including messagecount, messagedatetime and year, so
	 * counting, ordering by time or comparing years needs parsing first; each is null until set.
	 */
	String advertiseid, buyerid, conversionid, imagename, isfromview, lastmessageid, make, message, messagecount, messagedatetime, messagetype, model, profilepic, senderid, userid, username, year;

	public String getAdvertiseid() {
		return advertiseid;
	}

	public void setAdvertiseid(String advertiseid) {
		this.advertiseid = advertiseid;
	}

	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}

	public String getConversionid() {
		return conversionid;
	}

	public void setConversionid(String conversionid) {
		this.conversionid = conversionid;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	/**
	 * isfromview is a String, as in Model_Car, so its value is whatever text the setter received.
	 */
	public String getIsfromview() {
		return isfromview;
	}

	public void setIsfromview(String isfromview) {
		this.isfromview = isfromview;
	}

	public void setLastmessageid(String lastmessageid) {
		this.lastmessageid = lastmessageid;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * A count such as "3" comes back as that text, never as a number.
	 */
	public String getMessagecount() {
		return messagecount;
	}

	public void setMessagecount(String messagecount) {
		this.messagecount = messagecount;
	}

	public void setMessagedatetime(String messagedatetime) {
		this.messagedatetime = messagedatetime;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getProfilepic() {
		return profilepic;
	}

	public void setProfilepic(String profilepic) {
		this.profilepic = profilepic;
	}

	public void setSenderid(String senderid) {
		this.senderid = senderid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
