/*
 * Fetches a watch list. The caller's latitude, longitude and advertisement id list go into a JSON
 * body for the getwatchlist endpoint, and the public isMasking field is copied into objIsMasking.
 * sendRequestToServer then sends the body, with Parser_watchlist set for the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_watchlist;

import Parser.Parser_watchlist;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_watchlist extends BaseRequest {
    /**
     * This field is read only inside sendRequest, so assign it before calling that method.
     */
    public MyEnum.isMasking isMasking;
    public Request_watchlist(Activity act, MyEnum.displayProgress isshow){
        this.activityProgress=act;
        objDisplayEnum=isshow;
    }

    @Override
    public void sendRequest(onReply objReplyMetho, BaseModel model) {
        this.onreplyDelegate = objReplyMetho;
        this.objParser =new Parser_watchlist();
        objIsMasking=isMasking;
        URL = URLGenerator.getURLConversation("getwatchlist");


        try {
            Req_watchlist objmodel=(Req_watchlist)model;
            JSONObject objjson = new JSONObject();
            objjson.put("latitude",objmodel.getLatitude());
            objjson.put("longitude", objmodel.getLongitude());

            // Ids are copied in list order. An empty list yields an empty advertiseIdList array,
            // and the request is still sent.
            JSONArray caridArray=new JSONArray();
            for(int i=0;i<objmodel.getCarid().size();i++)
            {
                caridArray.put(objmodel.getCarid().get(i));
            }
            objjson.put("advertiseIdList", caridArray);
            Log.e("advertiseIdList size",""+objmodel.getCarid().size());
            JSONObject mainJsonOBJ = new JSONObject();
            mainJsonOBJ.put("request", objjson);
            String str=mainJsonOBJ.toString();
            Log.e("Json ",str);
            sendRequestToServer(str);
        }
        catch (Exception e)
        {
            // Any failure, including a null id list, is printed, and nothing is sent.
            e.printStackTrace();
        }
    }
}
