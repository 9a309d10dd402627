/*
 * Parses the conversation list into a Res_getMessageList container whose model array holds one
 * Res_getMessageList per conversation, each carrying message text, participants, advertisement,
 * message count and car make, model and year.
 */
package Parser;

import Model.BaseModel;
import Model.Res_getMessageList;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_getMessageList extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {

        Res_getMessageList mainModel = new Res_getMessageList();
        ArrayList<BaseModel> modelList = new ArrayList<>();

        try {

            // Both the wrapper and its list are required; if either is missing the loop never runs
            // and an empty array is returned.
            JSONArray arrayJson = (objJSON.getJSONObject("getconversionlistResult")).getJSONArray("list");


            for (int i = 0; i < arrayJson.length(); i++) {
                JSONObject json = arrayJson.getJSONObject(i);
                Res_getMessageList objModel = new Res_getMessageList();

                // optString fills absent keys with an empty string, so a sparse entry still
                // produces a model.
                objModel.setConversionid(json.optString("conversionid"));
                objModel.setMessage(json.optString("message"));
                objModel.setMessagetype(json.optString("messagetype"));
                objModel.setSenderid(json.optString("senderid"));
                objModel.setAdvertiseid(json.optString("advertiseid"));
                objModel.setBuyerid(json.optString("buyerid"));
                objModel.setUsername(json.optString("username"));
                objModel.setLastmessageid(json.optString("lastmessageid"));
                objModel.setMessagedatetime(json.optString("messagedatetime"));
                objModel.setUserid(json.optString("userid"));
                objModel.setProfilepic(json.optString("profilepic"));
                objModel.setImagename(json.optString("imagename"));
                objModel.setMessagecount(json.optString("messagecount"));
                objModel.setMake(json.optString("make"));
                objModel.setModel(json.optString("model"));
                objModel.setYear(json.optString("year"));


                modelList.add(objModel);

            }

        } catch (Exception e) {
            Log.e("parser list", "" + e);
        }
        // Set outside the try, so the container always gets an array, and entries parsed before a
        // non-object element are kept.
        mainModel.setModelArray(modelList);
        return mainModel;
    }


}
