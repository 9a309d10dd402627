/*
 * Parses one conversation page into a Res_mainConvesation: the page fields, one
 * Res_ConversationDetail per list entry, and three message ids taken from that list. Every entry
 * key is read with getString, so one missing key stops the page and the model keeps only the page
 * fields. The caller must set uid before doParsing. With uid null and a non-empty list, the helper
 * scans throw after the list is stored, and both received-status ids stay unset.
 */
package Parser;

import Model.BaseModel;
import Model.Res_ConversationDetail;
import Model.Res_mainConvesation;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser_ConversationDetail extends BaseParser
{
	String firstmsg;
	public int setScroll;
	public String uid;
	/**
	 * Both scans skip messages whose messagestatus equals this value.
	 */
	String READ="Received";
	
	@Override
	public BaseModel doParsing(JSONObject objJSON)
	{
		Res_mainConvesation objModel = new Res_mainConvesation();
		ArrayList<Res_ConversationDetail> modelList = new ArrayList<>();
		JSONObject mainObject;
		try
		{
			mainObject=objJSON.getJSONObject("getconversiondetailResult");

			objModel.setIsNext(mainObject.getString("isnext"));
			objModel.setResult(mainObject.getString("result"));
			objModel.setStatus(mainObject.getString("status"));
			JSONArray jsonList = mainObject.getJSONArray("list");

			// Starts as the isnext text and is replaced by the first entry's messageid, so an
			// empty list stores isnext as the first message id.
			firstmsg=mainObject.getString("isnext");

			for (int i = 0; i < jsonList.length(); i++)
			{
				JSONObject tempJson = (JSONObject) jsonList.get(i);
				Res_ConversationDetail valModel = new Res_ConversationDetail();

				valModel.setConversionid(tempJson.getString("conversionid"));
				valModel.setMessage(tempJson.getString("message"));
				valModel.setMessagetype(tempJson.getString("messagetype"));
				valModel.setSenderid(tempJson.getString("senderid"));
				valModel.setImagemessageid(tempJson.getString("imagemessageid"));
				valModel.setImageurl(tempJson.getString("imageurl"));

				valModel.setMessageid(tempJson.getString("messageid"));
                valModel.setSentdatetime(tempJson.getString("sentdatetime"));
                valModel.setProfilepic(tempJson.getString("senderpic"));
				valModel.setRecievedatetime(tempJson.getString("recievedatetime"));
				valModel.setStatus(tempJson.getString("status"));
				valModel.setMessagestatus(tempJson.getString("messagestatus"));

				if(i==0)
				{
					firstmsg=valModel.getMessageid();
				}
				modelList.add(valModel);
			}

			objModel.setFirsMessageID(firstmsg);
			objModel.setModelList(modelList);
			objModel.setReceivedStatusFirst(getReceivedStatusFirst(modelList));
			objModel.setReceivesStatusLast(getReceivedStatusLast(modelList));

		}
		catch (Exception e){
			Log.e("Exception parser",""+e);
		}
		return objModel;

	}

	/**
	 * Walks from the last index down to 0 and overwrites on each match, so it returns the
	 * lowest-index unread message from uid. With such messages at indexes 1 and 3, it returns
	 * index 1's id. No match gives an empty string.
	 */
	private String getReceivedStatusFirst(ArrayList<Res_ConversationDetail> resArray){
		int count=resArray.size()-1;
		String FirstMsg="";
		for(int i=count;i>=0;i--)
		{

			Res_ConversationDetail temp=resArray.get(i);
			if(uid.equals(temp.getSenderid()))
			{
				if(!temp.getMessagestatus().equals(READ))
				{
					FirstMsg= temp.getMessageid();
				}
			}
		}
		return FirstMsg;

	}
	/**
	 * Walks forward and keeps the last match, so with unread uid messages at indexes 1 and 3 it
	 * returns index 3's id. No match gives an empty string.
	 */
	private String getReceivedStatusLast(ArrayList<Res_ConversationDetail> resArray){
		String LastMsg="";
		for (Res_ConversationDetail temp:resArray) {
			if (uid.equals(temp.getSenderid()))
			{
				if (!temp.getMessagestatus().equals(READ))
				{
					LastMsg = temp.getMessageid();
				}
			}
		}
		return LastMsg;
	}

}
