/*
 * Reads the PayPal order number and its status, both as strings, from the
 * GetOrderNumberForPaypalResult object into a Res_GetOrderNumber.
 */
package Parser;

import Model.BaseModel;
import Model.Res_GetOrderNumber;

import android.util.Log;

import org.json.JSONObject;

public class Parser_getOrderNumber extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_GetOrderNumber objModel = new Res_GetOrderNumber();
        try {
            JSONObject valJson = objJSON.getJSONObject("GetOrderNumberForPaypalResult");
            // The key is OrderNumber with capitals; optString leaves an empty string when it is
            // absent.
            objModel.setOrdernumber(valJson.optString("OrderNumber"));
            objModel.setStatus(valJson.optString("status"));

        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }

        return objModel;
    }

}
