/*
 * Holds a user id and a device key string.
 */
package Model;

public class Req_DeviceKey extends BaseModel {
    String userid,devicekey;

    /**
     * These accessors are named getUseris and setUseris, yet they read and write the userid field.
     */
    public String getUseris() {
        return userid;
    }

    public void setUseris(String useris) {
        this.userid = useris;
    }

    public String getDevicekey() {
        return devicekey;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }
}
