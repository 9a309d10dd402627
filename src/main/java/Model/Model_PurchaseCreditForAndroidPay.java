/*
 * Holds a nonce and an order number as text, plus a previous flag that stays false until it is
 * set.
 */
package Model;

public class Model_PurchaseCreditForAndroidPay extends BaseModel {

	String nonce, orderNo;
	boolean previous;

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public boolean isPrevious() {
		return previous;
	}

	public void setPrevious(boolean previous) {
		this.previous = previous;
	}
}
