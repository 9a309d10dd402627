/*
 * Parses the received status of sent messages into Res_receivedStatus entries, each with message
 * id, status and update time, collected in a Res_mainReceivedStatus kept as an instance field, so
 * repeated calls on one parser return the same container.
 */
package Parser;

import Model.BaseModel;
import Model.Res_mainReceivedStatus;
import Model.Res_receivedStatus;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_receivedStatus extends BaseParser {
    Res_mainReceivedStatus objModel = new Res_mainReceivedStatus();

    public BaseModel doParsing(JSONObject objJSON) {

        try {
            Log.e("Received json is ", objJSON.toString());
            ArrayList<Res_receivedStatus> modelArray = new ArrayList<>();
            JSONArray jsonArray = (objJSON.getJSONObject("getMesageRecieveStatusResult")).getJSONArray("messagelist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // This loop-local objModel shadows the field; after the loop the name refers to
                // the container again.
                Res_receivedStatus objModel = new Res_receivedStatus();

                objModel.setMessageid(json.getString("messageid"));
                objModel.setStatus(json.getString("status"));
                objModel.setUpdatedatetime(json.getString("updatedatetime"));

                modelArray.add(objModel);


            }
            // Reached only if every entry has all three keys; otherwise the container keeps
            // whatever array it held before.
            objModel.setObjectarray(modelArray);

        } catch (Exception e) {
            Log.e("Exception recevstatus", "" + e);
        }
        return objModel;
    }

}
