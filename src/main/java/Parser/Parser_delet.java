/*
 * Reads the integer delete-advertisement result, stored directly at the top level, into a
 * Res_result.
 */
package Parser;

import Model.BaseModel;
import Model.Res_result;

import android.util.Log;

import org.json.JSONObject;

public class Parser_delet extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_result objModel = new Res_result();
        try {

            // A missing or non-numeric value is logged and the model keeps its default result.
            int result = objJSON.getInt("DeleteAdvertiseResult");
            objModel.setResult(result);


        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }

}
