/*
 * Reads a vehicle history report's id, link and the user's credit as strings, plus an integer
 * status, into a Res_vhrReport.
 */
package Parser;

import Model.BaseModel;
import Model.Res_vhrReport;

import android.util.Log;

import org.json.JSONObject;

public class Parser_vhrReport extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {

        Res_vhrReport objModel = new Res_vhrReport();
        try {
            JSONObject jsondata = objJSON.getJSONObject("GetVhrResult");
            objModel.setReportid(jsondata.getString("reportid"));
            objModel.setReportlink(jsondata.getString("reportlink"));
            objModel.setUsercredit(jsondata.getString("usercredit"));
            // status is read last and with optInt, so it is set only if the three required strings
            // exist, and defaults to 0.
            objModel.setStatus(jsondata.optInt("status"));
        } catch (Exception e) {
            Log.e("Exc from parser set ", "" + e.toString());
        }
        return objModel;
    }

}
