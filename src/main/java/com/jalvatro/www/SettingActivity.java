/*
 * Lets the user change their display name and, optionally, their password, then sends the change
 * to the server and handles the reply. onCreate fills the name field from shared preferences and
 * hides the password section unless the stored login type is "App". A click on update runs
 * validateData, then sendRequest builds a Req_setting and hands it to Request_setting with this
 * activity as the onReply callback. onPopulate parses the reply with Parser_setting, and
 * displayResult either saves the new values and returns result code 101 with "isupadate" set to 1,
 * or shows an error; pressing back returns 101 with "isupadate" set to 0.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Req_setting;
import Model.Res_result;

import Parser.BaseParser;
import Parser.Parser_setting;

import Request.Request_setting;

import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener,onReply {

    /**
     * Form fields and the password container are bound once in initComponent; objModel holds the
     * last request that was built.
     */
    EditText txt_userName, txt_currentPasswod, txt_newpassword, txt_newpasswordAgain;
    Button btn_update;
    Req_setting objModel;
    LinearLayout layout_passwordContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initComponent();
        setcomponentvalue();
        // Must run after initComponent, because it changes the visibility of
        // layout_passwordContainer.
        hidepasswordView();
    }

    private void initComponent() {
        txt_userName = (EditText) findViewById(R.id.setting_txt_username);
        txt_currentPasswod = (EditText) findViewById(R.id.setting_txt_currentpassword);
        txt_newpassword = (EditText) findViewById(R.id.setting_txt_newpassword);
        txt_newpasswordAgain = (EditText) findViewById(R.id.setting_txt_newpassword_again);
        btn_update = (Button) findViewById(R.id.setting_btn_pudate);
        btn_update.setOnClickListener(this);
        layout_passwordContainer = (LinearLayout) findViewById(R.id.setting_passwordContianer_layout);
    }

    private void hidepasswordView() {
        if (!MySharedPreferences.getLoginType(SettingActivity.this).equals("App")) {
            layout_passwordContainer.setVisibility(View.GONE);
        }

    }

    private void setcomponentvalue() {
        txt_userName.setText(MySharedPreferences.getUsername(SettingActivity.this));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, but only btn_update has this activity as its
        // listener here.
        hideKeybord(v);
        if (v == btn_update) {
            if (validateData())
                sendRequest();
        }
    }

    /**
     * There are two valid paths: an empty current password means a name-only update, which is
     * accepted only if neither new-password field passes validateString; otherwise the new
     * password must pass, be at least 6 characters long and match the repeat field exactly. Every
     * error is shown on the current password field.
     */
    private boolean validateData() {
        boolean isValidate = false;

        if (validateString(txt_userName.getText().toString())) {
            if (!validateString(txt_currentPasswod.getText().toString())) {
                // No current password: only the username is updated, unless a new password was typed
                isValidate = true;
                if (!validateString(txt_currentPasswod.getText().toString()) && validateString(txt_newpassword.getText().toString())) {
                    isValidate = false;
                    displayErrorMessage(txt_currentPasswod, "Enter a valid current password.");
                } else if (!validateString(txt_currentPasswod.getText().toString()) && validateString(txt_newpasswordAgain.getText().toString())) {
                    isValidate = false;
                    displayErrorMessage(txt_currentPasswod, "Enter a valid current password.");
                }
            } else {
                MySharedPreferences.getPassword(SettingActivity.this);
                if (!validateString(txt_currentPasswod.getText().toString())) {
                    displayErrorMessage(txt_currentPasswod, "Enter a valid current password.");
                } else {
                    if (validateString(txt_newpassword.getText().toString())) {
                        // Counts characters of any kind, so "abc12" (5) fails and "abc123" (6)
                        // passes.
                        if (txt_newpassword.getText().toString().length() >= 6) {
                            if (validateString(txt_newpasswordAgain.getText().toString())) {
                                // Uses a case-sensitive exact comparison, so "Abc123" and "abc123"
                                // do not match.
                                if (txt_newpasswordAgain.getText().toString().equals(txt_newpassword.getText().toString())) {
                                    isValidate = true;
                                } else {
                                    displayErrorMessage(txt_currentPasswod, "Invalid repeat password");
                                }
                            } else {
                                displayErrorMessage(txt_currentPasswod, "Invalid repeat password");
                            }
                        } else {
                            displayErrorMessage(txt_currentPasswod, "Enter a minimun of 6 digit password.");
                        }
                    } else {
                        displayErrorMessage(txt_currentPasswod, "Enter a valid new password.");
                    }
                }
            }
        } else {
            displayErrorMessage(txt_currentPasswod, "Invalid username");
        }
        // Stays false unless one of the two success branches sets it.
        return isValidate;
    }

    private void sendRequest() {
        objModel = new Req_setting();
        // The user id comes from preferences, not from the form; on a name-only update both
        // password fields are sent as empty strings.
        objModel.setUserid(MySharedPreferences.getUserid(SettingActivity.this));
        objModel.setFirstname(txt_userName.getText().toString());
        objModel.setOldpassword(txt_currentPasswod.getText().toString());
        objModel.setNewpassword(txt_newpassword.getText().toString());

        // Shows a progress indicator; the reply arrives through onPopulate, or through
        // networkConnectionError when there is no connection.
        Request_setting objRequest = new Request_setting(SettingActivity.this, MyEnum.displayProgress.Show);
        objRequest.sendRequest(SettingActivity.this, objModel);
    }

    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // Replies from any other parser type are ignored.
        if (baseParser instanceof Parser_setting) {
            Res_result resultModel = (Res_result) baseParser.doParsing(objJson);
            displayResult(resultModel);
        }

    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        displayErrorMessage(btn_update, no_intenet_msg);
    }

    @Override
    public void onBackPressed() {

        getIntent().putExtra("isupadate", 0);
        // The back and success paths both use code 101, so the caller tells them apart only by the
        // "isupadate" extra.
        setResult(101, getIntent());
        finish();
    }

    private void displayResult(Res_result resultModel) {
        hideKeybord(btn_update);
        int result = resultModel.getResult();
        // Result codes: any positive value is success, -3 means the account was deleted, -2 means
        // the current password was wrong, and any other value, such as 0 or -1, gets the generic
        // message.
        if (result > 0) {
            MySharedPreferences.setUsername(txt_userName.getText().toString(), SettingActivity.this);
            // The username is always saved, but the password is overwritten only when a non-blank
            // new password was entered.
            if (!txt_newpassword.getText().toString().trim().equals("")) {
                MySharedPreferences.setPassword(txt_newpassword.getText().toString(), SettingActivity.this);
            }
            Intent it = getIntent();
            it.putExtra("isupadate", 1);
            setResult(101, it);
            finish();
        } else if (result == -3) {
            showDeletedUSer(SettingActivity.this);
        } else if (result == -2) {
            displayErrorMessage(txt_currentPasswod, "Invalid current password");
        } else {
            displayErrorMessage(txt_currentPasswod, "Unable to update the profile, please try again later.");
        }
    }
}
