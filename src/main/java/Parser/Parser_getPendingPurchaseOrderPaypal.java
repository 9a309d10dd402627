/*
 * Converts the pending purchase order list into Res_PendingPayPal entries, each holding order
 * number, order id, status, transaction id and insert time as strings, stored on a
 * Res_getPendingPurchaseOrderPaypal.
 */
package Parser;

import Model.BaseModel;
import Model.Res_PendingPayPal;
import Model.Res_getPendingPurchaseOrderPaypal;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_getPendingPurchaseOrderPaypal extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_getPendingPurchaseOrderPaypal objModel = new Res_getPendingPurchaseOrderPaypal();
        try {

            // Both the wrapper object and its orderlist array are required; without either the
            // returned model has no list set.
            JSONArray valmainlist = objJSON.getJSONObject("GetPeindingPurchaseOrderResult").getJSONArray("orderlist");
            ArrayList<Res_PendingPayPal> list_pendingpaypal = new ArrayList<>();
            for (int i = 0; i < valmainlist.length(); i++) {

                JSONObject vallist = valmainlist.getJSONObject(i);
                Res_PendingPayPal pendingPayPal = new Res_PendingPayPal();
                // Entry fields use optString, so missing ones become empty strings rather than
                // ending the parse.
                pendingPayPal.setOrdernumber(vallist.optString("ordernumber"));
                pendingPayPal.setOrderid(vallist.optString("orderid"));
                pendingPayPal.setStatus(vallist.optString("status"));
                pendingPayPal.setTransactionid(vallist.optString("transactionid"));
                pendingPayPal.setInsertdatetime(vallist.optString("insertdatetime"));

                list_pendingpaypal.add(pendingPayPal);
            }
            // Attached only after the loop, so a non-object element leaves the list unset.
            objModel.setList_pendingpaypal(list_pendingpaypal);

        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }

        return objModel;
    }

}
