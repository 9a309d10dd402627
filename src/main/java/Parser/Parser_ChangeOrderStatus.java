/*
 * Reads status and result as ints from ChangePurchaseOrderStatusResult into a Res_result.
 */
package Parser;

import Model.BaseModel;
import Model.Res_result;

import android.util.Log;

import org.json.JSONObject;

public class Parser_ChangeOrderStatus extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {

        Res_result objModel=new Res_result();
        JSONObject valJson;
        try {
            valJson=objJSON.getJSONObject("ChangePurchaseOrderStatusResult");

            // optInt gives 0 for an absent or non-numeric value. If the wrapper object itself is
            // missing, the exception is logged and neither setter runs.
            objModel.setStatus(valJson.optInt("status"));
            objModel.setResult(valJson.optInt("result"));

        } catch (Exception e) {
            Log.e("Exc from parser set ",""+e.toString());
        }
        return objModel;
    }

}
