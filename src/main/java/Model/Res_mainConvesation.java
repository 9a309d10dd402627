/*
 * Holds the outcome of one conversation page: the status, result and next-page flag as strings
 * from the response, the parsed message list, and three message ids taken from that list.
 * Parser_ConversationDetail fills every field through the setters, and the getters hand them back.
 */
package Model;

import java.util.ArrayList;

public class Res_mainConvesation extends BaseModel {
    /**
     * firsMessageID holds the first listed message's id, or the isnext text when the list is
     * empty.
     */
    private String firsMessageID, isNext, status, result;
    /**
     * Each holds the id of a message sent by the parser's uid that is not marked Received, taken
     * from the earliest or latest position, or an empty string when nothing matches.
     */
    private String receivedStatusFirst, receivesStatusLast;
    private ArrayList<Res_ConversationDetail> modelList;

    public String getFirsMessageID() {
        return firsMessageID;
    }

    public void setFirsMessageID(String firsMessageID) {
        this.firsMessageID = firsMessageID;
    }

    public String getReceivedStatusFirst() {
        return receivedStatusFirst;
    }

    public void setReceivedStatusFirst(String receivedStatusFirst) {
        this.receivedStatusFirst = receivedStatusFirst;
    }

    public String getReceivesStatusLast() {
        return receivesStatusLast;
    }

    public void setReceivesStatusLast(String receivesStatusLast) {
        this.receivesStatusLast = receivesStatusLast;
    }

    public String getIsNext() {
        return isNext;
    }

    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ArrayList<Res_ConversationDetail> getModelList() {
        return modelList;
    }

    public void setModelList(ArrayList<Res_ConversationDetail> modelList) {
        this.modelList = modelList;
    }
}
