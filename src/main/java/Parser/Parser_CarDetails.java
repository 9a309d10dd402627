/*
 * Turns a car-listing response into a Res_CarDetails by reading the GetCarListingResult object
 * field by field. Most fields use opt reads, which fall back to 0 or an empty string. Year, miles
 * and imagelist use get reads, which throw when absent. A JSONException only prints a stack trace,
 * so the caller still receives the model with whatever was set before the failure.
 */
package Parser;

import Model.BaseModel;
import Model.Res_CarDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser_CarDetails extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {
        Res_CarDetails objModel = new Res_CarDetails();
        try {

            // Throws when GetCarListingResult is missing or not an object, and then no field is
            // set.
            JSONObject JSONVal = objJSON.getJSONObject("GetCarListingResult");
            objModel.setAdvertiseId(JSONVal.optInt("advertiseId"));
            objModel.setColor(JSONVal.optString("color"));
            objModel.setCond(JSONVal.optString("condition"));
            objModel.setCyli(JSONVal.optString("cylinder"));
            objModel.setDesc(JSONVal.optString("description"));
            objModel.setDist(JSONVal.optInt("distance"));
            objModel.setEngine(JSONVal.optString("engine"));
            objModel.setLat(JSONVal.optString("latitude"));
            objModel.setLog(JSONVal.optString("longitude"));
            objModel.setMake(JSONVal.optString("make"));
            objModel.setModel(JSONVal.optString("model"));
            objModel.setPrice(JSONVal.optString("price"));
            objModel.setRegdate(JSONVal.optString("registerDateTime"));
            objModel.setSellname(JSONVal.optString("sellername"));
            objModel.setStatus(JSONVal.optInt("status"));
            objModel.setSharelink(JSONVal.optString("sharelink"));
            objModel.setTitle(JSONVal.optString("title"));
            objModel.setTrans(JSONVal.optString("transmission"));
            objModel.setUserId(JSONVal.optInt("userId"));
            String vinval;
            // Any positive count, such as 2, gives Purchase; 0, a negative or an absent value
            // gives Unavailable.
            if (JSONVal.optInt("vinstatus") > 0) {
                vinval = "Purchase";
            } else {
                vinval = "Unavailable";
            }
            objModel.setVinstatus(vinval);
            objModel.setVin(JSONVal.optString("vin"));
            // Empty until the first entry of a non-empty imagelist replaces it below.
            objModel.setImage("");
            // A missing year or miles throws here, so the image list step never runs and imagelist
            // stays unset.
            objModel.setYear(JSONVal.getString("year"));
            objModel.setMiles(JSONVal.getString("miles"));

            // An empty array leaves image empty and imagelist empty.
            JSONArray valmainlist = JSONVal.getJSONArray("imagelist");
            ArrayList<String> arr_images = new ArrayList<>();
            if (valmainlist != null) {
                if (valmainlist.length() > 0) {
                    objModel.setImage(valmainlist.optString(0));
                    // The loop starts at index 0, so imagelist also contains the entry already
                    // stored as image.
                    for (int i = 0; i < valmainlist.length(); i++) {
                        arr_images.add(valmainlist.optString(i));
                    }
                }

            }
            objModel.setImagelist(arr_images);


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return objModel;
    }
}
