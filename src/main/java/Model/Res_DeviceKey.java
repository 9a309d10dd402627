package Model;

public class Res_DeviceKey extends BaseModel {
    /**
     * Its only field is advertiseId; no device key is stored.
     */
    String advertiseId;

    public String getAdvertiseId() {
        return advertiseId;
    }

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }
}
