/*
 * Fills a LocationDetail from a zip lookup: the coordinates, city, state and zip code come from
 * the location object under GetLocationFromZipResult, and the status comes from that outer object.
 */
package Parser;

import Model.BaseModel;
import Model.LocationDetail;

import android.util.Log;

import org.json.JSONObject;

public class Parser_LocationByZip extends BaseParser {
    @Override
    public BaseModel doParsing(JSONObject objJSON) {

        LocationDetail objModel=new LocationDetail();
        JSONObject JSONVal,locationJson;

        try {
            JSONVal = objJSON.getJSONObject("GetLocationFromZipResult");
            locationJson = JSONVal.getJSONObject("location");

            objModel.setLatitude(locationJson.optString("Lat"));
            objModel.setLongitude(locationJson.optString("Lon"));
            objModel.setCity(locationJson.optString("City"));
            objModel.setState(locationJson.optString("State"));
            objModel.setZip(locationJson.optString("ZipCode"));
            // Taken from the outer object, with 0 when the key is absent.
            objModel.setStatus(JSONVal.optInt("status",0));

        } catch (Exception e) {
            Log.e("parsing loc resut",""+e);
            // Any failure, such as a missing location object, also leaves status 0, matching a
            // reported 0 status.
            objModel.setStatus(0);
        }

        return objModel;
    }
}
