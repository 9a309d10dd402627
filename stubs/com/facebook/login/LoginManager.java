// Stand-in for the Facebook SDK's LoginManager. No Facebook screen opens: logInWithReadPermissions posts to
// the main thread, and that post hands onSuccess to the callback registered by then, for the user
// signin.id (default "1000001"). Nothing is delivered if no callback is registered.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                String id = System.getProperty("signin.id", "1000001");
                callback.onSuccess(new LoginResult(new AccessToken("stand-in-token-" + id, id)));
            }
        });
    }
}
