package com.jalvatro.www;

import Utility.MySharedPreferences;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets this install's GCM token and stores it as the device key that login, sign-up and social
 * login send to the server.
 */
public class RegistrationIntentService extends IntentService {
    private static final String SENDER_ID = "CarTrader";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceID.getInstance(this).getToken(SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            MySharedPreferences.setDevicekey(token, this);
        } catch (Exception e) {
            Log.e("RegistrationIntentService", "no device token " + e);
        }
    }
}
