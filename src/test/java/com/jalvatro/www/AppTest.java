package com.jalvatro.www;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import Utility.MySharedPreferences;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import server.CarTraderServer;

/**
 * Runs the app under Robolectric against the replacement server, which starts once per class
 * loader (a Robolectric sandbox) on a free port; before each test the backend setting points the
 * app at the server of the test's own sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String SERVER = CarTraderServer.start(0);

    @Before
    public void clearServer() throws Exception {
        System.setProperty("cartrader.server", SERVER);
        CarTraderServer.reset();
        snackbarManager().set(null, null);
    }

    /** Posts the body to a path under the server's root, as another device would. */
    public static JSONObject call(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cartrader.server") + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(text);
        }
        return new JSONObject(text.toString("UTF-8"));
    }

    static String query(String... pairs) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return query.toString();
    }

    /** Registers a user on the server and returns its id. */
    public static int registerUser(String name, String email, String password) throws Exception {
        return call("/CarTrader_Message.svc/RegisterUser" + query("userEmail", email, "userPassword", password,
                "firstName", name, "deviceKey", "key-" + email, "isImage", "false"), "")
                .getJSONObject("RegisterUserResult").getInt("userId");
    }

    /** Posts a car for the user (model id as the server numbers them, e.g. 101 Ford Focus) and returns its id. */
    public static int postCar(int userId, String modelId, String year, String price, String latitude, String longitude) throws Exception {
        return call("/CarTrader_Message.svc/UploadAdvertise" + query("userId", "" + userId, "modelid", modelId, "year", year,
                "color", "Red", "miles", "52000", "transmission", "Automatic", "engine", "2.0L", "title", "Clean",
                "description", "One owner", "price", price, "negotiable", "false", "latitude", latitude,
                "longitude", longitude, "cylinder", "4", "vin", "1HGCM82633A004352", "customcolor", "", "customcondition", "",
                "iscustomcolor", "false", "iscustomcondition", "false", "condition", "Good"), "")
                .getJSONObject("UploadAdvertiseResult").getInt("advertiseId");
    }

    /** Stores a session as a completed e-mail login does. */
    public static void logIn(Context context, int userId, String name, String email) {
        MySharedPreferences.setUserid("" + userId, context);
        MySharedPreferences.setUsername(name, context);
        MySharedPreferences.setEmailid(email, context);
        MySharedPreferences.setLoginType("App", context);
    }

    /** Stores the home location as Location does. */
    public static void setHome(Context context, String latitude, String longitude, String city, String state) {
        MySharedPreferences.setLatitude(latitude, context);
        MySharedPreferences.setLongitude(longitude, context);
        MySharedPreferences.setCity(city, context);
        MySharedPreferences.setState(state, context);
        MySharedPreferences.setLocationStatus(true, context);
    }

    /** Runs the main looper until the condition holds, so that the server's replies arrive. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met");
    }

    /** The text of the message shown in the activity's window, or null. */
    public static String message(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        if (text != null) {
            forgetShownMessage();
        }
        return text == null ? null : text.getText().toString();
    }

    /**
     * The snackbar manager queues a new message behind the one shown and holds it only weakly, so a
     * collection while the shown one leaves can lose the new one. Once the shown one has been read,
     * and none is queued, a new manager takes over, so the next message shows at once; each test
     * starts with a new manager too.
     */
    static void forgetShownMessage() {
        try {
            Field field = snackbarManager();
            Object manager = field.get(null);
            Field next = field.getDeclaringClass().getDeclaredField("mNextSnackbar");
            next.setAccessible(true);
            if (manager != null && next.get(manager) == null) {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Field snackbarManager() throws ReflectiveOperationException {
        Field field = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        field.setAccessible(true);
        return field;
    }

    static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
