/*
 * Names one image by an id and a name, both strings; Req_BasePostAdvertise keeps lists of these.
 */
package Model;

public class Req_imageSend extends BaseModel {

	String imageid, imagename;

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
}
