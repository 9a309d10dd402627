/*
 * Runs the sign-up screen. It checks the name, email and password typed in, sends a sign-up
 * request, and finishes with a result code for the screen that opened it. onClick routes the
 * sign-up button to signup(), which either shows the first validation error or sends
 * Request_singup with this activity as the reply listener. onPopulate parses the reply, and
 * displayResult picks success, duplicate email or a generic failure. Only success writes the
 * user's details to MySharedPreferences before finishing.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_resSignup;
import Model.Model_signup;

import Parser.BaseParser;

import Request.Request_singup;

import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class CarTrade_signup extends BaseActivity implements View.OnClickListener,onReply {
private static final String EMAIL_REGEX="^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    EditText edName,edAdd,edPass;
    ImageButton btnback;
    Button btn_signup;
     Model_resSignup model_resSignup;
     Model_signup model_signup;
    boolean isSignUp;
    /**
     * Result code handed back by signUpcompleted; it stays LOGIN_CANCEL unless successfullSignUp
     * changes it to LOGIN_SUCCESS, so leaving by back reports a cancel.
     */
    int SIGNUP_RESULT=LOGIN_CANCEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_trade_signup);

        edName=(EditText)findViewById(R.id.ed_name);
        edAdd=(EditText)findViewById(R.id.ed_add);
        edPass=(EditText)findViewById(R.id.ed_pass);
        btn_signup=(Button)findViewById(R.id.btn_sign);
        btnback=(ImageButton)findViewById(R.id.btn_back_signup);


        // SET CLICK LISTENER HERE
        btnback.setOnClickListener(this);
        btn_signup.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Hides the keyboard for either button, so the snackbar-style message that follows is not
        // covered.
        hideKeybord(btn_signup);
        if (v==btnback)
        {
            btnBackClick();
        }
        if (v==btn_signup)
        {
            if (isNetworkAvailable()) {
                signup();
            }else
                displayErrorMessage(btn_signup, no_intenet_msg);
        }

    }
    @Override
    public void onPopulate(JSONObject obj, BaseParser json_parser) {
        Model_resSignup resultModel=(Model_resSignup)json_parser.doParsing(obj);
        displayResult(resultModel);
    }

    private void displayResult(Model_resSignup resultModel) {

        try{
            model_resSignup=resultModel;

            // The server's user id carries the outcome: a positive id means the account was made,
            // -100 means the email is taken, and any other value (0 or another negative) is a
            // generic failure.
            if (model_resSignup.getUserid()>0)
            {
                successfullSignUp();
            }else
            if(model_resSignup.getUserid()==-100){
                displayErrorMessage(btnback, "This email address already exists.");
            }
            else {
                displayErrorMessage(btnback, "Unable to register, please try again later.");
            }
        }catch (Exception e){}
    }
    public void signup(){
        model_signup=new Model_signup();
        String  email    =edAdd.getText().toString().trim();
        String  name     =edName.getText().toString().trim();
        // The password is not trimmed, unlike name and email, so spaces count toward the
        // six-character minimum.
        String  pass     =edPass.getText().toString();

        // Checks run in order (name, email, password); only the first failure is shown, and the
        // request goes out only when all three pass.
        if(name.length()==0){
            displayErrorMessage(btnback, "Enter a valid name.");
        }else
        if(!Pattern.matches(EMAIL_REGEX, email)){
            displayErrorMessage(btnback, "Enter a valid email id.");
        }else
            if(pass.length()<6){
                displayErrorMessage(btnback, "The password must be at least 6 characters long.");
            }else
            {

                model_signup.setEmail(email);
                model_signup.setName(name);
                model_signup.setPass(pass);
                model_signup.setDevicekey(MySharedPreferences.getDevicekey(this));
                // Shows progress while waiting; the answer comes back through onPopulate, or
                // through networkConnectionError if the call cannot be made.
                Request_singup request_signup=new Request_singup(this, MyEnum.displayProgress.Show);
                request_signup.sendRequest(this,model_signup);
            }
    }

    @Override
    public void networkConnectionError(BaseModel reqModel){
        displayErrorMessage(btnback,no_intenet_msg);
    }

    @Override
    public void onBackPressed() {
        btnBackClick();
    }
    private void btnBackClick() {
        signUpcompleted();
    }

    private void successfullSignUp()
    {
        //SAVE ALL DATA TO PREFERENCE
        SIGNUP_RESULT=LOGIN_SUCCESS;
        displayErrorMessage(btnback, "Register Success");
        // Values are stored as strings via ""+. The password, name and email come from
        // model_signup, the request built in signup(); only the id and profile picture come from
        // the server's reply.
        MySharedPreferences.setUserid(""+model_resSignup.getUserid(),this);
        MySharedPreferences.setPassword(model_signup.getPass(), this);
        MySharedPreferences.setProfilepic(""+model_resSignup.getProfilePic(),this);
        MySharedPreferences.setUsername(""+model_signup.getName(),this);
        MySharedPreferences.setEmailid(""+model_signup.getEmail(), this);
        MySharedPreferences.setLoginType("App", this);
        signUpcompleted();
    }
    private void signUpcompleted() {
        // Returns the launching Intent unchanged as the result data; callers only learn the
        // outcome from the result code.
        Intent it=getIntent();
        setResult(SIGNUP_RESULT,it);
        finish();
    }
}
