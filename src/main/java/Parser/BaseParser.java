/*
 * Each subclass implements doParsing to turn a response JSONObject into a BaseModel.
 */
package Parser;

import Model.BaseModel;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseParser {
    protected ArrayList<BaseModel> modelList;

    public abstract BaseModel doParsing(JSONObject objJSON);
}
