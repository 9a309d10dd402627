// Stand-in for Google Play services' ConnectionResult: a result code. SIGN_IN_REQUIRED is what a
// GoogleApiClient stand-in reports once its access was revoked; there is no account picker to resolve it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0, SIGN_IN_REQUIRED = 4;
    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public boolean hasResolution() {
        return code == SIGN_IN_REQUIRED;
    }

    /** Opens nothing: the stand-in has no picker, so no result comes back. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
