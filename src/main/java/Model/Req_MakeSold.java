/*
 * Holds CarId and Status strings; the setters assign directly because the parameter names differ
 * from the fields only by case.
 */
package Model;

public class Req_MakeSold extends BaseModel {

	String CarId,Status;

	public String getCarId() {
		return CarId;
	}

	public void setCarId(String carId) {
		CarId = carId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
