/*
 * Holds only an int status, fixed by the constructor with no setter.
 */
package Model;

public class Res_PurchaseCreditForAndroidPay extends BaseModel {

	private int status;

	public Res_PurchaseCreditForAndroidPay(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
