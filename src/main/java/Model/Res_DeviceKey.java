package Model;

public class Res_DeviceKey extends BaseModel {
    /**
     * Its only field is result; no device key is stored.
     */
    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
