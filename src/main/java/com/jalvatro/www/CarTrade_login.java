/*
 * Logs a user in with email and password and reports the outcome to the calling screen through
 * setResult. A valid login reply with a positive user id triggers a second request that registers
 * the stored device key. Only a device-key result of "1" saves the user data to shared preferences
 * and finishes with LOGIN_SUCCESS. A forgot-password dialog reports back through
 * getSelectedOption, which can send a reset-link request. Leaving with the system back key
 * finishes with LOGIN_RESULT, which stays LOGIN_CANCEL unless login succeeded.
 */
package com.jalvatro.www;

import Interface.ForgotdialogDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_login;
import Model.Model_resLogin;
import Model.Req_DeviceKey;
import Model.Req_forgotPass;
import Model.Res_DeviceKey;
import Model.Res_forgotPass;

import Parser.BaseParser;
import Parser.Parser_Devicekey;
import Parser.Parser_forgot;
import Parser.Parser_login;

import Request.Request_Devicekey;
import Request.Request_forgotPass;
import Request.Request_login;

import Utility.ErrorMessage;
import Utility.ForgotDialog;
import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class CarTrade_login extends BaseActivity implements View.OnClickListener, onReply,ForgotdialogDelegate {

    Request_login reqlogin;
    Request_forgotPass request_forgotPass;
    Button btnlogin;
    EditText ed_mail, ed_pass;
    ImageButton btnback;
    Model_resLogin modeldata;
    Model_login loginobj=new Model_login();
    Res_DeviceKey modeldevicekey;
    Request_Devicekey reqdevicekey;
    Req_DeviceKey deviceObj=new Req_DeviceKey();
    boolean isLogin;

    Req_forgotPass modelForgotpasss=new Req_forgotPass();

    /**
     * Result returned to the caller; it starts as LOGIN_CANCEL and changes only in
     * successfulLogin.
     */
    int LOGIN_RESULT=LOGIN_CANCEL;

    TextView tv_forgotpass;


    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_trade_login);

        ed_mail = (EditText) findViewById(R.id.ed_add);

        ed_pass = (EditText) findViewById(R.id.ed_pass);
        btnlogin = (Button) findViewById(R.id.btn_login);
        btnback = (ImageButton) findViewById(R.id.btn_back_login);

        tv_forgotpass=(TextView) findViewById(R.id.text_forgotPass);
        tv_forgotpass.setOnClickListener(this);
        btnback.setOnClickListener(this);
        btnlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before handling any click.
        hideKeybord(btnlogin);
        if (v == btnback) {

            // The on-screen back button opens Account and finishes without setting a result,
            // unlike the system back key, which goes through completeLoginProcess.
            Intent inback = new Intent(this, Account.class);

            startActivity(inback);
            finish();
        }
        else if (v == btnlogin) {
            // Network availability is checked before the fields are validated.
            if(isNetworkAvailable()){
                sendLoginRequest();
            }else{
                displayErrorMessage(btnlogin,no_intenet_msg);
            }

        }
        else if(v==tv_forgotpass){

            ForgotDialog dialog=new ForgotDialog();
            dialog.forgotdialogDelegate=this;
            dialog.show(getFragmentManager(),"forgot pass");

        }

    }

    public void sendLoginRequest() {

            String mail = ed_mail.getText().toString();
            String pass = ed_pass.getText().toString();
            // The email is checked first; only a valid email reaches the length check, so "abcde"
            // as a password is rejected at five characters.
            if(!Pattern.matches(EMAIL_REGEX, mail)) {
                displayErrorMessage(btnback,"Enter a valid email address.");
            }
            else if(pass.length() < 6)
            {
                displayErrorMessage(btnback,"The password must be at least 6 characters long.");
            }else{
                loginobj.setUsername(mail);
                loginobj.setPaasword(pass);

                reqlogin = new Request_login(this, MyEnum.displayProgress.Show);
                reqlogin.sendRequest(this, loginobj);
            }

    }
    /**
     * Sends the user id as a string together with the device key stored in preferences; the reply
     * arrives in the Parser_Devicekey branch of onPopulate.
     */
    public void sendDeviceRequest(int uid) {
        deviceObj.setUseris(uid + "");
        deviceObj.setDevicekey(MySharedPreferences.getDevicekey(getApplicationContext()));
        reqdevicekey = new Request_Devicekey(this, MyEnum.displayProgress.Show);
        reqdevicekey.sendRequest(this, deviceObj);


    }



    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        if (baseParser instanceof Parser_login) {
            modeldata = (Model_resLogin) baseParser.doParsing(objJson);
            // A positive user id continues to device registration, -1 means wrong credentials, and
            // zero or any other negative id shows the generic error.
            if (modeldata.getUserid() > 0) {
                sendDeviceRequest(modeldata.getUserid());
            } else if(modeldata.getUserid() == -1)
            {
                displayErrorMessage(btnback, "Invalid username or password");
            }else{
                displayErrorMessage(btnback, ErrorMessage.getSocialError());
            }


        } else if (baseParser instanceof Parser_Devicekey) {

            modeldevicekey = (Res_DeviceKey) baseParser.doParsing(objJson);
            // "1" completes the login, "-3" shows the deleted-user notice, and any other result
            // shows the generic error.
            if (modeldevicekey.getResult().equalsIgnoreCase("1")) {
                successfulLogin();
            }
            else if(modeldevicekey.getResult().equalsIgnoreCase("-3")){
                showDeletedUSer(this);

            }else if(modeldevicekey.getResult().equalsIgnoreCase("-1")){
                displayErrorMessage(btnback, ErrorMessage.getSocialError());
            }
            else {
                displayErrorMessage(btnback, ErrorMessage.getSocialError());
            }

        }else if(baseParser instanceof Parser_forgot){
            Res_forgotPass resModel= (Res_forgotPass) baseParser.doParsing(objJson);
            // Result 1 confirms the reset link, -10 shows the not-valid message, and any other
            // value shows the error message.
            if(resModel.getResult()==1)
                displayErrorMessage(btnlogin,ErrorMessage.getForgotvalid());
            else if(resModel.getResult()==-10)
                displayErrorMessage(btnlogin,ErrorMessage.getForgotNotvalid());
            else
                displayErrorMessage(btnlogin,ErrorMessage.getForgotError());

        }
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        displayErrorMessage(btnback,no_intenet_msg);
    }


    @Override
    public void onBackPressed() {
        btn_backClick();
    }

    private void btn_backClick() {
        completeLoginProcess();
    }

    /**
     * Saves the user id, password, picture, the email as currently typed, and the first name as
     * the user name, with login type "App", before returning LOGIN_SUCCESS.
     */
    private void successfulLogin() {
        MySharedPreferences.setUserid("" + modeldata.getUserid(), this);
        MySharedPreferences.setPassword("" + loginobj.getPaasword(), this);
        MySharedPreferences.setProfilepic("" + modeldata.getProfilepic(), this);
        MySharedPreferences.setEmailid(""+ed_mail.getText(),this);
        MySharedPreferences.setUsername(modeldata.getFirstname(), this);
        MySharedPreferences.setLoginType("App",this);
        LOGIN_RESULT=LOGIN_SUCCESS;
        completeLoginProcess();

    }


    /**
     * Returns the launching intent as the result data, carrying whatever LOGIN_RESULT holds at
     * that moment.
     */
    private void completeLoginProcess(){
        Intent intent = getIntent();
        setResult(LOGIN_RESULT, intent);
        finish();
    }

    /**
     * Rejects an empty email before testing the pattern; only the sendlink option sends a request,
     * and any other option does nothing.
     */
    @Override
    public void getSelectedOption(MyEnum.forgotDialogFragment selectedOption, String data) {

        if(data.equalsIgnoreCase("")){
            displayErrorMessage(btnlogin,ErrorMessage.getForgotNull());

        }
        else if(!Pattern.matches(EMAIL_REGEX, data)) {
            displayErrorMessage(btnlogin,"Enter a valid email address.");
        }else {
            switch (selectedOption){
                case sendlink:
                    request_forgotPass=new Request_forgotPass(this, MyEnum.displayProgress.Show);
                    modelForgotpasss.setEmailid(data);
                    request_forgotPass.sendRequest(this,modelForgotpasss);
                    break;
            }

        }

    }
}
