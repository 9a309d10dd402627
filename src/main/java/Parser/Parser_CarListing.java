/*
 * Builds a Model_MainCarListing from the sellingList array under GetSellingListResult, with one
 * Model_Car per entry holding its fields and image URLs. After the loop the isnext flag and the
 * car list are stored on the wrapper. Any exception is logged and the wrapper is returned anyway.
 */
package Parser;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_MainCarListing;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_CarListing extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {

        Model_MainCarListing modelList = new Model_MainCarListing();
        ArrayList<Model_Car> arr_car = new ArrayList<>();
        try {

            JSONObject JSONVal = objJSON.getJSONObject("GetSellingListResult");
            JSONArray valmainlist = JSONVal.getJSONArray("sellingList");

            for (int i = 0; i < valmainlist.length(); i++) {
                JSONObject vallist = valmainlist.getJSONObject(i);
                Model_Car objModel = new Model_Car();
                objModel.setCarid(vallist.optString("id"));
                objModel.setDistance(vallist.optString("distance"));
                objModel.setMake(vallist.optString("make"));
                objModel.setModel(vallist.optString("model"));
                objModel.setMiles(vallist.optString("miles"));
                objModel.setPrice(vallist.optString("price"));
                objModel.setStatus(vallist.optString("status"));
                // Year and imagelist use get reads, so one entry lacking either throws and ends
                // parsing for the whole list.
                objModel.setYear(vallist.getString("year"));
                JSONArray objimgarr = vallist.getJSONArray("imagelist");
                ArrayList<String> arr_images = new ArrayList<>();
                for (int j = 0; j < objimgarr.length(); j++) {
                    arr_images.add(objimgarr.optString(j));
                }
                objModel.setList_image(arr_images);

                arr_car.add(objModel);
            }
            modelList.setIsNext(JSONVal.optInt("isnext"));
            Log.e("Parser_CarListing", "" + arr_car.size());
            modelList.setArr_carlisting(arr_car);
        } catch (Exception e) {
            Log.e("exce Parser_CarListing", e.toString());
        }
        return modelList;
    }
}
