// Stand-in for the Facebook SDK's GraphRequest. The "me" request answers later on the main thread with
// {id, name, email, first_name, last_name} from the system properties signin.id (default "1000001"),
// signin.name ("Test User") and signin.email ("test.user@example.com"); first/last name split name at its first space.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String name = System.getProperty("signin.name", "Test User");
            int space = name.indexOf(' ');
            JSONObject me = new JSONObject();
            try {
                me.put("id", System.getProperty("signin.id", "1000001")).put("name", name)
                        .put("email", System.getProperty("signin.email", "test.user@example.com"))
                        .put("first_name", space < 0 ? name : name.substring(0, space))
                        .put("last_name", space < 0 ? "" : name.substring(space + 1));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }
}
