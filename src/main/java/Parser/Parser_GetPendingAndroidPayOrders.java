/*
 * Builds a Res_GetAndroidPayOrders from status, ispreviouse, nonce and ordernumber under
 * GetPendingApplepayOrdersResult.
 */
package Parser;

import Model.BaseModel;
import Model.Res_GetAndroidPayOrders;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_GetPendingAndroidPayOrders extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        // Stays null if that key is missing. Absent inner keys become 0, false or an empty string
        // through the opt reads.
        Res_GetAndroidPayOrders getAndroidPayOrdersRes=null;
        try {
            JSONObject res=objJSON.getJSONObject("GetPendingApplepayOrdersResult");
            getAndroidPayOrdersRes=new Res_GetAndroidPayOrders(res.optInt("status"),
                    res.optBoolean("ispreviouse"),res.optString("nonce"),res.optString("ordernumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getAndroidPayOrdersRes;
    }

}
