/*
 * Holds a model name, a URL, an image name, a count string, a Bitmap and a byte array, and
 * implements java.io.Serializable so instances can be written with Java serialization.
 */
package com.jalvatro.www;

import android.graphics.Bitmap;

public class Model_Pagerdata implements java.io.Serializable {

	private String Modelname, Url, imgName, count;

	/**
	 * Marked transient because Bitmap does not implement java.io.Serializable; after
	 * deserialization this field is null, while byteArray is restored.
	 */
	private transient Bitmap defaultImage;

	private byte[] byteArray;

	public byte[] getByteArray() {
		return byteArray;
	}

	public void setByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getModelname() {
		return Modelname;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setModelname(String modelname) {
		Modelname = modelname;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public Bitmap getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(Bitmap defaultImage) {
		this.defaultImage = defaultImage;
	}

}
