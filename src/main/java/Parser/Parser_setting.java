/*
 * Reads the integer profile-update result, stored directly under UpdateUserProfileResult, into a
 * Res_result.
 */
package Parser;

import Model.BaseModel;
import Model.Res_result;

import android.util.Log;

import org.json.JSONObject;

public class Parser_setting extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_result objModel = new Res_result();
        try {
            // A missing or non-numeric value leaves the default result in place.
            int result = objJSON.getInt("UpdateUserProfileResult");
            objModel.setResult(result);

        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }

}
