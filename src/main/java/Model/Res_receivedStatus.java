/*
 * Holds a message id, a status and an update time as text; the time is not parsed here, so its
 * format is whatever the setter received.
 */
package Model;

public class Res_receivedStatus extends BaseModel {

	String messageid, status, updatedatetime;

	public String getMessageid() {
		return messageid;
	}

	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdatedatetime() {
		return updatedatetime;
	}

	public void setUpdatedatetime(String updatedatetime) {
		this.updatedatetime = updatedatetime;
	}
}
