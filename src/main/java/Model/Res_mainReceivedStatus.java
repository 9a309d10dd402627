/*
 * Wraps a list of Res_receivedStatus entries in a BaseModel so that one object carries them all.
 */
package Model;

import java.util.ArrayList;

public class Res_mainReceivedStatus extends BaseModel {

    private ArrayList<Res_receivedStatus> objectarray;

    public ArrayList<Res_receivedStatus> getObjectarray() {
        return objectarray;
    }

    public void setObjectarray(ArrayList<Res_receivedStatus> objectarray) {
        this.objectarray = objectarray;
    }
}
