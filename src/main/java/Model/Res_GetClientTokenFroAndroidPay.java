/*
 * Holds an order number, a client token and an int status, all fixed by the constructor with no
 * setters.
 */
package Model;

public class Res_GetClientTokenFroAndroidPay extends BaseModel {

	private String orderNumber, clientToken;
	private int status;

	/**
	 * status arrives as text; anything that is not a number counts as 0.
	 */
	public Res_GetClientTokenFroAndroidPay(String orderNumber, String clientToken, String status) {
		this.orderNumber = orderNumber;
		this.clientToken = clientToken;
		try {
			// trim lets " 1 " parse to 1; a null status throws NullPointerException, which the
			// RuntimeException catch also turns into 0.
			this.status = Integer.parseInt(status.trim());
		} catch (RuntimeException e) {
			this.status = 0;
		}
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getClientToken() {
		return clientToken;
	}

	public int getStatus() {
		return status;
	}
}
