/*
 * Reads the integer result of an advertisement status change, held directly under
 * ChangeAdvertiseStatusResult, into a Res_result.
 */
package Parser;

import Model.BaseModel;
import Model.Res_result;

import android.util.Log;

import org.json.JSONObject;

public class Parser_makSold extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_result objModel = new Res_result();
        try {
            // On a missing or non-numeric value the result keeps its default.
            int result = objJSON.getInt("ChangeAdvertiseStatusResult");
            objModel.setResult(result);


        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }


}
