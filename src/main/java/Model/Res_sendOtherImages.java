/*
 * Carries a single post result string as a BaseModel; it is null until set.
 */
package Model;

public class Res_sendOtherImages extends BaseModel {
    private String postResult;

    public String getPostResult() {
        return postResult;
    }

    public void setPostResult(String postResult) {
        this.postResult = postResult;
    }
}
