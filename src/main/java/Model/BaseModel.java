/*
 * Base of the package's model classes: each one inherits a name, a list of nested BaseModel
 * instances, and Serializable.
 */
package Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so that models travel as Intent extras (getSerializableExtra).
 */
public class BaseModel implements Serializable {

	/**
	 * Serializing a model also serializes this list and every element in it.
	 */
	ArrayList<BaseModel> modelArray;
	String name;

	public ArrayList<BaseModel> getModelArray() {
		return modelArray;
	}

	public void setModelArray(ArrayList<BaseModel> modelArray) {
		this.modelArray = modelArray;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
