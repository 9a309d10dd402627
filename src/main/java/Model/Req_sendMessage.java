/*
 * Holds a message text with senderid, conversionid and localid strings.
 */
package Model;

public class Req_sendMessage extends BaseModel {

	/**
	 * localid is a String here but an int in Res_sendMessage, so comparing the two needs a
	 * conversion.
	 */
	String conversionid, localid, message, senderid;

	public String getConversionid() {
		return conversionid;
	}

	public void setConversionid(String conversionid) {
		this.conversionid = conversionid;
	}

	public String getLocalid() {
		return localid;
	}

	public void setLocalid(String localid) {
		this.localid = localid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSenderid() {
		return senderid;
	}

	public void setSenderid(String senderid) {
		this.senderid = senderid;
	}
}
