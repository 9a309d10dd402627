/*
 * Reads the status integer of a credit-purchase response into a Res_PurchaseCreditForAndroidPay
 * model, returning null when the wrapper object or its status is absent.
 */
package Parser;

import Model.BaseModel;
import Model.Res_PurchaseCreditForAndroidPay;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_PurchaseCreditForAndroidPay extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        JSONObject res;
        Res_PurchaseCreditForAndroidPay res_purchaseCreditForAndroidPay = null;
        try {
            res = objJSON.getJSONObject("PurchaseCreditForApplepayResult");
            // The cast needs status stored as a JSON integer, and no model exists until this line
            // succeeds.
            res_purchaseCreditForAndroidPay = new Res_PurchaseCreditForAndroidPay((Integer) res.get("status"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res_purchaseCreditForAndroidPay;
    }
}
