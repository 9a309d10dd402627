/*
 * Parses the watch list into Model_Car entries, each with id, distance, make, model, miles, price,
 * status, year and image names, stored on a Model_MainCarListing. The car list is attached only
 * after every car parses, so one bad entry leaves the listing without cars.
 */
package Parser;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_MainCarListing;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_watchlist  extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {

        Model_MainCarListing modelList = new Model_MainCarListing();
        ArrayList<Model_Car> arr_car = new ArrayList<>();
        try {
            JSONArray valmainlist = objJSON.getJSONObject("getwatchlistResult").getJSONArray("watchlistCars");
            for (int i = 0; i < valmainlist.length(); i++) {
                JSONObject vallist = valmainlist.getJSONObject(i);
                Model_Car objModel = new Model_Car();

                // The JSON key id fills carid; optString turns missing fields into empty strings.
                objModel.setCarid(vallist.optString("id"));
                objModel.setDistance(vallist.optString("distance"));
                objModel.setMake(vallist.optString("make"));
                objModel.setModel(vallist.optString("model"));
                objModel.setMiles(vallist.optString("miles"));
                objModel.setPrice(vallist.optString("price"));
                objModel.setStatus(vallist.optString("status"));
                // year and imagelist are required, unlike the other fields; a car lacking either
                // aborts the whole list.
                objModel.setYear(vallist.getString("year"));

                JSONArray objimgarr = vallist.getJSONArray("imagelist");
                ArrayList<String> arr_images = new ArrayList<>();
                for (int j = 0; j < objimgarr.length(); j++) {
                    // Image entries are kept as strings in array order.
                    arr_images.add(objimgarr.optString(j));
                }
                objModel.setList_image(arr_images);
                arr_car.add(objModel);

            }
            Log.e("Parser_CarListing", "" + arr_car.size());

            modelList.setArr_carlisting(arr_car);


        } catch (Exception e) {
            Log.e("exce Parser_CarListing", e.toString());
        }


        return modelList;
    }

}
