/*
 * Holds a post URL and a post id as strings, both null until set.
 */
package Model;

public class Res_PostAdvertize extends BaseModel {

	String postUrl, postid;

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}
}
