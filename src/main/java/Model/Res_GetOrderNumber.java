/*
 * Holds an order number and a status as text; status is a String here, unlike the int status of
 * Res_GetClientTokenFroAndroidPay.
 */
package Model;

public class Res_GetOrderNumber extends BaseModel {

	String ordernumber, status;

	public String getOrdernumber() {
		return ordernumber;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
