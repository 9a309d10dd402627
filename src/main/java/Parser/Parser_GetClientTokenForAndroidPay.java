/*
 * Builds a Res_GetClientTokenFroAndroidPay from the order number, client token and status under
 * GetClientTokenForApplepayResult.
 */
package Parser;

import Model.BaseModel;
import Model.Res_GetClientTokenFroAndroidPay;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_GetClientTokenForAndroidPay extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        // Stays null when that key is missing, so the caller receives null rather than an empty
        // model. Absent inner keys become empty strings.
        Res_GetClientTokenFroAndroidPay getClientTokenFroAndroidPay=null;
        try {
            JSONObject res=objJSON.getJSONObject("GetClientTokenForApplepayResult");
            getClientTokenFroAndroidPay=new Res_GetClientTokenFroAndroidPay(res.optString("OrderNumber"),res.optString("clienttoken"),res.optString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getClientTokenFroAndroidPay;
    }
}
