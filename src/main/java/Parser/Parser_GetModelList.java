/*
 * Turns the modelList array under GetModelListResult into Model_DaltaList items, with modelId as
 * the id and model as the name, and attaches them to a plain BaseModel through setModelArray.
 */
package Parser;

import Model.BaseModel;
import Model.Model_DaltaList;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_GetModelList extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON)
    {
        BaseModel mainModel=new BaseModel();
        JSONObject tempJson;

        JSONArray modelArray;
        try {
            tempJson=objJSON.getJSONObject("GetModelListResult");
            modelArray=tempJson.getJSONArray("modelList");

            // The list is attached only after the loop, so one entry missing modelId or model
            // drops every item and the returned BaseModel carries no model array.
            ArrayList<BaseModel> templist=new ArrayList<>();
            Model_DaltaList model;
            for(int i=0;i<modelArray.length();i++)
            {
                model=new Model_DaltaList();
                JSONObject objJson=modelArray.getJSONObject(i);
                model.setDid(objJson.getString("modelId"));
                model.setDname(objJson.getString("model"));
                templist.add(model);

            }
            mainModel.setModelArray(templist);
        } catch (Exception e) {
            Log.e("exc is",e.toString());
        }
        return mainModel;
    }

}
