/*
 * Turns a searched-VIN response into a Res_PurchaedVINList holding the status and the VIN strings
 * from the vinlist array.
 */
package Parser;

import Model.BaseModel;
import Model.Res_PurchaedVINList;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_PurchasedVIN extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Res_PurchaedVINList objModel = new Res_PurchaedVINList();
        try {
            JSONObject JSONVal = objJSON.getJSONObject("GetSearchedVINResult");
            // optInt gives 0 when status is missing or not numeric.
            objModel.setStatus(JSONVal.optInt("status"));
            JSONArray valmainlist = JSONVal.getJSONArray("vinlist");
            ArrayList<String> list_vin = new ArrayList<>();
            // The list keeps the array's order; a missing vinlist throws before
            // setList_purchasedVIN, so the model keeps only its status.
            for (int i = 0; i < valmainlist.length(); i++) {
                list_vin.add(valmainlist.optString(i));
            }
            objModel.setList_purchasedVIN(list_vin);

        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }

}
