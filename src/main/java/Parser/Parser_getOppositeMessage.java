/*
 * Parses the messages of one conversation into Res_ConversationDetail models collected in a
 * Res_mainConvesation. The container and its list are instance fields, so every call on the same
 * parser appends to one list and returns the same object.
 */
package Parser;

import Model.BaseModel;
import Model.Res_ConversationDetail;
import Model.Res_mainConvesation;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_getOppositeMessage extends BaseParser {
    Res_mainConvesation objMainModel = new Res_mainConvesation();
    ArrayList<Res_ConversationDetail> modelList = new ArrayList<>();

    public BaseModel doParsing(JSONObject objJSON) {
        try {

            JSONArray jsonArray = (objJSON.getJSONObject("GetOppositeMessageResult")).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Res_ConversationDetail objModel = new Res_ConversationDetail();

                // All ten keys are required; a missing one stops the loop, keeping earlier
                // messages and dropping this and later ones.
                objModel.setConversionid(json.getString("conversionid"));
                objModel.setMessage(json.getString("message"));
                objModel.setMessagetype(json.getString("messagetype"));
                objModel.setSenderid(json.getString("senderid"));
                objModel.setImagemessageid(json.getString("imagemessageid"));
                // The senderpic key is stored as the profile picture.
                objModel.setProfilepic(json.getString("senderpic"));
                objModel.setImageurl(json.getString("imageurl"));
                objModel.setMessageid(json.getString("messageid"));
                objModel.setSentdatetime(json.getString("sentdatetime"));
                objModel.setRecievedatetime(json.getString("recievedatetime"));


                modelList.add(objModel);


            }


        } catch (Exception e) {
            Log.e("Exception Messsage parser", "" + e);
        }
        // Runs even after a failure, attaching whatever messages were parsed.
        objMainModel.setModelList(modelList);
        return objMainModel;
    }

}
