/*
 * Reads advertiseId and shareurl as strings from UploadAdvertiseResult into a Res_PostAdvertize.
 */
package Parser;

import Model.BaseModel;
import Model.Res_PostAdvertize;

import android.util.Log;

import org.json.JSONObject;

public class Parser_PostAdvertize extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        Res_PostAdvertize mainModel=new Res_PostAdvertize();
        JSONObject valJson;
        try {
            valJson=objJSON.getJSONObject("UploadAdvertiseResult");
            // Both keys are required. A missing one throws and is logged, and the model lacks that
            // value and any after it.
            mainModel.setPostid(valJson.getString("advertiseId"));
            mainModel.setPostUrl(valJson.getString("shareurl"));

        } catch (Exception e) {
            Log.e("exe is ",e.toString());
        }
        return mainModel;
    }
}
