/*
 * Opens the car detail pager for cars posted on the test server and checks the details, the map
 * page, full-screen photos, sharing and the watch list. The open helper builds the detail screen
 * from an intent carrying a Model_Car with only a car id and a view flag, as a tap in the feed
 * does, and waits until either the details or an error message arrive. Each test registers a
 * seller, posts a car a few miles from a fixed home location and checks what the screens show for
 * it.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Model_Car;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photoview.PhotoView;

/** Car details, full-screen photos, sharing a listing and the watch list. */
public class CarDetailsTest extends AppTest {

    /** Opens the detail screen as a tap in the feed does and waits for the details to load. */
    static Pager_CarDetail open(int carId) {
        // Only the id and isfromview are set; the test then waits for the screen's
        // getRes_carDetails to become non-null.
        Model_Car car = new Model_Car();
        car.setCarid("" + carId);
        car.setIsfromview("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pager_CarDetail.class).putExtra("selectedcar", car);
        final Pager_CarDetail screen = Robolectric.buildActivity(Pager_CarDetail.class, intent).setup().get();
        // Either outcome ends the wait, so a deleted car returns with its message instead of
        // timing out.
        waitFor(() -> screen.getRes_carDetails() != null || message(screen) != null);
        return screen;
    }

    /** Taps the watchlist tab, then WATCHING, and returns that page's view. */
    static View openWatching(HomeActivity home) {
        // The watchlist fragment is shown in a transaction, so the looper must idle before the tab
        // layout can be looked up.
        home.findViewById(R.id.btn_watchlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) home.findViewById(R.id.tabLayout_watchlist)).getTabAt(1).select();
        ViewPager tabs = (ViewPager) home.findViewById(R.id.pager_watchlist);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the WATCHING tab selected above; its fragment's view exists once the pager
        // has been idled after the selection.
        return ((TabFragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsPageShowsTheCarAndTheMapPageShowsWhereItIs() throws Exception {
        // The home point and the car's point are set a few miles apart; the map page later reports
        // 3 miles.
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        // The fixed fields of postCar (52000 miles, Automatic, 2.0L, Red, Good, Clean, 4
        // cylinders, One owner) are what the assertions below expect, shown formatted as 52,000,
        // AUTO and $ 8,500.
        int car = postCar(registerUser("Bob", "bob@example.com", "secret1"), "101", "2012", "8500", "40.7128", "-74.0060");
        // A different user views the car, so the contact button stays enabled; the last test shows
        // the seller's own view disables it.
        logIn(RuntimeEnvironment.getApplication(), registerUser("Ann", "ann@example.com", "secret1"), "Ann", "ann@example.com");

        Pager_CarDetail screen = open(car);
        assertEquals("2012 Ford Focus", text(screen, R.id.tv_tb_cardet_title));
        assertEquals("Ford", text(screen, R.id.tv_make_value));
        assertEquals("Focus", text(screen, R.id.tv_Model_val));
        assertEquals("52,000", text(screen, R.id.tv_miles_val));
        assertEquals(" $ 8,500", text(screen, R.id.tv_price));
        assertEquals("Red", text(screen, R.id.tv_color_val));
        assertEquals("Good", text(screen, R.id.tv_condition_val));
        assertEquals("Clean", text(screen, R.id.tv_titles_val));
        assertEquals("4", text(screen, R.id.tv_cyclider_val));
        assertEquals("2.0L", text(screen, R.id.tv_engine_val));
        assertEquals("AUTO", text(screen, R.id.tv_Trans_val));
        assertEquals("One owner", text(screen, R.id.tv_desc_val));
        assertEquals("Purchase", text(screen, R.id.tv_vhrStatus));
        // With no photo uploaded, the indicator still has one dot; the photo test uploads one
        // photo and sees two.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.cardetails_pagerIndicator)).getChildCount());
        assertTrue(screen.findViewById(R.id.imagebtn_con_sell).isEnabled());
        // The detail row opens a dialog that repeats the specs.
        screen.findViewById(R.id.ll_detail).performClick();
        TextView specsMake = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_cardetails_Dialog_makeVal);
        assertEquals("Ford", specsMake.getText().toString());
        // The history report link passes the VIN, and the report screen shows zero credits because
        // none were stored in this test.
        screen.findViewById(R.id.tv_vhrStatus).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals("1HGCM82633A004352", report.getStringExtra("vin"));
        final Vehicle_history_report vhr = Robolectric.buildActivity(Vehicle_history_report.class, report).setup().get();
        waitFor(() -> text(vhr, R.id.vhr_txt_credits).equals("You have 0 Credits remaining"));

        ((VerticalViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("The car is 3 miles away from you", text(screen, R.id.catdetail_tv_mapText));
        // arr_fragment holds the pages in pager order, so index 1 is the map page.
        fm_CarDetailsMap mapPage = (fm_CarDetailsMap) screen.arr_fragment.get(1);
        final GoogleMap map = ((SupportMapFragment) mapPage.getChildFragmentManager().findFragmentById(R.id.cardetail_map)).getMap();
        // The wait ends when exactly one circle is drawn; the camera and the circle are centred on
        // the car's location, not on the home location.
        waitFor(() -> map.getCircles().size() == 1);
        assertEquals(40.7128, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-74.0060, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(40.7128, map.getCircles().get(0).getCenter().latitude, 1e-9);
    }

    @Test
    public void tappingAPhotoOpensItFullScreenToSwipeThroughAndShare() throws Exception {
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        int car = postCar(registerUser("Bob", "bob@example.com", "secret1"), "201", "2015", "12000", "40.7128", "-74.0060");
        // Each call uploads one more photo for the car on the server.
        call("/CarTrader_Message.svc/UploadAdvertiseImage/" + car, "");
        Pager_CarDetail screen = open(car);
        ViewPager photos = (ViewPager) screen.findViewById(R.id.pager_car);
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.cardetails_pagerIndicator)).getChildCount());
        photos.setCurrentItem(1);
        // Photo pages are tagged with their index, so tag 1 is the second photo.
        photos.findViewWithTag(1).performClick();

        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), full.getComponent().getClassName());
        final PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, full).setup().get();
        assertEquals("2015 Toyota Camry", text(pager, R.id.custom_pager_lbl_Carname));
        // The full-screen count starts at the tapped photo, 2 of 2, and then follows the pager.
        assertEquals("2 of 2", text(pager, R.id.custom_pager_titleCount));
        final ViewPager images = (ViewPager) pager.findViewById(R.id.imagePager);
        images.setCurrentItem(0);
        assertEquals("1 of 2", text(pager, R.id.custom_pager_titleCount));
        // Images load asynchronously, so the test waits for the drawable before sharing.
        waitFor(() -> ((PhotoView) images.findViewWithTag(0)).getDrawable() != null);

        pager.findViewById(R.id.custom_pager_btnShare).performClick();
        // The share starts a chooser; the intent it wraps must send the image as PNG, and the
        // stream extra must point to a non-empty file.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.length() > 0);
    }

    /** Swiping back among five photos keeps each page's own photo; sharing a photo not yet shown shares nothing. */
    @Test
    public void swipingBackKeepsEachPhotoAndShareWaitsForTheShownOne() throws Exception {
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        int car = postCar(registerUser("Bob", "bob@example.com", "secret1"), "201", "2015", "12000", "40.7128", "-74.0060");
        // Four uploads give the five photos the comment above counts.
        for (int i = 0; i < 4; i++) call("/CarTrader_Message.svc/UploadAdvertiseImage/" + car, "");
        Pager_CarDetail screen = open(car);
        ViewPager photos = (ViewPager) screen.findViewById(R.id.pager_car);
        // Jumps without animation, back and forth, and then checks that pages 2 to 4 still have
        // their tagged views.
        for (int page : new int[] {1, 2, 1, 3}) photos.setCurrentItem(page, false);
        for (int page = 2; page <= 4; page++) assertTrue("page " + page, photos.findViewWithTag(page) != null);

        photos.setCurrentItem(0, false);
        photos.findViewWithTag(0).performClick();
        final PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        final ViewPager images = (ViewPager) pager.findViewById(R.id.imagePager);
        waitFor(() -> ((PhotoView) images.findViewWithTag(0)).getDrawable() != null);
        pager.findViewById(R.id.custom_pager_btnShare).performClick();
        // Once photo 0 has a drawable, tapping share starts an activity.
        assertTrue(shadowOf(pager).getNextStartedActivity() != null);
        // No wait follows this jump, so the photo on page 3 has not loaded when share is tapped.
        images.setCurrentItem(3, false);
        pager.findViewById(R.id.custom_pager_btnShare).performClick();
        assertEquals(null, shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void theMapPageSharesTheListingLinkToTheAppPicked() throws Exception {
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        int car = postCar(registerUser("Bob", "bob@example.com", "secret1"), "101", "2012", "8500", "40.7128", "-74.0060");
        Pager_CarDetail screen = open(car);
        ((VerticalViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        // The two arrays pair by index: each share option must target the package at the same
        // position.
        int[] options = {R.id.share_layout_facebook, R.id.share_layout_twiiter, R.id.share_layout_mail, R.id.share_layout_message};
        String[] apps = {"com.facebook.katana", "com.twitter.android", "com.google.android.gm", "com.android.mms"};
        for (int i = 0; i < options.length; i++) {
            screen.findViewById(R.id.btn_carDetails_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The share dialog fragment is found by its tag after idling the looper.
            DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("Share Application");
            dialog.getDialog().findViewById(options[i]).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], send.getPackage());
            // The shared text is the server root followed by /share/ and the car id.
            assertEquals("Link:\n" + System.getProperty("cartrader.server") + "/share/" + car, send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("Selling a car using Car Trader.", send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void theWatchButtonAddsAndRemovesTheCarShownUnderWatching() throws Exception {
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        int car = postCar(registerUser("Bob", "bob@example.com", "secret1"), "101", "2012", "8500", "40.7128", "-74.0060");
        Pager_CarDetail screen = open(car);
        // The same button toggles the car on and off the watch list; the message shows which way
        // it went.
        screen.findViewById(R.id.btn_watchlist).performClick();
        assertEquals("The car is added to the watchlist.", message(screen));

        // This home screen is built after the car was added, so its WATCHING page lists the car.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View watching = openWatching(home);
        final LinearLayout cells = (LinearLayout) watching.findViewById(R.id.ll_maincarlisting);
        // The list fills asynchronously, and the wait ends when it holds one cell.
        waitFor(() -> cells.getChildCount() == 1);
        assertEquals(View.GONE, watching.findViewById(R.id.ll_nowatch).getVisibility());
        cells.getChildAt(0).findViewById(R.id.ll_parent).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Tapping the cell opens the details with the same car id in the selectedcar extra.
        assertEquals("" + car, ((Model_Car) opened.getSerializableExtra("selectedcar")).getCarid());

        screen.findViewById(R.id.btn_watchlist).performClick();
        assertEquals("The car is removed from the watchlist.", message(screen));
        // A second home screen, built after the car was removed, shows the empty-state view.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, openWatching(again).findViewById(R.id.ll_nowatch).getVisibility());
    }

    @Test
    public void detailsRulesDeletedCarOwnCarAndManualTransmission() throws Exception {
        setHome(RuntimeEnvironment.getApplication(), "40.7580", "-73.9855", "New York", "NY");
        int seller = registerUser("Bob", "bob@example.com", "secret1");
        int gone = postCar(seller, "101", "2012", "8500", "40.7128", "-74.0060");
        // Deleting the advert before opening it must produce the not-available message and a
        // disabled contact button.
        call("/CarTrader_Service.svc/DeleteAdvertise", "{\"request\":{\"advertiseid\":\"" + gone + "\"}}");
        Pager_CarDetail screen = open(gone);
        assertEquals("Sorry, this car is not available.", message(screen));
        assertFalse(screen.findViewById(R.id.imagebtn_con_sell).isEnabled());

        // Posted with only some fields, an empty VIN and an empty description, so the screen falls
        // back to its placeholder texts.
        int manual = call("/CarTrader_Message.svc/UploadAdvertise" + query("userId", "" + seller, "modelid", "201", "year", "2010",
                "miles", "90000", "transmission", "Manual", "description", "", "price", "5000", "latitude", "40.7128",
                "longitude", "-74.0060", "vin", ""), "").getJSONObject("UploadAdvertiseResult").getInt("advertiseId");
        screen = open(manual);
        assertEquals("MAN", text(screen, R.id.tv_Trans_val));
        assertEquals("No Description", text(screen, R.id.tv_desc_val));
        assertEquals("Unavailable", text(screen, R.id.tv_vhrStatus));
        assertTrue(screen.findViewById(R.id.imagebtn_con_sell).isEnabled());

        // Logged in as the seller, the same car's contact button is disabled.
        logIn(RuntimeEnvironment.getApplication(), seller, "Bob", "bob@example.com");
        screen = open(manual);
        assertFalse(screen.findViewById(R.id.imagebtn_con_sell).isEnabled());
    }
}
