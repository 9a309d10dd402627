/*
 * Stores the top-level DeleteAdvertiseImageResult string in a Res_DeleteImages.
 */
package Parser;

import Model.BaseModel;
import Model.Res_DeleteImages;

import android.util.Log;

import org.json.JSONObject;

public class Parser_DeleteImages extends BaseParser
{

    @Override
    public BaseModel doParsing(JSONObject objJSON)
    {
        Res_DeleteImages objModel =  new Res_DeleteImages();

        try
        {
            // getString throws when the key is absent, and then the field stays unset and only a
            // log line records it.
            objModel.setDeleteResult(objJSON.getString("DeleteAdvertiseImageResult"));
        }
        catch (Exception e) {
            Log.e("parse is",e.toString());
        }

        return objModel;
    }




}
