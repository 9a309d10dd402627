/*
 * Wraps a list of Res_PendingPayPal entries; the getter returns the same list reference the setter
 * stored, or null if it was never set.
 */
package Model;

import java.util.ArrayList;

public class Res_getPendingPurchaseOrderPaypal extends BaseModel {

    private ArrayList<Res_PendingPayPal> list_pendingpaypal;

    public ArrayList<Res_PendingPayPal> getList_pendingpaypal() {
        return list_pendingpaypal;
    }

    public void setList_pendingpaypal(ArrayList<Res_PendingPayPal> list_pendingpaypal) {
        this.list_pendingpaypal = list_pendingpaypal;
    }
}
