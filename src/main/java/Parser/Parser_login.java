/*
 * Maps a login response to a Model_resLogin holding the numeric user id, first name and profile
 * picture name.
 */
package Parser;

import Model.BaseModel;
import Model.Model_resLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser_login extends BaseParser {

    public BaseModel doParsing(JSONObject objJSON) {
        Model_resLogin model_resLogin = new Model_resLogin();
        try {
            JSONObject jsonVal = objJSON.getJSONObject("LoginUserResult");
            // Missing fields become 0 or an empty string; only a missing LoginUserResult wrapper
            // skips all three.
            model_resLogin.setUserid(jsonVal.optInt("userId"));
            model_resLogin.setFirstname(jsonVal.optString("firstname"));
            model_resLogin.setProfilepic(jsonVal.optString("profilepic"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model_resLogin;
    }

}
