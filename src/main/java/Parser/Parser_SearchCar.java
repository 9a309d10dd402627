/*
 * Parses a search response into a plain BaseModel whose name is the searchfor text and whose model
 * array holds one Res_SearchCar per searchresult entry, each with display name, make id and model
 * id.
 */
package Parser;

import Model.BaseModel;
import Model.Res_SearchCar;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_SearchCar extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {

        BaseModel mainModel = new BaseModel();
        ArrayList<BaseModel> modelList = new ArrayList<>();

        try {
            JSONObject mainJson = objJSON.getJSONObject("GetSearchListResult");
            mainModel.setName(mainJson.optString("searchfor"));

            JSONArray arrayJson = mainJson.getJSONArray("searchresult");

            for (int i = 0; i < arrayJson.length(); i++) {

                JSONObject valJson = arrayJson.getJSONObject(i);
                Res_SearchCar objModel = new Res_SearchCar();

                objModel.setDisplayname(valJson.getString("displayname"));
                objModel.setMakeid(valJson.getString("makeid"));
                objModel.setModelid(valJson.getString("modelid"));

                modelList.add(objModel);


            }
            // The list is attached only after every entry parses; one entry missing displayname,
            // makeid or modelid leaves the model with its name but no array set.
            mainModel.setModelArray(modelList);

        } catch (Exception e) {
            Log.e("Exc search parser", "" + e.toString());
        }

        return mainModel;
    }

}
