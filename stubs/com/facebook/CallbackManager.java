// Stand-in for the Facebook SDK's CallbackManager. The stand-in login answers without an activity
// result (see login.LoginManager), so onActivityResult handles nothing.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
