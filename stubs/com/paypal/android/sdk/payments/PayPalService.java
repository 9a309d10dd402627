// Stand-in for the PayPal SDK's PayPalService: it keeps no user data, so there is nothing to clear.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {
    public static void clearAllUserData(Context context) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
