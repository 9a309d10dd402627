/*
 * Builds a Req_BasePostAdvertise prefilled from an advertisement fetched for editing: scalar
 * fields as strings, two custom flags, the image list, and the selected make and model as
 * Model_DaltaList id-name pairs. Every read uses getString or getJSONObject, so the first missing
 * key ends parsing; fields set before it stay filled and the rest keep their defaults.
 */
package Parser;

import Model.BaseModel;
import Model.Model_DaltaList;
import Model.Req_BasePostAdvertise;
import Model.Req_imageSend;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_getEditCarDetail extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Req_BasePostAdvertise objModel = new Req_BasePostAdvertise();
        try {

            JSONObject mainJson = objJSON.getJSONObject("GetCarForUpdateResult");
            // Fields are set in the order below, which decides what survives a partial parse; for
            // example, a missing vin leaves year, location, price and everything after it unset.
            objModel.setAdvertiseid(mainJson.getString("advertiseid"));
            objModel.setColor(mainJson.getString("color"));
            objModel.setCondition(mainJson.getString("condition"));
            objModel.setCustomcolor(mainJson.getString("customcolor"));
            objModel.setCustomcondition(mainJson.getString("customcondition"));
            objModel.setCylinder(mainJson.getString("cylinder"));
            objModel.setDescription(mainJson.getString("description"));
            objModel.setTitle(mainJson.getString("title"));
            objModel.setTransmission(mainJson.getString("transmission"));
            objModel.setVin(mainJson.getString("vin"));
            objModel.setYear(mainJson.getString("year"));
            objModel.setLatitude(mainJson.getString("latitude"));
            objModel.setLongitude(mainJson.getString("longitude"));
            objModel.setPrice(mainJson.getString("price"));
            objModel.setMiles(mainJson.getString("miles"));
            objModel.setEngine(mainJson.getString("engine"));
            objModel.setCity(mainJson.getString("city"));
            objModel.setState(mainJson.getString("state"));
            // Only the exact string false clears the flag; any other text, such as False or 0,
            // sets it to true.
            if (mainJson.getString("iscustomcolor").equals("false")) {
                objModel.setIscustomcolor(false);
            } else
                objModel.setIscustomcolor(true);
            if (mainJson.getString("iscustomcondition").equals("false")) {
                objModel.setIscustomcondition(false);
            } else
                objModel.setIscustomcondition(true);

            // Each image keeps its server id alongside its name, in array order.
            JSONArray imgList = mainJson.getJSONArray("imagelist");
            ArrayList<Req_imageSend> editImageList = new ArrayList<>();
            for (int i = 0; i < imgList.length(); i++) {
                Req_imageSend imageModel = new Req_imageSend();
                JSONObject objJson = imgList.getJSONObject(i);

                imageModel.setImageid(objJson.getString("imageid"));
                imageModel.setImagename(objJson.getString("imagename"));

                editImageList.add(imageModel);
            }
            // The image list is attached only after all of its entries parse.
            objModel.setEditImageList(editImageList);

            // The make object uses the keys makeId and make, and the model object below uses
            // modelId and model; both map to did and dname.
            JSONObject makeJson = mainJson.getJSONObject("makemodel");
            Model_DaltaList objMake = new Model_DaltaList();
            objMake.setDid(makeJson.getString("makeId"));
            objMake.setDname(makeJson.getString("make"));
            objModel.setObjMake(objMake);

            JSONObject modeljson = mainJson.getJSONObject("selectedmodel");
            Model_DaltaList model = new Model_DaltaList();
            model.setDid(modeljson.getString("modelId"));
            model.setDname(modeljson.getString("model"));
            objModel.setObjModel(model);


        } catch (Exception e) {
            Log.e("Excep is", e.toString());
        }
        return objModel;
    }
}
