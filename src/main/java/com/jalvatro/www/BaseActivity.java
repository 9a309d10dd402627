/*
 * Gathers helpers the app's screens share: login request and result codes, Snackbar messages,
 * keyboard hiding, a connectivity check and a login check based on the stored user id.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;

import Parser.BaseParser;

import Utility.ErrorMessage;
import Utility.MySharedPreferences;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

/**
 * Base of the app's screens: the login codes, the messages and checks they share, and a reply
 * handler that does nothing until a screen overrides it.
 */
public class BaseActivity extends AppCompatActivity implements onReply {
    public static final int LOGIN_REQUEST = 201;
    public static final int LOGIN_SUCCESS = 202;
    public static final int LOGIN_CANCEL = 203;
    public String no_intenet_msg = "Unable to connect, please check your internet connection.";

    /**
     * Shows the message under the given view; callable from any thread.
     */
    public void displayErrorMessage(final View view, final String message) {
        // runOnUiThread runs the Snackbar at once when already on the UI thread and posts it
        // otherwise, so network callbacks can call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public void displayCarDeleted(View view, String message) {
        displayErrorMessage(view, ErrorMessage.getCarDeleted());
    }

    public void showComingSoon(View view, String feature) {
        displayErrorMessage(view, feature + " is coming soon.");
    }

    public void showDeletedUSer(Activity activity) {
        // android.R.id.content is the activity's content root, so the message needs no particular
        // view.
        displayErrorMessage(activity.findViewById(android.R.id.content), ErrorMessage.getUserDeleted());
    }

    public void hideKeybord(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which reads as
        // unavailable.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean validateString(String text) {
        // null, "" and "   " fail; " a " passes.
        return text != null && text.trim().length() > 0;
    }

    public static boolean checkLogin(Context context) {
        // Logged in means a non-blank stored user id; before any login the id reads "" and this
        // gives false.
        return validateString(MySharedPreferences.getUserid(context));
    }

    public void sendScreenTracker(String screenName) {
        // Both trackers only write to the log.
        Log.i("ScreenTracker", screenName);
    }

    public void sendEventTracker(int eventType, String label) {
        Log.i("EventTracker", eventType + " " + label);
    }

    @Override
    public void onPopulate(JSONObject response, BaseParser parser) {
    }

    @Override
    public void networkConnectionError(BaseModel params) {
    }

    @Override
    public void updateDetail() {
    }
}
