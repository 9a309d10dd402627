/*
 * Robolectric tests of buyer–seller messaging against the in-process CarTraderServer. seed
 * registers a seller, posts one advert and registers a buyer. Tests play the other device through
 * direct service calls (contact, say, fetch) and drive the app through Pager_CarDetail,
 * HomeActivity's chat tab and ConverstionDetails, building each next activity from the intent its
 * predecessor started. Chat cells are found by walking containerLinear's view tree for message and
 * status ids. poll advances the main looper in 3-second steps until a condition holds. Pushes are
 * delivered by starting MyGcmListenerService with an intent, and the tests read what the
 * NotificationManager shadow recorded.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Model_Car;
import Utility.MySharedPreferences;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CarTraderServer;

/** Contact a seller, messages, push notifications; a buyer and a seller on the server. */
public class ChatTest extends AppTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids returned by the server in seed; car is the single advert that every conversation refers
     * to.
     */
    int seller, car, buyer;

    void seed() throws Exception {
        seller = registerUser("Sam", "sam@example.com", "secret1");
        // Make code "101" appears in the app as Ford Focus, hence the "Ford Focus 2015" header.
        car = postCar(seller, "101", "2015", "9000", "40.7128", "-74.0060");
        buyer = registerUser("Bea", "bea@example.com", "secret2");
        setHome(app, "40.7128", "-74.0060", "New York", "NY");
    }

    @Test
    public void buyerContactsSellerAfterLoggingIn() throws Exception {
        seed();
        Pager_CarDetail detail = contactSellerAfterLogin(buyer, "Bea", "bea@example.com");

        // After login the contact flow starts the chat, whose header shows the advert and the
        // seller; sending is enabled only once the chat has loaded.
        ConverstionDetails chat = Robolectric.buildActivity(ConverstionDetails.class, next(detail)).setup().get();
        assertEquals("Ford Focus 2015", text(chat, R.id.tv_advertise));
        assertEquals("Sam", text(chat, R.id.tv_uname));
        waitFor(() -> chat.findViewById(R.id.conversation_btnSend).isEnabled());
    }

    @Test
    public void buyerReadsAndRepliesInTheChatTab() throws Exception {
        seed();
        int conversation = contact(buyer);
        // Twelve messages from the seller, so a 10-message first page leaves two for "load
        // earlier".
        for (int i = 1; i <= 12; i++) {
            say(conversation, seller, "Hi " + i);
        }
        logIn(app, buyer, "Bea", "bea@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_chat).performClick();
        View row = firstRow(home, null);
        ListView list = (ListView) home.findViewById(R.id.list_messagelist);
        // The expected label contains two spaces between make and model, exactly as asserted.
        assertEquals("Sam - Ford  Focus", find(row, R.id.messagelist_lblname).getText().toString());
        assertEquals("Hi 12", find(row, R.id.messagelist_lblmessage).getText().toString());
        list.performItemClick(row, 0, 0);

        ConverstionDetails chat = Robolectric.buildActivity(ConverstionDetails.class, next(home)).setup().get();
        // The first page holds the newest ten, Hi 3 to Hi 12, oldest at the top.
        waitFor(() -> messages(chat).size() == 10);
        assertEquals("Hi 3", messages(chat).get(0));
        assertEquals("Hi 12", messages(chat).get(9));
        // Loading earlier prepends Hi 1 and Hi 2, and the button then disappears because nothing
        // older is left.
        Button earlier = loadEarlier(chat);
        assertEquals(View.VISIBLE, earlier.getVisibility());
        earlier.performClick();
        waitFor(() -> messages(chat).size() == 12);
        assertEquals(Arrays.asList("Hi 1", "Hi 2", "Hi 3"), messages(chat).subList(0, 3));
        assertEquals(View.GONE, earlier.getVisibility());

        TextView status = send(chat, "Is it still for sale?");
        assertEquals("Sending", status.getText().toString());
        waitFor(() -> "Sent".equals(status.getText().toString()));

        // Permissions are granted first so that the photo dialog goes on to the gallery pick; the
        // picked Uri is then served as a generated PNG stream.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.ll_addphotos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Gallery_chat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        shadowOf(chat).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to send this photo?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs one task at a time until the image cell exists, so its status can be read while it
        // still says "Sending".
        while (views(chat.findViewById(R.id.containerLinear), new ArrayList<>(), R.id.rightimgcell_lbl_status).isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        TextView photoStatus = last(chat, R.id.rightimgcell_lbl_status);
        assertEquals("Sending", photoStatus.getText().toString());
        waitFor(() -> "Sent".equals(photoStatus.getText().toString()));
        TextView thanks = send(chat, "Thanks");
        waitFor(() -> "Sent".equals(thanks.getText().toString()));

        say(conversation, seller, "Yes, it is");
        poll(chat, () -> messages(chat).contains("Yes, it is"));
        // Message 13 stays "Sent" because the seller's side has not fetched it yet.
        assertEquals("Sent", status.getText().toString());
        fetch(conversation, seller, 14); // the seller's device gets what came after the photo (message 14)
        // Only message 15 ("Thanks") is after 14, so it alone turns "Received" and the photo stays
        // "Sent".
        poll(chat, () -> "Received".equals(thanks.getText().toString()));
        assertEquals("Sent", photoStatus.getText().toString());
        call("/CarTrader_Conversion.svc/getConversionDetail", "{\"request\":{\"conversionid\":\"" + conversation
                + "\",\"lastmessageid\":\"-1\",\"userid\":\"" + seller + "\"}}");
        // Reading the whole conversation as the seller (lastmessageid -1) marks message 13 and the
        // photo received too.
        poll(chat, () -> "Received".equals(status.getText().toString()) && "Received".equals(photoStatus.getText().toString()));
    }

    @Test
    public void loadedOwnMessagesShowReceivedOnceRead() throws Exception {
        seed();
        int conversation = contact(buyer);
        // The buyer sends Hi 1 to Hi 11, so the page shows own cells Hi 2 to Hi 11; status index 9
        // is message 11 and index 8 is message 10.
        ConverstionDetails chat = openChat(conversation, buyer, 11);
        List<TextView> status = views(chat.findViewById(R.id.containerLinear), new ArrayList<>(), R.id.rightcell_lbl_status);
        fetch(conversation, seller, 10); // the seller's device gets only the newest, message 11
        poll(chat, () -> "Received".equals(status.get(9).getText().toString()));
        assertEquals("Sent", status.get(8).getText().toString());
        fetch(conversation, seller, 0);
        // Fetching after 0 covers every message, including ones marked after message 10.
        poll(chat, () -> "Received".equals(status.get(0).getText().toString()) && "Received".equals(status.get(8).getText().toString()));
    }

    @Test
    public void failedRequestsCanBeMadeAgain() throws Exception {
        seed();
        int conversation = contact(buyer);
        ConverstionDetails chat = openChat(conversation, seller, 12);
        // Static switch on the in-process server; it is turned back on below within the same test.
        CarTraderServer.offline = true;
        Button earlier = loadEarlier(chat);
        earlier.performClick();
        TextView first = send(chat, "First"), second = send(chat, "Second");
        waitFor(() -> "failed".equals(first.getText().toString()) && "failed".equals(second.getText().toString()));
        // A failed earlier-load re-enables the button so it can be tried again.
        waitFor(earlier::isEnabled);

        CarTraderServer.offline = false;
        earlier.performClick();
        // 12 loaded messages plus the two failed own cells make 14.
        waitFor(() -> messages(chat).size() == 14);
        ((View) first.getParent().getParent().getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Resend_chat).performClick();
        assertEquals("Sending", first.getText().toString());
        waitFor(() -> "Sent".equals(first.getText().toString()));
        // Resending one message leaves the other failed.
        assertEquals("failed", second.getText().toString());
    }

    @Test
    public void ownCarIsRefusedAndTheUnreadDotClearsOnceRead() throws Exception {
        seed();
        Pager_CarDetail detail = contactSellerAfterLogin(seller, "Sam", "sam@example.com");
        // The seller contacting their own advert gets a message and no chat is started.
        assertEquals("You cannot message yourself!", message(detail));
        assertNull(shadowOf(detail).getNextStartedActivity());

        say(contact(buyer), buyer, "Hello?");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("ischatavailable", true)).setup();
        View row = firstRow(controller.get(), null);
        // The first row is unread because the buyer's "Hello?" has not been opened yet.
        assertEquals(R.drawable.msggreendot, shadowOf(row.findViewById(R.id.img_count).getBackground()).getCreatedFromResId());
        ((ListView) controller.get().findViewById(R.id.list_messagelist)).performItemClick(row, 0, 0);
        ActivityController<ConverstionDetails> chat = Robolectric.buildActivity(ConverstionDetails.class, next(controller.get())).setup();
        waitFor(() -> messages(chat.get()).contains("Hello?"));
        chat.pause().stop().destroy();
        // Keeps the current adapter so firstRow can wait for the list to be rebuilt after resume.
        Object read = ((ListView) controller.get().findViewById(R.id.list_messagelist)).getAdapter();
        controller.pause().resume();
        row = firstRow(controller.get(), read);
        assertEquals(R.drawable.msggraydot, shadowOf(row.findViewById(R.id.img_count).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // No task remains queued after six seconds of looper time, so the destroyed chat left no
        // repeating refresh behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // the closed chat polls no more

        CarTraderServer.reset(); // the conversation is gone from the server
        ((Message_List) controller.get().getSupportFragmentManager().findFragmentById(R.id.frm_home)).onRefresh();
        waitFor(() -> controller.get().findViewById(R.id.ll_nomessage).getVisibility() == View.VISIBLE);
        // An empty conversation list hides the list's adapter and shows the no-message view.
        assertNull(((ListView) controller.get().findViewById(R.id.list_messagelist)).getAdapter());
    }

    @Test
    public void tappingAChatPushOpensTheChatTab() throws Exception {
        seed();
        say(contact(buyer), buyer, "Is it still for sale?");
        logIn(app, seller, "Sam", "sam@example.com");
        push(1, "Bea: Is it still for sale?");
        Notification notification = notifications().get(0);
        assertEquals("Bea: Is it still for sale?", shadowOf(notification).getContentText().toString());

        // The notification's saved intent opens HomeActivity straight on the chat tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        View row = firstRow(home, null);
        assertEquals("Bea - Ford  Focus", find(row, R.id.messagelist_lblname).getText().toString());
        assertEquals("Is it still for sale?", find(row, R.id.messagelist_lblmessage).getText().toString());
    }

    @Test
    public void eachPushTypePostsOneNotificationThatOpensItsTab() throws Exception {
        seed();
        logIn(app, buyer, "Bea", "bea@example.com");
        // While this preference is true, chat pushes (types 1 and 2) post nothing.
        MySharedPreferences.setIsMessage(true, app);
        push(1, "Sam: Hi");
        push(2, "Sam sent a photo");
        assertEquals(0, notifications().size());

        MySharedPreferences.setIsMessage(false, app);
        int[] pushes = {1, 2, 3, 4, 5, 6, 10, 7};
        for (int type : pushes) {
            push(type, "push " + type);
        }
        List<Notification> posted = notifications();
        assertEquals(pushes.length, posted.size());
        for (Notification notification : posted) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // The notification's group carries the push type as a string.
            int type = Integer.parseInt(notification.getGroup());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> tab = home.getSupportFragmentManager().findFragmentById(R.id.frm_home).getClass();
            // Types 1 and 2 open the chat list, 10 opens the profile, and the others here open the
            // watchlist.
            assertEquals("type " + type, type <= 2 ? Message_List.class : type == 10 ? ProfileFragment.class : fm_Watchlist.class, tab);
        }
    }

    // helpers

    Pager_CarDetail openCar() {
        Model_Car selected = new Model_Car();
        selected.setCarid("" + car);
        selected.setMake("Ford");
        selected.setModel("Focus");
        selected.setYear("2015");
        // isfromview "1" is set along with the fields the detail screen shows.
        selected.setIsfromview("1");
        Pager_CarDetail detail = Robolectric.buildActivity(Pager_CarDetail.class,
                new Intent(app, Pager_CarDetail.class).putExtra("selectedcar", selected)).setup().get();
        // Returns only once the car details have arrived from the server.
        waitFor(() -> detail.getRes_carDetails() != null);
        return detail;
    }

    /** Opens the car, taps contact seller while logged out, and comes back from Account logged in as the given user. */
    Pager_CarDetail contactSellerAfterLogin(int user, String name, String email) {
        Pager_CarDetail detail = openCar();
        detail.findViewById(R.id.imagebtn_con_sell).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Account.class.getName(), login.intent.getComponent().getClassName());
        // Drops the Account intent so that a later next() sees the chat intent instead.
        shadowOf(detail).clearNextStartedActivities();
        logIn(app, user, name, email);
        // Reporting LOGIN_SUCCESS lets the detail screen continue the contact it started.
        shadowOf(detail).receiveResult(login.intent, BaseActivity.LOGIN_SUCCESS, null);
        return detail;
    }

    int contact(int sender) throws Exception {
        // The conversation id comes from contacttosallerResult.result.
        return call("/CarTrader_Conversion.svc/contacttosaller", "{\"request\":{\"advertiseid\":\"" + car + "\",\"senderid\":\""
                + sender + "\"}}").getJSONObject("contacttosallerResult").getInt("result");
    }

    /** The user's device fetches the conversation's messages after the given id, which marks them received. */
    static void fetch(int conversation, int user, int after) throws Exception {
        call("/CarTrader_Service.svc/GetOppositeMessage", "{\"request\":{\"userid\":\"" + user + "\",\"lastmsgid\":\"" + after
                + "\",\"conversationid\":\"" + conversation + "\"}}");
    }

    static void say(int conversation, int sender, String text) throws Exception {
        // Every message is sent with the same localid, "1".
        call("/CarTrader_Conversion.svc/sendMessage", "{\"request\":{\"senderid\":\"" + sender + "\",\"message\":\"" + text
                + "\",\"conversionid\":\"" + conversation + "\",\"localid\":\"1\"}}");
    }

    void push(int type, String message) throws Exception {
        // Moves both the looper clock and the wall clock forward 5 ms before each delivery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        Thread.sleep(5);
        Intent delivery = new Intent(app, MyGcmListenerService.class).putExtra("from", "gcm").putExtra("message", message)
                .putExtra("details", "{\"messagetype\":" + type + ",\"title\":\"Car Trader\"}");
        // The "details" JSON's messagetype selects how the service handles the push.
        Robolectric.buildService(MyGcmListenerService.class, delivery).create().startCommand(0, 1);
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Once the sender has said "Hi 1" to "Hi <count>" in the conversation, the buyer opens the chat
     * tab, taps the conversation and sees its first page.
     */
    ConverstionDetails openChat(int conversation, int sender, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            say(conversation, sender, "Hi " + i);
        }
        logIn(app, buyer, "Bea", "bea@example.com");
        // The ischatavailable extra opens the home directly on the chat tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("ischatavailable", true)).setup().get();
        ((ListView) home.findViewById(R.id.list_messagelist)).performItemClick(firstRow(home, null), 0, 0);
        ConverstionDetails chat = Robolectric.buildActivity(ConverstionDetails.class, next(home)).setup().get();
        waitFor(() -> messages(chat).size() == 10);
        return chat;
    }

    /** The first row of the chat tab's list, once the list has an adapter other than the given one. */
    static View firstRow(HomeActivity home, Object before) {
        // Compares the adapter by identity with before; pass null to accept the first adapter.
        waitFor(() -> home.findViewById(R.id.list_messagelist) != null
                && ((ListView) home.findViewById(R.id.list_messagelist)).getAdapter() != before);
        ListView list = (ListView) home.findViewById(R.id.list_messagelist);
        // A null convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(0, null, list);
    }

    static Intent next(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent; each call consumes one started intent.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the chat's 3-second polls run until the condition holds. */
    static void poll(ConverstionDetails chat, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most five rounds, about 15 seconds of looper time; the real sleep and the following
        // idle give work off the main thread time to post results, which idle then runs.
        for (int i = 0; i < 5 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitFor(() -> true);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Types the text, taps send and returns the new cell's status. */
    static TextView send(ConverstionDetails chat, String text) {
        ((TextView) chat.findViewById(R.id.conversation_txt_message)).setText(text);
        chat.findViewById(R.id.conversation_btnSend).performClick();
        // The newest own cell is the one just added, since send appends at the bottom.
        return last(chat, R.id.rightcell_lbl_status);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Button loadEarlier(ConverstionDetails chat) {
        // Relies on the "load earlier" button being the container's first child.
        return (Button) ((ViewGroup) chat.findViewById(R.id.containerLinear)).getChildAt(0);
    }

    /** The chat's message texts, top to bottom. */
    static List<String> messages(ConverstionDetails chat) {
        List<String> texts = new ArrayList<>();
        // Own cells (right) and the other side's cells (left) are collected together in tree
        // order, which is top-to-bottom.
        for (TextView view : views(chat.findViewById(R.id.containerLinear), new ArrayList<>(), R.id.rightcell_lbl_message, R.id.laftcell_lbl_message)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The last cell's view with this id, e.g. the status of the newest own message. */
    static TextView last(ConverstionDetails chat, int id) {
        List<TextView> found = views(chat.findViewById(R.id.containerLinear), new ArrayList<>(), id);
        // Throws IndexOutOfBoundsException if no view has the id.
        return found.get(found.size() - 1);
    }

    /**
     * Depth-first, parent before children; any match is cast to TextView, so the ids must name
     * TextViews.
     */
    static List<TextView> views(View view, List<TextView> found, int... ids) {
        for (int id : ids) {
            if (view.getId() == id) {
                found.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found, ids);
            }
        }
        return found;
    }

    static byte[] png() {
        // A 40×30 solid blue bitmap encoded as PNG stands in for the gallery photo's bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
