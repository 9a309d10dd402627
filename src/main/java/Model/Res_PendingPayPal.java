/*
 * Holds five text values for one order record, insertdatetime, orderid, ordernumber, status and
 * transactionid, each stored as given.
 */
package Model;

public class Res_PendingPayPal extends BaseModel {

	String insertdatetime, orderid, ordernumber, status, transactionid;

	public void setInsertdatetime(String insertdatetime) {
		this.insertdatetime = insertdatetime;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTransactionid(String transactionid) {
		this.transactionid = transactionid;
	}
}
