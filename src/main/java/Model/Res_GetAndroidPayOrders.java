/*
 * Holds an int status, a boolean isPrevious, a nonce and an order number; the only constructor
 * sets all four, and the setters can change each one later.
 */
package Model;

public class Res_GetAndroidPayOrders extends BaseModel {

    /**
     * No constants here give status values a meaning, so code that compares it must know the
     * expected numbers itself.
     */
    private int status;
    private boolean isPrevious;
    private String nonce;
    private String orderNumber;

    public Res_GetAndroidPayOrders(int status, boolean isPrevious, String nonce, String orderNumber) {
        this.status = status;
        this.isPrevious = isPrevious;
        this.nonce = nonce;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The boolean accessors follow the is/set pattern: isPrevious() reads the isPrevious field and
     * setPrevious() writes it.
     */
    public boolean isPrevious() {
        return isPrevious;
    }

    public void setPrevious(boolean previous) {
        isPrevious = previous;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
