/*
 * Fills a Res_DataList with eight lists of id and name pairs, one for each array under
 * GetFieldDetailsResult: make, color, cylinder, engine, title, transmission, year and condition.
 * Each array goes through setData, which turns its entries into Model_DaltaList items.
 */
package Parser;

import Model.BaseModel;
import Model.Model_DaltaList;
import Model.Res_DataList;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_DataList extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        Res_DataList mainModel=new Res_DataList();
        JSONObject valJson;
        try {
            valJson=objJSON.getJSONObject("GetFieldDetailsResult");



            // The lists are set in this order, and a missing array key throws at its call. For
            // example, with no colormodel, makelist is kept but cylinder through condition are
            // never filled.
            mainModel.setMakelist(setData(valJson.getJSONArray("makelist")));
            mainModel.setColotlist(setData(valJson.getJSONArray("colormodel")));
            mainModel.setCylinderlist(setData(valJson.getJSONArray("cylindermodel")));
            mainModel.setEnginelist(setData(valJson.getJSONArray("enginemodel")));
            mainModel.setTitlelist(setData(valJson.getJSONArray("titlemodel")));
            mainModel.setTransmissionlist(setData(valJson.getJSONArray("transmissionmodel")));
            mainModel.setYearlist(setData(valJson.getJSONArray("yearmodel")));
            mainModel.setConditionlist(setData(valJson.getJSONArray("conditionmodel")));

        } catch (Exception e) {

            Log.e("Exe is",e.toString());
        }
        return mainModel;
    }

    /**
     * An entry lacking id or name ends the loop, but the catch is local, so the items parsed
     * before it are returned and the caller goes on to the next array.
     */
    private ArrayList<Model_DaltaList> setData(JSONArray json)
    {
        JSONObject tempJson;
        ArrayList<Model_DaltaList> tempArray=new ArrayList<>();
        try
        {
            for (int i=0;i<json.length();i++)
            {
                tempJson=json.getJSONObject(i);
                Model_DaltaList objModel =new Model_DaltaList();
                objModel.setDid(tempJson.getString("id"));
                objModel.setDname(tempJson.getString("name"));
                tempArray.add(objModel);
            }

        } catch (Exception e) {
            Log.e("Exc is :",e.toString());
        }


        return tempArray;
    }
}
