/*
 * Mirrors BaseActivity's helpers for fragments, reusing its login request code and login check,
 * with empty onReply methods for subclasses to override.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;

import Parser.BaseParser;

import Utility.ErrorMessage;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

/**
 * Base of the app's fragments, with the same messages and checks as BaseActivity.
 */
public class BaseFragment extends Fragment implements onReply {
    public static final int LOGIN_REQUEST = BaseActivity.LOGIN_REQUEST;
    public String no_intenet_msg = "Unable to connect, please check your internet connection.";

    public void displayErrorMessage(View view, String message) {
        // Unlike the activity version, this does not switch threads, so it runs on the caller's
        // thread.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void displayCarDeleted(View view, String message) {
        displayErrorMessage(view, ErrorMessage.getCarDeleted());
    }

    public void showComingSoon(View view, String feature) {
        displayErrorMessage(view, feature + " is coming soon.");
    }

    public void showDeletedUSer() {
        // Uses the fragment's root view, which getView gives only after onCreateView has returned
        // it.
        displayErrorMessage(getView(), ErrorMessage.getUserDeleted());
    }

    public void hideKeybord(View view) {
        // Reaches the system service through getActivity, so the fragment must be attached.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean checkLogin(Context context) {
        // Same rule as the activity: a non-blank stored user id.
        return BaseActivity.checkLogin(context);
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
