// Stand-in for the Facebook SDK's CallbackManagerImpl and its request codes.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * onActivityResult always returns false, unlike the SDK's, which dispatches results to registered
 * callbacks.
 */
public final class CallbackManagerImpl implements CallbackManager {
    public enum RequestCodeOffset {
        Login, Share;

        public int toRequestCode() {
            return FacebookSdk.REQUEST_CODE_BASE + ordinal();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
