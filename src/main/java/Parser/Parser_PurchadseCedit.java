/*
 * Copies the status string from PurcaseCreditForPaypalResult into a Res_Purchase.
 */
package Parser;

import Model.BaseModel;
import Model.Res_Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_PurchadseCedit extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        Res_Purchase res_purchase = new Res_Purchase();
        try {
            JSONObject jsonObject = objJSON.getJSONObject("PurcaseCreditForPaypalResult");
            // getString throws on a missing status; the error is printed and status stays unset,
            // but the model is still returned.
            res_purchase.setStatus(jsonObject.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res_purchase;
    }
}
