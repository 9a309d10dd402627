/*
 * Lets a user sign in through Facebook, Google+ or separate signup and login screens, or ask for a
 * password reset, and then finishes with a login result for its caller. Each social sign-in reads
 * the provider's id, name and email, downloads the profile picture on a background thread, and
 * passes everything with the device key to socialLogin. Server replies come back through
 * onPopulate, which saves the user to shared preferences when the login succeeds. LOGIN_RESULT is
 * the state that every exit through completeLogin reports. Google sign-in uses mShouldResolve and
 * mIntentInProgress to decide how onConnectionFailed reacts while the resolution screen is open.
 */
package com.jalvatro.www;

import Interface.ForgotdialogDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Req_SocialLogin;
import Model.Req_forgotPass;
import Model.Res_forgotPass;
import Model.Res_socialLogin;

import Parser.BaseParser;
import Parser.Parser_forgot;
import Parser.Parser_socialLogin;

import Request.Request_forgotPass;
import Request.Request_socialLogin;

import Utility.ErrorMessage;
import Utility.ForgotDialog;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ShowProgressbar;
import Utility.URLGenerator;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Account extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onReply,ForgotdialogDelegate {
    Button btn_signup, btn_login, btn_fb, btn_gmail;
    ImageButton btn_back;
    /**
     * LOGIN_RESULT starts as LOGIN_CANCEL, so leaving by back before any success reports a cancel
     * to the caller.
     */
    int SIGNUP_REQUEST = 1, LOGIN_REQUESST = 2, LOGIN_RESULT = LOGIN_CANCEL;
    TextView tv_terms, tv_privace,tv_forgotPass;
    /**
     * Requires a dot and at least two letters at the end of the domain, so a domain with no dot,
     * or one whose last part is a single letter, is rejected.
     */
    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Request code for the Google resolution screen; onActivityResult matches it to resume the
     * connection.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Written by both background picture downloads; each download also returns its bitmap, and
     * that return value is what the rest of the code uses.
     */
    Bitmap bitmapProfile;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while the Google resolution screen is open, so that later connection failures do not
     * start a second one.
     */
    private boolean mIntentInProgress;
    private ConnectionResult connectionResult;
    /**
     * Set when the user taps the Google button; it tells onConnectionFailed to open the resolution
     * screen instead of showing an error.
     */
    private boolean mShouldResolve;
    /**
     * Set in onDestroy so the revoke callback does not reconnect a client whose activity is gone.
     */
    private boolean destroyed;
    private LinearLayout viewContainer;
    /**
     * Keeps the last social request, because onPopulate takes the email from it rather than from
     * the server reply.
     */
    Req_SocialLogin objSocialLogin;
    private SignInButton signInButton;
    /**
     * Created anew by each fbLogin call; onActivityResult forwards Facebook login results to it,
     * so it must exist before that result arrives.
     */
    private CallbackManager callbackManager;
    LoginManager loginManager;
    Request_forgotPass request_forgotPass;
    String DailogTitle="Enter your email address.";
    /**
     * One reused request model; each forgot-password submit overwrites its email before sending.
     */
    Req_forgotPass modelForgotpasss=new Req_forgotPass();





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // The Facebook SDK is initialised before any Facebook login or graph call can run.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The Google client is only built here; it first connects when the user taps the Google
        // button.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        genrateFBHasKey();
        initComponent();
    }



    private void showForgotDialog(String Dtitle){
        ForgotDialog dialog = new ForgotDialog();
        // Making this activity the delegate routes the entered email and chosen option back to
        // getSelectedOption.
        dialog.forgotdialogDelegate = this;
        dialog.show(getFragmentManager(), "forgot pass");
    }

    public void genrateFBHasKey() {
        //generating hashcode for facebook.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.jalvatro.www", PackageManager.GET_SIGNATURES);
            // Logs a Base64 SHA digest of each signing certificate of the package named here,
            // giving the key hash used to register the app with Facebook.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", "key is: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("error", "error name not found");
        } catch (NoSuchAlgorithmException e) {

            Log.e("error", "error no algorithm");
        }
    }

    private void initComponent() {
        btn_fb = (Button) findViewById(R.id.btn_fb);
        btn_gmail = (Button) findViewById(R.id.btn_gmail);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_back = (ImageButton) findViewById(R.id.btn_back_acc);
        tv_terms = (TextView) findViewById(R.id.text_Term);
        tv_privace = (TextView) findViewById(R.id.text_privacy);
        tv_forgotPass=(TextView)findViewById(R.id.text_forgotPass);
        tv_forgotPass.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        tv_privace.setOnClickListener(this);
        btn_fb.setOnClickListener(this);
        btn_gmail.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);

    }




    @Override
    public void onClick(View view) {
        // Back leaves with whatever LOGIN_RESULT currently holds.
        if (view == btn_back) {
            completeLogin();

        } else if (view == btn_fb) {
            fbLogin();


        } else if (view == btn_gmail) {
           onSignInClicked();
        } else if (view == btn_signup) {
            Intent insign = new Intent(this, CarTrade_signup.class);
            // The signup and login screens are started for a result, so a LOGIN_SUCCESS they
            // return is handled in onActivityResult.
            startActivityForResult(insign, SIGNUP_REQUEST);
        } else if (view == btn_login) {
            Intent inlogin = new Intent(this, CarTrade_login.class);
            startActivityForResult(inlogin, LOGIN_REQUESST);
        } else if (view==tv_privace){
            Intent inweb=new Intent(this,WebviewActiviy.class);
            inweb.putExtra("url", URLGenerator.getPrivacyURL());
            inweb.putExtra("title","Privacy Policy");
            startActivity(inweb);
        } else if (view==tv_terms){
            try{
                Intent inweb=new Intent(this,WebviewActiviy.class);
                inweb.putExtra("url",URLGenerator.getTermsURL());
                inweb.putExtra("title","Terms of Service");
                startActivity(inweb);
            } catch (Exception e) {
                Log.e("Exception::",e.toString());
            }

        } else if (view==tv_forgotPass){
            showForgotDialog(DailogTitle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook login results must reach the callbackManager, or the callback registered in
        // fbLogin never fires.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode()) {
            }
        }

        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed resolution clears mShouldResolve, so the reconnect below shows
            // an error on failure instead of reopening the screen.
            if (resultCode != RESULT_OK) {
                mShouldResolve = false;
            }

            mIntentInProgress = false;

            // Reconnects after the resolution screen closes; the isConnecting check avoids
            // starting a second connection attempt.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        }
        // Applies to every request code, so a child login or signup screen that returns
        // LOGIN_SUCCESS also closes this screen with success.
        if (resultCode == LOGIN_SUCCESS) {
            LOGIN_RESULT = LOGIN_SUCCESS;
            completeLogin();
        } else {
            LOGIN_RESULT = LOGIN_CANCEL;
        }
    }

    @Override
    public void onBackPressed() {
        completeLogin();
    }

    private void completeLogin() {
        // The launching intent is returned as the result data, so the caller gets its own extras
        // back together with the code.
        Intent resultIntent = getIntent();
        setResult(LOGIN_RESULT, resultIntent);
        finish();
    }

    /**
     * Revoking access from google
     */
    private void revokeGPlusAccess() {
        // Clears the chosen account and revokes access only on a connected client; the callback
        // reconnects unless the activity is finishing or destroyed.
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            Log.e("", "User access revoked!");
                            if (!isFinishing() && !destroyed) {
                                mGoogleApiClient.connect();
                            }

                        }

                    });
        }
    }
    public  void fbLogin(){
        // A fresh callback manager and a logout on each tap make every attempt a new login instead
        // of reusing a cached session.
        callbackManager = CallbackManager.Factory.create();
        loginManager=LoginManager.getInstance();
        loginManager.logOut();

        // Restricts login to the web dialog.
        loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY);
        loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        // The callback is registered after the login call, which works because the result comes
        // back later through onActivityResult.
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        System.out.println("Success");

                        // Requests the logged-in user's profile; the fields set below ask for
                        // email, which this callback needs.
                        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject json, GraphResponse response) {
                                if (response.getError() != null) {
                                    // handle error
                                    displayErrorMessage(btn_fb, ErrorMessage.getSocialError());

                                } else {
                                    System.out.println("Success");
                                    try {
                                        String jsonresult = String.valueOf(json);
                                        System.out.println("JSON Result" + jsonresult);
                                        String s = "" + loginResult.getAccessToken();
                                        // getString throws when a field is absent, for example
                                        // when the user withheld email, and the catch below turns
                                        // that into the social error message.
                                        final String user_id = json.getString("id");
                                        final String usrname = json.getString("name");
                                        final String email = json.getString("email");

                                        new AsyncTask<String, Void, Bitmap>() {
                                            @Override
                                            protected void onPreExecute() {
                                                super.onPreExecute();
                                                ShowProgressbar.showMaskProgress(Account.this, "Loading.....");
                                            }

                                            protected Bitmap doInBackground(String... args) {
                                                Bitmap bitmap = null;

                                                try {
                                                    // Uses the graph host from the system property when
                                                    // it is set and the public graph host otherwise, and
                                                    // fetches the large profile picture of this user id.
                                                    URL imageURL = new URL(System.getProperty("facebook.graph", "https://graph.facebook.com") + "/" + user_id + "/picture?type=large");
                                                    InputStream in = imageURL.openConnection().getInputStream();
                                                    bitmapProfile = BitmapFactory.decodeStream(in);
                                                    in.close();
                                                    bitmap = bitmapProfile;
                                                } catch (Exception e) {

                                                }

                                                return bitmap;
                                            }

                                            protected void onPostExecute(Bitmap image) {

                                                // The mask progress shown in onPreExecute is hidden
                                                // before either outcome.
                                                if (ShowProgressbar.isProgressVisible()) {
                                                    ShowProgressbar.dismissDialog();
                                                }
                                                // A null bitmap means the download or the decode
                                                // failed; login then stops with an error instead of
                                                // sending the request without a picture.
                                                if (image != null) {
                                                    Req_SocialLogin fbmodel=new Req_SocialLogin();
                                                    fbmodel.setProviderName("facebook");
                                                    // The same login type is used for Google, while the
                                                    // provider name is what tells the two apart.
                                                    fbmodel.setLogintype("TP");
                                                    fbmodel.setUserproviderid(user_id);
                                                    fbmodel.setUserName(usrname);
                                                    fbmodel.setUserEmail(email);
                                                    fbmodel.setDevicekey(MySharedPreferences.getDevicekey(getApplicationContext()));
                                                    fbmodel.setImg(image);
                                                    socialLogin(fbmodel);


                                                } else {
                                                    displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
                                                }

                                            }

                                        }.execute();
                                    }catch (Exception ex){
                                        displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
                                    }
                                }
                            }
                        });

                        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,link,email,first_name,last_name,gender");
                        graphRequest.setParameters(parameters);
                        graphRequest.executeAsync();


                    }

                    @Override
                    public void onCancel() {
                        displayErrorMessage(btn_fb,ErrorMessage.getSocialcancel());
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
                    }
                });
    }











    private void onSignInClicked() {
        // When the client is already connected, the remembered account is cleared and the client
        // reconnects, so the user can pick an account again.
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }

        // mShouldResolve is set only when starting a fresh connection, so the failure that follows
        // opens the account chooser or consent screen.
        if (!mGoogleApiClient.isConnecting()) {
            mShouldResolve = true;
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        // The client is now connected, so any later failure should show an error instead of
        // reopening the resolution screen.
        mShouldResolve = false;
        Person currentPerson;
        try {

            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {


                    currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                   final String personName = currentPerson.getDisplayName();

                    final String userid=currentPerson.getId();

                    Person.Image image = currentPerson.getImage();
                // The email is the Google account name, not a field of the Person.
                final String  useremail= Plus.AccountApi.getAccountName(mGoogleApiClient);
                String temp_url = image.getUrl();
                // Swaps any size query for a 200 pixel one; for example, a URL ending in
                // "photo.jpg?sz=50" becomes "photo.jpg?sz=200", and a URL with no "?sz" just gets
                // "?sz=200" appended.
                int indexofquery=temp_url.lastIndexOf("?sz");
                String replaceurl=indexofquery < 0 ? temp_url : temp_url.substring(0,indexofquery);
                final String imageurl=replaceurl.concat("?sz=200");
                    Log.e("Google Image url ", imageurl);

                    new AsyncTask<String, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            ShowProgressbar.showMaskProgress(Account.this, "Loading.....");

                        }
                        protected Bitmap doInBackground(String... args) {
                            Bitmap bitmap = null;

                            try {
                                // args[0] is the resized image URL passed to execute below.
                                URL url = new URL(args[0]);

                                InputStream in = url.openStream();

                                bitmapProfile = BitmapFactory.decodeStream(in);
                                in.close();
                                bitmap = bitmapProfile;
                            } catch (Exception e) {

                            }

                            return bitmap;
                        }

                        protected void onPostExecute(Bitmap image) {

                            if (ShowProgressbar.isProgressVisible()) {
                                ShowProgressbar.dismissDialog();
                            }
                            if (image != null) {
                                Req_SocialLogin gmailmodel=new Req_SocialLogin();
                                gmailmodel.setProviderName("gmail");
                                gmailmodel.setLogintype("TP");
                                gmailmodel.setUserproviderid(userid);
                                gmailmodel.setUserName(personName);
                                gmailmodel.setUserEmail(useremail);
                                gmailmodel.setDevicekey(MySharedPreferences.getDevicekey(getApplicationContext()));
                                gmailmodel.setImg(image);
                                socialLogin(gmailmodel);


                            } else {
                                // Google failures also anchor their message to the Facebook
                                // button's view.
                                displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
                            }

                        }

                    }.execute(imageurl);




            }else {
                displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
            }

        } catch (Exception e) {
            // Any exception from the People or Account APIs ends the attempt with the generic
            // social error.
            e.printStackTrace();
            displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        displayErrorMessage(btn_fb,ErrorMessage.getSocialError());

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Without a resolution, Play Services shows its own error dialog and nothing else happens.
        if (!connectionResult.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(
                    connectionResult.getErrorCode(), this, 0).show();
        } else if (!mIntentInProgress) {
            // Stored so resolveSignInError can start this result's resolution.
            this.connectionResult = connectionResult;
            if (mShouldResolve) {
                resolveSignInError();
            } else {
                displayErrorMessage(btn_fb,ErrorMessage.getSocialError());
            }
        }

    }

    private void resolveSignInError() {
        if (connectionResult.hasResolution()) {
            try {
                // Set before launching, so a failure reported during the launch is ignored by
                // onConnectionFailed.
                mIntentInProgress = true;
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution cannot be launched, the flag is cleared and the client simply
                // retries the connection.
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before revoking so the revoke callback sees it and does not reconnect.
        destroyed = true;
        revokeGPlusAccess();
    }

    private void socialLogin(Req_SocialLogin req_socialLogin){
        // Kept for onPopulate, which needs the email that was sent.
        objSocialLogin =req_socialLogin;
        // This activity is the reply listener, so the response arrives in onPopulate or
        // networkConnectionError.
        Request_socialLogin request_socialLogin = new Request_socialLogin(this, MyEnum.displayProgress.Show);
        request_socialLogin.sendRequest(this,req_socialLogin);

    }


    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // Replies are told apart by parser type, because both social login and forgot password
        // report to this same method.
        if(baseParser instanceof Parser_socialLogin){
            Res_socialLogin res_socialLogin= (Res_socialLogin) baseParser.doParsing(objJson);
            if (res_socialLogin!=null) {
                int result = Integer.parseInt(res_socialLogin.getUserId());
                // A positive user id means the server accepted the login; zero or a negative value
                // is shown as the social error.
                if (result > 0) {
                    MySharedPreferences.setUserid(res_socialLogin.getUserId(),this);
                    MySharedPreferences.setUsername(res_socialLogin.getUserName(),this);
                    MySharedPreferences.setProfilepic(res_socialLogin.getProfilePic(),this);
                    MySharedPreferences.setEmailid(objSocialLogin.getUserEmail(),this);
                    MySharedPreferences.setLoginType("Social", this);
                    LOGIN_RESULT = LOGIN_SUCCESS;
                    // The Google grant is revoked after a successful login so the next Google
                    // sign-in starts fresh; LOGIN_SUCCESS is set first so completeLogin reports
                    // it.
                    revokeGPlusAccess();
                    completeLogin();
                } else if (result <= 0) {
                    displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
                }
            } else {
                displayErrorMessage(btn_fb, ErrorMessage.getSocialError());
            }
        }else if (baseParser instanceof Parser_forgot){
            Res_forgotPass resModel= (Res_forgotPass) baseParser.doParsing(objJson);
            // A result of 1 shows the valid message, -10 the not-valid message, and any other
            // value the generic forgot-password error.
            if (resModel.getResult()==1){
                displayErrorMessage(btn_login, ErrorMessage.getForgotvalid());
            }else if (resModel.getResult()==-10){
                displayErrorMessage(btn_login, ErrorMessage.getForgotNotvalid());
            }else {
                displayErrorMessage(btn_login, ErrorMessage.getForgotError());
            }


        }
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        // Any failed request, social or forgot-password, shows the inherited no-internet message.
        displayErrorMessage(btn_fb,no_intenet_msg);
    }

    @Override
    public void getSelectedOption(MyEnum.forgotDialogFragment selectedOption, String data) {
        // Empty input and input that fails EMAIL_REGEX are rejected before any request; only the
        // sendlink option sends anything.
        if (data.equalsIgnoreCase("")){
            displayErrorMessage(btn_gmail, ErrorMessage.getForgotNull());
        }else if(!Pattern.matches(EMAIL_REGEX,data)) {
            displayErrorMessage(btn_gmail, "Enter a valid email address.");
        }else{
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
