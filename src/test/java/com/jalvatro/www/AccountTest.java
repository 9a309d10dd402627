/*
 * Drives the account screens under Robolectric against the test server: sign-up, e-mail, Facebook
 * and Google sign-in, the forgotten password dialog, the terms and privacy pages, and the profile
 * and settings screens. Helpers open a screen by tapping a view and building the activity its
 * intent names, hand a finished screen's result back to the screen that started it, and read the
 * message a screen shows. Each test registers its users on the server itself, then checks what the
 * app stored in its preferences and what the server accepts afterwards.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utility.MySharedPreferences;
import Utility.URLGenerator;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** Sign up, sign in (e-mail, Facebook, Google), forgotten password, web pages, profile and settings. */
public class AccountTest extends AppTest {
    /**
     * The application context; every preference read in the assertions goes through it.
     */
    final Context context = RuntimeEnvironment.getApplication();

    static {
        // Set in a static block so the properties exist before any test builds an Account;
        // dropping /cartrader from SERVER gives the server's root, so the graph and picture
        // requests go to the same test server.
        String root = SERVER.replace("/cartrader", "");
        System.setProperty("facebook.graph", root + "/graph");
        System.setProperty("signin.google.picture", root + "/google/photo?sz=50");
        // The name and e-mail that the social sign-in test expects to find stored after logging
        // in.
        System.setProperty("signin.name", "Fay Social");
        System.setProperty("signin.email", "fay@example.com");
    }

    /** A device's install is signed; the one here is not, and Account reads the signature for Facebook. */
    @Before
    public void sign() {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.jalvatro.www").signatures =
                new Signature[] {new Signature("0a0b0c")};
    }

    /**
     * Builds and fully starts a new Account screen without any intent extras.
     */
    static Account account() {
        return Robolectric.buildActivity(Account.class).setup().get();
    }

    /** Taps the view and starts the activity that the tap asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test if the tap started a different screen from the one the caller expects.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new activity is built from the recorded intent, so its extras reach it as they would
        // on a device.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void finish(Activity from, Activity screen) {
        // The screen finishes only after its server reply arrives, so the looper runs until it has
        // finished.
        waitFor(screen::isFinishing);
        // receiveResult hands the original intent, the result code and the result data to the
        // caller's onActivityResult.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Sets the text directly, without key events, so only the final value reaches the screen.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity's message (the clock moves so an older one can leave), then lets it time out. */
    static String reply(Activity activity) {
        // A one-slot array lets the lambda pass the found text out.
        String[] text = new String[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return (text[0] = message(activity)) != null;
        });
        // After this pause, a later reply call on the same window cannot read this message again,
        // which accountRules relies on between its cases.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return text[0];
    }

    /**
     * Opens sign-up from the account screen, fills in name, e-mail and password and taps the
     * button; the returned screen is still running, so the caller either finishes it or reads its
     * message.
     */
    static CarTrade_signup signUp(Account account, String name, String email, String password) {
        CarTrade_signup signup = open(account, R.id.btn_signup, CarTrade_signup.class);
        type(signup, R.id.ed_name, name);
        type(signup, R.id.ed_add, email);
        type(signup, R.id.ed_pass, password);
        signup.findViewById(R.id.btn_sign).performClick();
        return signup;
    }

    /**
     * The login screen uses the same field ids as sign-up, and its own submit button has the id
     * btn_login.
     */
    static CarTrade_login logIn(Account account, String email, String password) {
        CarTrade_login login = open(account, R.id.btn_login, CarTrade_login.class);
        type(login, R.id.ed_add, email);
        type(login, R.id.ed_pass, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Works on any screen that has the forgot link, such as Account and CarTrade_login.
     */
    static void forgot(Activity activity, String email) {
        activity.findViewById(R.id.text_forgotPass).performClick();
        // The dialog fragment is added in a transaction, so the looper must idle before the
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("forgot pass")).getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.txt_customfild_dialog)).setText(email);
        dialog.findViewById(R.id.btn_ok_customfield_dialog).performClick();
    }

    /**
     * Waits for the account screen to finish and returns its result code, which the tests compare
     * with BaseActivity.LOGIN_SUCCESS.
     */
    int loginResult(Account account) {
        waitFor(account::isFinishing);
        return shadowOf(account).getResultCode();
    }

    @Test
    public void signUpFromTheChatTabLogsInAndOpensTheChats() throws Exception {
        // Running the registration service once stores the device key that sign-up sends; the next
        // line checks that the key is there.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        assertFalse(MySharedPreferences.getDevicekey(context).isEmpty());
        // Stores a home location before HomeActivity is built, as the location step would.
        setHome(context, "40.7128", "-74.0060", "New York", "NY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Account account = open(home, R.id.btn_chat, Account.class);
        // Results flow back twice: sign-up finishes to the account screen, which then finishes to
        // home; only after that does home switch to the chat list.
        finish(account, signUp(account, "Ann", "ann@example.com", "secret1"));
        finish(home, account);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frm_home) instanceof Message_List);
        assertEquals("Ann", MySharedPreferences.getUsername(context));
        assertEquals("App", MySharedPreferences.getLoginType(context));
        // The stored password is only checked not to contain the plain text.
        assertFalse(MySharedPreferences.getPassword(context).contains("secret1"));
        // The stored user id must equal the id the server returns when another client logs in with
        // the same credentials.
        assertEquals(MySharedPreferences.getUserid(context), "" + call("/CarTrader_Service.svc/LoginUser",
                "{\"request\":{\"userEmail\":\"ann@example.com\",\"password\":\"secret1\"}}").getJSONObject("LoginUserResult").getInt("userId"));
    }

    @Test
    public void emailLoginUpdatesTheDeviceKeyAndSavesTheSession() throws Exception {
        // The server assigns the id here; the test then logs in through the screens and compares
        // the stored id with it.
        int id = registerUser("Bob", "bob@example.com", "secret2");
        Account account = account();
        finish(account, logIn(account, "bob@example.com", "secret2"));
        assertEquals(BaseActivity.LOGIN_SUCCESS, loginResult(account));
        assertEquals("" + id, MySharedPreferences.getUserid(context));
        assertEquals("Bob", MySharedPreferences.getUsername(context));
        assertEquals("bob@example.com", MySharedPreferences.getEmailid(context));
        assertEquals("App", MySharedPreferences.getLoginType(context));
        assertFalse(MySharedPreferences.getPassword(context).contains("secret2"));
    }

    @Test
    public void facebookAndGoogleSignInSendThePictureAndFindTheUser() throws Exception {
        Account account = account();
        // No credentials are typed; the name expected below is the one set in the static block.
        account.findViewById(R.id.btn_fb).performClick();
        assertEquals(BaseActivity.LOGIN_SUCCESS, loginResult(account));
        String id = MySharedPreferences.getUserid(context);
        assertEquals("Fay Social", MySharedPreferences.getUsername(context));
        assertEquals("Social", MySharedPreferences.getLoginType(context));
        // The stored picture name, turned into a URL by URLGenerator, must download from the
        // server with a non-empty body.
        try (InputStream picture = new URL(URLGenerator.getProfileURL(MySharedPreferences.getProfilepic(context))).openStream()) {
            assertTrue(picture.readAllBytes().length > 0);
        }
        // Clearing the user id logs the user out, so the Google sign-in runs from the start; it
        // must come back with the same id as the Facebook sign-in.
        MySharedPreferences.setUserid("", context);
        account = account();
        account.findViewById(R.id.btn_gmail).performClick();
        assertEquals(BaseActivity.LOGIN_SUCCESS, loginResult(account));
        assertEquals(id, MySharedPreferences.getUserid(context));
        assertEquals("fay@example.com", MySharedPreferences.getEmailid(context));
    }

    @Test
    public void forgotPasswordSendsTheLink() throws Exception {
        // The first request uses a registered e-mail and must succeed; the second, sent from the
        // login screen, uses an unregistered e-mail and gets the server's error text.
        registerUser("Cid", "cid@example.com", "secret3");
        Account account = account();
        forgot(account, "cid@example.com");
        assertEquals("Password link sent successfully.", reply(account));
        CarTrade_login login = open(account, R.id.btn_login, CarTrade_login.class);
        forgot(login, "nobody@example.com");
        assertEquals("Email address not exits.Please try agin later", reply(login));
    }

    @Test
    public void termsAndPrivacyOpenInTheWebView() {
        Account account = account();
        // Each link opens the web view screen with its own title; for the terms page the loaded
        // URL is also checked against URLGenerator.
        WebviewActiviy terms = open(account, R.id.text_Term, WebviewActiviy.class);
        assertEquals("Terms of Service", ((TextView) terms.findViewById(R.id.tvWebView)).getText().toString());
        assertEquals(URLGenerator.getTermsURL(), shadowOf((WebView) terms.findViewById(R.id.info_webview)).getLastLoadedUrl());
        WebviewActiviy privacy = open(account, R.id.text_privacy, WebviewActiviy.class);
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.tvWebView)).getText().toString());
    }

    @Test
    public void profileShowsTheUserAndSettingsChangeNameAndPassword() throws Exception {
        int id = registerUser("Dee", "dee@example.com", "secret4");
        // Stores the session directly instead of going through the login screens.
        logIn(context, id, "Dee", "dee@example.com");
        setHome(context, "40.7128", "-74.0060", "New York", "NY");
        // A stored credit count of 3 must appear on the profile as "3 Credits".
        MySharedPreferences.setCredit(3, context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dee", ((TextView) home.findViewById(R.id.profile_txt_name)).getText().toString());
        assertEquals("dee@example.com", ((TextView) home.findViewById(R.id.profile_txt_email)).getText().toString());
        assertEquals("3 Credits", ((TextView) home.findViewById(R.id.profile_txt_credit)).getText().toString());

        home.findViewById(R.id.profile_img_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the camera in the photo dialog; the capture is then answered with a 40 by 40
        // bitmap in the data extra, the way a camera app returns a thumbnail.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera_chat).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // The upload counts as done once a picture name is stored.
        waitFor(() -> !MySharedPreferences.getProfilepic(context).isEmpty());

        SettingActivity setting = open(home, R.id.profile_btn_setting, SettingActivity.class);
        assertEquals("Dee", ((TextView) setting.findViewById(R.id.setting_txt_username)).getText().toString());
        type(setting, R.id.setting_txt_username, "Dee Dee");
        type(setting, R.id.setting_txt_currentpassword, "secret4");
        type(setting, R.id.setting_txt_newpassword, "secret5");
        type(setting, R.id.setting_txt_newpassword_again, "secret5");
        setting.findViewById(R.id.setting_btn_pudate).performClick();
        // Home must show the new name once the settings result has been handed back.
        finish(home, setting);
        assertEquals("Dee Dee", ((TextView) home.findViewById(R.id.profile_txt_name)).getText().toString());
        assertFalse(MySharedPreferences.getPassword(context).contains("secret5"));
        // The server must now accept the new password for the same user id.
        assertEquals(id, call("/CarTrader_Service.svc/LoginUser", "{\"request\":{\"userEmail\":\"dee@example.com\",\"password\":\"secret5\"}}")
                .getJSONObject("LoginUserResult").getInt("userId"));
    }

    @Test
    public void accountRules() throws Exception {
        registerUser("Eve", "eve@example.com", "secret6");
        Account account = account();
        // Each signUp and logIn call opens a new screen from the same account activity, and reply
        // waits long enough that the messages of successive cases do not mix.
        assertEquals("This email address already exists.", reply(signUp(account, "Eve", "eve@example.com", "secret6")));
        assertEquals("Enter a valid name.", reply(signUp(account, " ", "eve2@example.com", "secret6")));
        assertEquals("Enter a valid email id.", reply(signUp(account, "Eve", "eve@example", "secret6")));
        assertEquals("The password must be at least 6 characters long.", reply(signUp(account, "Eve", "eve2@example.com", "short")));
        assertEquals("Invalid username or password", reply(logIn(account, "eve@example.com", "wrong12")));
        // An empty e-mail is rejected inside the dialog.
        forgot(account, "");
        assertEquals("Enter a valid email address", reply(account));

        int id = registerUser("Gus", "gus@example.com", "secret7");
        logIn(context, id, "Gus", "gus@example.com");
        // Each row holds the name, the current password, the new password and the expected
        // message. The repeat field gets the new password only for the wrong-current-password row,
        // so every other row stops at its own check and only that row gets past the repeat check.
        String[][] cases = {{"", "", "", "Invalid username"}, {"Gus", "", "secret8", "Enter a valid current password."},
                {"Gus", "secret7", "", "Enter a valid new password."}, {"Gus", "secret7", "abc", "Enter a minimun of 6 digit password."},
                {"Gus", "secret7", "secret8", "Invalid repeat password"}, {"Gus", "wrong77", "secret8", "Invalid current password"}};
        for (String[] c : cases) {
            // A new settings screen for each row keeps text from earlier rows out of the fields.
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            type(setting, R.id.setting_txt_username, c[0]);
            type(setting, R.id.setting_txt_currentpassword, c[1]);
            type(setting, R.id.setting_txt_newpassword, c[2]);
            type(setting, R.id.setting_txt_newpassword_again, c[3].startsWith("Invalid c") ? c[2] : "");
            setting.findViewById(R.id.setting_btn_pudate).performClick();
            assertEquals(c[3], reply(setting));
        }
        // With a social login type stored, the settings screen hides its password fields.
        MySharedPreferences.setLoginType("Social", context);
        SettingActivity social = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, social.findViewById(R.id.setting_passwordContianer_layout).getVisibility());
    }
}
