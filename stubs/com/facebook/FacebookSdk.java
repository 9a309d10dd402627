// Stand-in for the Facebook SDK's FacebookSdk. Facebook request codes are 0xface and the 99 after it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static final int REQUEST_CODE_BASE = 0xface;

    public static void sdkInitialize(Context context) {
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_BASE && requestCode < REQUEST_CODE_BASE + 100;
    }
}
