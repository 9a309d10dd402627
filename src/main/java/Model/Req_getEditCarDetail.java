/*
 * Holds a single car id string, null until setCarId is called.
 */
package Model;

public class Req_getEditCarDetail extends BaseModel {

	String carId;

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}
}
