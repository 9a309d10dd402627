/*
 * Runs the seller's flows against the test server: the four posting screens, the SELLING page's
 * paged list and action sheet, the edit screens, and the checks each posting step makes. Each
 * screen is built from the intent the previous one started, so the tests follow the app's own
 * hand-off order. Helpers register and log in a user with a home point, return a real image file
 * as the gallery picker's result, choose items from the step-two list dialogs by label, and wait
 * out snackbar messages by advancing the main looper. CarTraderServer.offline makes network drops.
 * The final asserts read the car back from the server's JSON.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.LocationDetail;
import Model.Model_Car;

import Utility.DetailSelectionDialog;
import Utility.ShowProgressbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.CarTraderServer;

/** Post a car, manage my listings, edit a listing. */
public class PostCarTest extends AppTest {
    /**
     * Application context, shared by the preferences, the cache files and the permission grants
     * below.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The posting screens need a logged-in user and a home location; the id is returned for
     * postCar calls.
     */
    int user() throws Exception {
        int id = registerUser("Ann", "ann@example.com", "secret");
        logIn(ctx, id, "Ann", "ann@example.com");
        setHome(ctx, "40.7128", "-74.0060", "New York", "NY");
        return id;
    }

    /** Picks a photo from the gallery through a slot and the picker dialog. */
    void pickPhoto(Activity screen, View slot, int n) throws Exception {
        // A slot tap opens the picker dialog, and its gallery button must start ACTION_PICK.
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Gallery_chat).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(ctx.getCacheDir(), "photo" + n + ".png");
        // A real 40x30 PNG is written so the screen can decode the returned file URI. n keeps each
        // photo's file name distinct.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Lays the view out 480 pixels wide and the given height tall. */
    static void layOut(View view, int height) {
        // The RecyclerView creates child views only for rows that fit, so a list 20000 pixels tall
        // lays out every row for getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Taps a step-2 field and picks the named item from its list dialog. */
    void choose(TextView field, String name) {
        // The current dialog is remembered so the wait sees a new list dialog, not the one from
        // the previous choice.
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DetailSelectionDialog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.selection_dialog_listview);
        layOut(list, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.lbl_selectionrow_dialog)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no row carries the label.
        throw new AssertionError("no " + name);
    }

    /**
     * Waits, letting the clock run, until the screen shows the message, then lets it time out: the
     * snackbar manager holds a queued snackbar only weakly, so the next one must not queue behind it.
     */
    static void shows(Activity screen, String text) {
        waitFor(() -> {
            // Each poll runs 50 ms of main-looper time so posted and delayed work, including the
            // snackbar, can happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return text.equals(message(screen));
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Types the text into the custom-value dialog and confirms it. */
    void customText(String text) {
        // The custom-value dialog is the latest one, opened by choosing CUSTOM or OTHER.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txt_customfild_dialog)).setText(text);
        d.findViewById(R.id.btn_ok_customfield_dialog).performClick();
    }

    @Test
    public void postACar() throws Exception {
        user();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The camera button on the home screen starts the first posting screen.
        home.btnCamera.performClick();
        PostScreenOne one = Robolectric.buildActivity(PostScreenOne.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Next stays disabled until a photo is picked.
        assertFalse(one.btn_Next.isEnabled());
        pickPhoto(one, one.imgOne, 1);
        pickPhoto(one, one.imgTwo, 2);
        one.btn_Next.performClick();

        PostScreenTwo two = Robolectric.buildActivity(PostScreenTwo.class, shadowOf(one).getNextStartedActivity()).setup().get();
        // The option lists load asynchronously; array_year being set means they are ready to
        // choose from.
        waitFor(() -> two.array_year != null);
        choose(two.txt_year, "2015");
        choose(two.txt_make, "Toyota");
        choose(two.txt_model, "Camry");
        two.txt_miles.setText("42000");
        // CUSTOM opens a text dialog, and the typed colour is what the server stores (Pearl White
        // in the final assert).
        choose(two.txt_color, "CUSTOM");
        customText("Pearl White");
        choose(two.txt_engine, "2.5L");
        choose(two.txt_cylinder, "4");
        choose(two.txt_transmission, "Automatic");
        choose(two.txt_Condition, "Good");
        choose(two.txt_title, "Clean");
        two.txt_description.performClick();
        // The description is typed on its own screen, and its result is handed back to step two by
        // hand.
        Intent toDesc = shadowOf(two).getNextStartedActivity();
        PostScreen2_Description desc = Robolectric.buildActivity(PostScreen2_Description.class, toDesc).setup().get();
        desc.ed_textarea.setText("One careful owner & new tyres");
        desc.btn_done.performClick();
        shadowOf(two).receiveResult(toDesc, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        two.btn_next.performClick();

        PostScreenThree three = Robolectric.buildActivity(PostScreenThree.class, shadowOf(two).getNextStartedActivity()).setup().get();
        three.txt_price.setText("12500");
        // The field groups digits as typed, so 12500 shows as 12,500, while the server still
        // receives 12500.
        assertEquals("12,500", three.txt_price.getText().toString());
        three.btn_next.performClick();

        PostScreenFour four = Robolectric.buildActivity(PostScreenFour.class, shadowOf(three).getNextStartedActivity()).setup().get();
        // Step four starts on the stored home location.
        assertEquals("New York, NY", four.txt_location.getText().toString());
        four.txt_location.performClick();
        Intent where = shadowOf(four).getNextStartedActivity();
        assertTrue(where.getBooleanExtra("location", false));
        // A cancelled pick leaves the location as it was. Result code 1 with a LocationDetail then
        // replaces it with Boston.
        shadowOf(four).receiveResult(where, Activity.RESULT_CANCELED, null);
        four.txt_location.performClick();
        LocationDetail boston = new LocationDetail();
        boston.setCity("Boston");
        boston.setState("MA");
        boston.setLatitude("42.36");
        boston.setLongitude("-71.06");
        shadowOf(four).receiveResult(shadowOf(four).getNextStartedActivity(), 1, where.putExtra("location", boston));
        assertEquals("Boston, MA", four.txt_location.getText().toString());
        four.btn_post.performClick();
        // Posting runs asynchronously; the screen finishes and starts the home screen.
        waitFor(() -> four.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());

        // The first listing has id 1. Latitude 42.36 proves the picked place was used instead of
        // the home point, and an imagelist of 2 means both photos arrived.
        JSONObject car = call("/CarTrader_Service.svc/GetCarListing", "{\"request\":{\"id\":\"1\"}}").getJSONObject("GetCarListingResult");
        assertEquals("Toyota Camry 2015 Pearl White One careful owner & new tyres 12500 42.36 2", car.getString("make") + " "
                + car.getString("model") + " " + car.getString("year") + " " + car.getString("color") + " " + car.getString("description") + " "
                + car.getString("price") + " " + car.getString("latitude") + " " + car.getJSONArray("imagelist").length());
    }

    /** HomeActivity opened on the watchlist tab, as the end of an edit opens it; returns its SELLING page. */
    fm_Selling sellingPage(HomeActivity home) {
        // With isUpdate the home frame holds the watchlist fragment, and its first child fragment
        // is the SELLING page.
        fm_Watchlist watch = (fm_Watchlist) home.getSupportFragmentManager().findFragmentById(R.id.frm_home);
        return (fm_Selling) watch.getChildFragmentManager().getFragments().get(0);
    }

    /** Taps the car's cell and returns the sheet it opens. */
    Dialog sheet(fm_Selling page, int index) {
        // Tapping a cell opens the action sheet as the latest dialog.
        page.linear_maincarlisting.getChildAt(index).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void manageMyListings() throws Exception {
        int uid = registerUser("Ann", "ann@example.com", "secret");
        setHome(ctx, "40.7128", "-74.0060", "New York", "NY");
        // Eleven cars priced 5000 to 5010 get ids 1 to 11. The first page shows ten, newest first,
        // so the top price is $5,010.
        for (int i = 0; i < 11; i++) postCar(uid, "101", "2012", "" + (5000 + i), "40.71", "-74.00");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(ctx, HomeActivity.class).putExtra("isUpdate", true)).setup();
        HomeActivity home = controller.get();
        fm_Selling page = sellingPage(home);
        // logged out, the page offers the login
        assertEquals("Please login to see\nyour listings", page.tv_msg.getText().toString());
        page.btnlogin.performClick();
        assertEquals(Account.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        logIn(ctx, uid, "Ann", "ann@example.com");
        // Pausing and resuming makes the page reload now that the user is logged in.
        controller.pause().resume();
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 10);
        assertEquals("$5,010", ((TextView) page.linear_maincarlisting.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        // the bottom of the list brings the next page
        layOut(page.scrollView, 800);
        // Scrolling to the content's bottom minus the 800-pixel viewport reaches the end, which
        // loads the eleventh cell.
        page.scrollView.scrollTo(0, page.scrollView.getChildAt(0).getBottom() - 800);
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 11);
        // a pull reloads page 1
        postCar(uid, "201", "2016", "9000", "40.71", "-74.00");
        page.onRefresh();
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 10 && !page.swipe_home.isRefreshing());
        assertEquals("Camry", ((TextView) page.linear_maincarlisting.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());

        sheet(page, 0).findViewById(R.id.button_viewdeatils).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Pager_CarDetail.class.getName(), view.getComponent().getClassName());
        // The sheet acts on the top cell, car 12.
        assertEquals("12", ((Model_Car) view.getSerializableExtra("selectedcar")).getCarid());

        sheet(page, 0).findViewById(R.id.button_share).performClick();
        // Idling commits the fragment transaction so the share dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog share = (ShareDialog) home.getFragmentManager().findFragmentByTag("Share Application");
        share.ll_gmail.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent inside the chooser targets the mail app's package, and its text links to
        // car 12.
        assertEquals("com.google.android.gm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/12"));

        sheet(page, 0).findViewById(R.id.button_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditPostScreenOne.class.getName(), edit.getComponent().getClassName());
        assertEquals("12", edit.getStringExtra("carid"));
    }

    /** Answers Yes to the confirmation and returns its message. */
    String confirm() {
        // The confirmation is the latest alert dialog; the positive button is Yes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return text;
    }

    @Test
    public void markSoldAndDelete() throws Exception {
        int uid = user();
        postCar(uid, "101", "2012", "5000", "40.71", "-74.00");
        postCar(uid, "201", "2016", "9000", "40.71", "-74.00");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(ctx, HomeActivity.class).putExtra("isUpdate", true)).setup().get();
        fm_Selling page = sellingPage(home);
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 2);

        // The top cell is the newer car, id 2.
        sheet(page, 0).findViewById(R.id.button_mkSold).performClick();
        assertEquals("Are you sure you want to mark this car as sold?", confirm());
        shows(home, "The car has been marked as sold.");
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 2
                && page.linear_maincarlisting.getChildAt(0).findViewById(R.id.tv_sold).getVisibility() == View.VISIBLE);
        Dialog sold = sheet(page, 0);
        // Once a car is sold, its sheet hides share, edit and mark-sold, and keeps view, delete
        // and cancel.
        for (int id : new int[]{R.id.button_share, R.id.button_edit, R.id.button_mkSold}) assertEquals(View.GONE, sold.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.button_viewdeatils, R.id.button_delete, R.id.button_cancel}) assertEquals(View.VISIBLE, sold.findViewById(id).getVisibility());
        sold.findViewById(R.id.button_delete).performClick();
        assertEquals("Are you sure you want to delete the car?", confirm());
        shows(home, "The listing has been deleted!");
        waitFor(() -> page.linear_maincarlisting.getChildCount() == 1);

        // the other car was deleted on another device meanwhile
        call("/CarTrader_Service.svc/DeleteAdvertise", "{\"request\":{\"advertiseid\":\"1\"}}");
        sheet(page, 0).findViewById(R.id.button_mkSold).performClick();
        confirm();
        shows(home, "unable to mark the car as sold,Please try again later.");
        sheet(page, 0).findViewById(R.id.button_delete).performClick();
        confirm();
        shows(home, "unable to delete the listing ,Please try agaiin later.");
    }

    @Test
    public void editAListing() throws Exception {
        int uid = user();
        postCar(uid, "101", "2012", "5000", "40.71", "-74.00");
        // After this call the listing has the two images that the edit screen waits for.
        call("/CarTrader_Message.svc/UploadAdvertiseImage/1", "");
        EditPostScreenOne one = Robolectric.buildActivity(EditPostScreenOne.class,
                new Intent(ctx, EditPostScreenOne.class).putExtra("carid", "1")).setup().get();
        waitFor(() -> one.imageBitmapList.size() == 2);
        // Closing the first photo and picking photo 3 into slot two brings the count back to two.
        one.closeimgOne.performClick();
        pickPhoto(one, one.imgTwo, 3);
        assertEquals(2, one.imageBitmapList.size());
        one.btn_Next.performClick();

        EditPostScreenTwo two = Robolectric.buildActivity(EditPostScreenTwo.class, shadowOf(one).getNextStartedActivity()).setup().get();
        waitFor(() -> two.array_year != null);
        // Every field on step two is filled in from the server's copy of the listing.
        assertEquals("2012 Ford Focus 52000 Red Good Clean 1HGCM82633A004352 One owner", two.txt_year.getText() + " " + two.txt_make.getText() + " "
                + two.txt_model.getText() + " " + two.txt_miles.getText() + " " + two.txt_color.getText() + " " + two.txt_Condition.getText() + " "
                + two.txt_title.getText() + " " + two.txt_vin.getText() + " " + two.txt_description.getText());
        two.txt_miles.setText("60000");
        choose(two.txt_model, "Mustang");
        two.btn_next.performClick();

        EditPostScreenThree three = Robolectric.buildActivity(EditPostScreenThree.class, shadowOf(two).getNextStartedActivity()).setup().get();
        assertEquals("5,000", three.txt_price.getText().toString());
        // The price is typed with a comma; the server ends up with 4500.
        three.txt_price.setText("4,500");
        three.btn_next.performClick();

        EditPostScreenFour four = Robolectric.buildActivity(EditPostScreenFour.class, shadowOf(three).getNextStartedActivity()).setup().get();
        // On the edit path the post button reads Update.
        assertEquals("Update", four.btn_post.getText().toString());
        // the network drops, first before the update, then once the new photo is sent: the mask goes each time,
        // and the next Update ends the edit without sending the photo again
        CarTraderServer.offline = true;
        four.btn_post.performClick();
        shows(four, "Unable to update the car, please try again later.");
        CarTraderServer.offline = false;
        four.btn_post.performClick();
        // one reply at a time, so the network drops once the server has the photo but before its reply is handled
        for (int i = 0; four.reqImages.isEmpty() && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // Polls until the server holds a third image, the new photo, before the network drops, so
        // that only the reply is lost.
        while (call("/CarTrader_Service.svc/GetCarForUpdate", "{\"request\":{\"advertiseid\":\"1\"}}")
                .getJSONObject("GetCarForUpdateResult").getJSONArray("imagelist").length() < 3) Thread.sleep(20);
        CarTraderServer.offline = true;
        shows(four, "Unable to update the car, please try again later.");
        CarTraderServer.offline = false;
        // This Update finishes without sending the photo again: the final list holds images 2 and
        // 3, with no second copy of 3.
        four.btn_post.performClick();
        waitFor(() -> four.isFinishing());
        Intent home = shadowOf(four).getNextStartedActivity();
        // isUpdate makes the home screen open on the watchlist tab.
        assertTrue(home.getBooleanExtra("isUpdate", false));

        JSONObject car = call("/CarTrader_Service.svc/GetCarForUpdate", "{\"request\":{\"advertiseid\":\"1\"}}").getJSONObject("GetCarForUpdateResult");
        assertEquals("Mustang 60000 4500 [{\"imageid\":\"2\",\"imagename\":\"2.jpg\"},{\"imageid\":\"3\",\"imagename\":\"3.jpg\"}]",
                car.getJSONObject("selectedmodel").getString("model") + " " + car.getString("miles") + " " + car.getString("price") + " " + car.getJSONArray("imagelist"));

        // a listing left without photos opens for editing too
        call("/CarTrader_Service.svc/DeleteAdvertiseImage", "{\"request\":{\"advertiseid\":\"1\",\"advertiimagelist\":[{\"imageid\":\"2\"},{\"imageid\":\"3\"}]}}");
        Robolectric.buildActivity(EditPostScreenOne.class, new Intent(ctx, EditPostScreenOne.class).putExtra("carid", "1")).setup();
        waitFor(() -> !ShowProgressbar.isProgressVisible());
    }

    @Test
    public void postingChecks() throws Exception {
        // logged out, posting asks for the login and closes when it is cancelled
        PostScreenOne out = Robolectric.buildActivity(PostScreenOne.class).setup().get();
        // Logged out, the first screen starts the login at once, and LOGIN_CANCEL closes it.
        Intent login = shadowOf(out).getNextStartedActivity();
        assertEquals(Account.class.getName(), login.getComponent().getClassName());
        shadowOf(out).receiveResult(login, BaseActivity.LOGIN_CANCEL, null);
        assertTrue(out.isFinishing());
        user();
        // The camera and storage permissions are granted before the screen is built, and the
        // camera choice then starts ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostScreenOne one = Robolectric.buildActivity(PostScreenOne.class).setup().get();
        View[] slots = {one.imgOne, one.imgTwo, one.imgThree, one.imgFour, one.imgFive};
        // Five photos come from the gallery and the sixth from the camera as a bitmap in the
        // "data" extra, for six in all.
        for (int i = 0; i < 5; i++) pickPhoto(one, slots[i], i);
        one.imgSix.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera_chat).performClick();
        Intent camera = shadowOf(one).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(one).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(6, one.imageList.size());
        one.btn_Gallary.performClick();
        // A seventh photo is refused with an alert and no picker is started.
        assertEquals("You can not upload more than six images!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(one).getNextStartedActivity());
        one.btn_Next.performClick();

        PostScreenTwo two = Robolectric.buildActivity(PostScreenTwo.class, shadowOf(one).getNextStartedActivity()).setup().get();
        waitFor(() -> two.array_year != null);
        // Choosing a model before a make is refused.
        two.txt_model.performClick();
        shows(two, "First select Make");
        // Each row holds the message expected when Next is pressed with that field empty, the
        // suffix of the field's txt_posttwo_ id, and the value to enter. The order matters,
        // because each Next stops at the first empty field.
        String[][] steps = {{"Select Year", "year", "2015"}, {"Select Make", "make", "Ford"}, {"Select Model", "model", "Focus"},
                {"Enter Miles", "miles", "1000"}, {"Select Color", "color", "Red"}, {"Select Engine", "engine", "2.0L"},
                {"Select Cylinder", "cylinder", "4"}, {"Select Transmission", "transmission", "Manual"},
                {"Select Condition", "condtion", "Fair"}, {"Select Title", "title", "Clean"}};
        for (String[] step : steps) {
            two.btn_next.performClick();
            shows(two, step[0]);
            TextView field = two.findViewById(ctx.getResources().getIdentifier("txt_posttwo_" + step[1], "id", ctx.getPackageName()));
            if (step[1].equals("miles")) field.setText(step[2]); else choose(field, step[2]);
        }
        // a custom colour and condition, then regular ones again
        choose(two.txt_color, "CUSTOM");
        customText("Teal");
        choose(two.txt_color, "Red");
        choose(two.txt_Condition, "OTHER");
        customText("Mint");
        choose(two.txt_Condition, "Fair");
        // Sixteen characters are rejected; the seventeen-character VIN below passes.
        two.txt_vin.setText("1HGCM82633A00435");
        two.btn_next.performClick();
        shows(two, "Enter 17 digit VIN");
        two.txt_vin.setText("1HGCM82633A004352");
        two.btn_next.performClick();
        PostScreenThree three = Robolectric.buildActivity(PostScreenThree.class, shadowOf(two).getNextStartedActivity()).setup().get();
        // An empty price is rejected.
        three.btn_next.performClick();
        shows(three, "Enter a proper amount.");
        assertEquals("Red false Fair false", three.objModel.getColor() + " " + three.objModel.iscustomcolor() + " "
                + three.objModel.getCondition() + " " + three.objModel.iscustomcondition());
        three.txt_price.setText("9000");
        three.btn_next.performClick();

        // the listing is removed before its photos arrive: posting still ends
        PostScreenFour four = Robolectric.buildActivity(PostScreenFour.class, shadowOf(three).getNextStartedActivity()).setup().get();
        four.btn_post.performClick();
        while (call("/CarTrader_Service.svc/DeleteAdvertise", "{\"request\":{\"advertiseid\":\"1\"}}").getInt("DeleteAdvertiseResult") < 1) Thread.sleep(20);
        waitFor(() -> four.isFinishing());
    }
}
