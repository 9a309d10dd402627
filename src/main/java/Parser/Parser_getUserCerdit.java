/*
 * Reads the user's credit, an integer usercredit inside GetUserCreditResult, into the result field
 * of a Res_result.
 */
package Parser;

import Model.BaseModel;
import Model.Res_result;

import android.util.Log;

import org.json.JSONObject;

public class Parser_getUserCerdit extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_result objModel = new Res_result();
        try {
            JSONObject JSONVal = objJSON.getJSONObject("GetUserCreditResult");
            // getInt throws when usercredit is absent or not numeric, leaving the default result.
            objModel.setResult(JSONVal.getInt("usercredit"));


        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }

}
