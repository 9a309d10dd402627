/*
 * Robolectric tests of HomeActivity's car feed, run against adverts the inherited helpers post for
 * a registered seller around a chosen home location. Each test builds the activity and waits until
 * the feed's LinearLayout holds the expected number of cells with the progress bar hidden. Then it
 * drives scrolling, refresh, the filter drawer, the header location and the search screen. Helpers
 * read a cell as "year make model" text and scroll to the bottom to ask for the next page. They
 * answer the search and Location screens by building those activities from the intent the feed
 * just started and handing their result back. The only shared state is the seller id, which each
 * test sets anew.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Model_Car;

import Utility.MySharedPreferences;
import Utility.ShowProgressbar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home feed, its filter drawer and header location, and the make/model search. */
public class CarFeedTest extends AppTest {
    /**
     * Id of the registered seller; openHome or the test itself sets it before any advert is
     * posted.
     */
    int seller;

    /** Stores n adverts near New York (Focus, Fusion, Camry in turn, years from 2010), sets that home and opens the feed. */
    HomeActivity openHome(int n) throws Exception {
        seller = registerUser("Sam", "sam@example.com", "secret1");
        for (int i = 0; i < n; i++) {
            // Make codes cycle by i % 3, years count up from 2010 and each advert sits about 0.01
            // degrees further north, so the feed's order follows i; for example, i = 4 posts code
            // "101" as a 2014 car.
            postCar(seller, new String[]{"102", "101", "201"}[i % 3], "" + (2010 + i), "9000", "" + (40.72 + i * 0.01), "-74.0060");
        }
        setHome(RuntimeEnvironment.getApplication(), "40.7128", "-74.0060", "New York", "NY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Returns only after exactly n cells are shown, so n must fit in the first page.
        waitForCells(home, n);
        return home;
    }

    static LinearLayout feed(HomeActivity home) {
        return (LinearLayout) home.findViewById(R.id.ll_maincarlisting);
    }

    static String car(HomeActivity home, int i) {
        View cell = feed(home).getChildAt(i);
        // Joins the cell's year, make and model texts with spaces, giving strings such as "2005
        // Toyota Camry" to compare against.
        return find(cell, R.id.tv_year).getText() + " " + find(cell, R.id.tv_make).getText() + " " + find(cell, R.id.tv_model).getText();
    }

    static void waitForCells(HomeActivity home, int n) {
        // Both checks are needed: a matching cell count alone could still be seen while a load is
        // in progress.
        waitFor(() -> feed(home).getChildCount() == n && !ShowProgressbar.isProgressVisible());
    }

    static void scrollToEnd(HomeActivity home) {
        ScrollView scroll = (ScrollView) home.findViewById(R.id.main_scrollview);
        // Aligns the feed's bottom with the viewport's bottom; the assertion confirms the end was
        // really reached, because ScrollView clamps scrollTo to its content.
        scroll.scrollTo(0, feed(home).getBottom() - scroll.getHeight());
        assertEquals(feed(home).getBottom(), scroll.getScrollY() + scroll.getHeight());
    }

    @Test
    public void browseShowsNearbyCarsPagedRefreshedAndOpensDetails() throws Exception {
        seller = registerUser("Sam", "sam@example.com", "secret1");
        int sold = 0;
        for (int i = 0; i < 11; i++) {
            // Eleven adverts: the first is a code "201" car from 2005 that gets sold, and the rest
            // are code "101" cars from 2006 to 2015, so a 10-cell first page leaves one advert for
            // page two.
            int id = postCar(seller, i == 0 ? "201" : "101", "" + (2005 + i), "9000", "" + (40.72 + i * 0.01), "-74.0060");
            if (i == 0) sold = id;
        }
        call("/CarTrader_Service.svc/ChangeAdvertiseStatus", "{\"request\":{\"advertiseid\":\"" + sold + "\",\"status\":\"SOLD\"}}");
        setHome(RuntimeEnvironment.getApplication(), "40.7128", "-74.0060", "New York", "NY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();

        waitForCells(home, 10);
        assertEquals("2005 Toyota Camry", car(home, 0));
        // The sold advert shows its label; unsold ones keep it INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, feed(home).getChildAt(0).findViewById(R.id.tv_sold).getVisibility());
        assertEquals(View.INVISIBLE, feed(home).getChildAt(1).findViewById(R.id.tv_sold).getVisibility());
        // The stored price "9000" is shown with a currency sign and a thousands separator.
        assertEquals("$9,000", find(feed(home).getChildAt(1), R.id.tv_price).getText().toString());
        ImageView thumb = (ImageView) feed(home).getChildAt(1).findViewById(R.id.imageView1);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 64);

        // Reaching the bottom loads the second page, which appends the eleventh advert (i = 10,
        // 2015, code "101") at index 10.
        scrollToEnd(home);
        waitForCells(home, 11);
        assertEquals("2015 Ford Focus", car(home, 10));

        // Posted at the home point itself, so after a refresh it sorts first and pushes the sold
        // 2005 car to index 1; onRefresh drops back to a single 10-cell page.
        postCar(seller, "201", "2020", "9000", "40.7128", "-74.0060");
        CustomCarListing listing = (CustomCarListing) home.getSupportFragmentManager().findFragmentById(R.id.frm_home);
        listing.onRefresh();
        waitFor(() -> feed(home).getChildCount() == 10 && car(home, 0).equals("2020 Toyota Camry"));

        // Index 1 is now the sold advert, so the detail screen must receive that car's id in the
        // "selectedcar" extra.
        feed(home).getChildAt(1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Pager_CarDetail.class.getName(), details.getComponent().getClassName());
        assertEquals("" + sold, ((Model_Car) details.getSerializableExtra("selectedcar")).getCarid());
    }

    @Test
    public void filterDrawerAndHeaderLocationReloadTheFeed() throws Exception {
        seller = registerUser("Sam", "sam@example.com", "secret1");
        // Five adverts spread across the map with prices from 8000 to 20000, so distance, price
        // and sort each remove or reorder some of them.
        postCar(seller, "101", "2010", "8000", "40.7128", "-74.0060");
        postCar(seller, "201", "2018", "12000", "42.3576", "-71.0637");
        postCar(seller, "101", "2016", "14000", "42.40", "-71.10");
        postCar(seller, "101", "2019", "20000", "42.3576", "-71.0637");
        postCar(seller, "101", "2012", "9000", "41.7670", "-72.6736");
        setHome(RuntimeEnvironment.getApplication(), "40.7128", "-74.0060", "New York", "NY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        waitForCells(home, 5);

        home.findViewById(R.id.btn_filter).performClick();
        // The drawer starts with the home city and state set through setHome.
        assertEquals("New York, NY", ((EditText) home.findViewById(R.id.filter_location)).getText().toString());
        home.findViewById(R.id.filter_location).performClick();
        pickLocation(home, 42.3576, -71.0637);
        assertEquals("Boston,MA", ((EditText) home.findViewById(R.id.filter_location)).getText().toString());
        EditText price = (EditText) home.findViewById(R.id.filter_price);
        price.setText("15000");
        // The price field reformats input with a thousands separator as it is typed.
        assertEquals("15,000", price.getText().toString());
        home.findViewById(R.id.rb_dis50).performClick();
        home.findViewById(R.id.filter_closest).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        RecyclerView options = (RecyclerView) sort.findViewById(R.id.selection_dialog_listview);
        // The sort dialog's list fills asynchronously; its second row is "Newest".
        waitFor(() -> options.getChildCount() == 2);
        options.getChildAt(1).performClick();
        assertEquals("Newest", ((EditText) home.findViewById(R.id.filter_closest)).getText().toString());
        home.findViewById(R.id.filter_btnsave).performClick();
        // Within the 50 radius of the picked position and at most 15000, only the 2018 and 2016
        // cars remain; the 2016 one comes first because it was posted later, not because of its
        // model year.
        waitFor(() -> feed(home).getChildCount() == 2 && car(home, 0).equals("2016 Ford Focus"));
        assertEquals("2018 Toyota Camry", car(home, 1));
        // Saving the filter also stores the picked city in the preferences.
        assertEquals("Boston", MySharedPreferences.getCity(home));

        home.findViewById(R.id.lllocation).performClick();
        pickLocation(home, 40.7506, -73.9972);
        // A new header location keeps the saved price and radius but recentres the search, leaving
        // only the 8000 car posted at the home point.
        waitFor(() -> feed(home).getChildCount() == 1 && car(home, 0).equals("2010 Ford Focus"));
        assertEquals("Near: New York, NY", ((TextView) home.findViewById(R.id.tv_locaion)).getText().toString());

        home.findViewById(R.id.btn_filter).performClick();
        home.findViewById(R.id.filter_btn_reset).performClick();
        home.findViewById(R.id.filter_btnsave).performClick();
        waitForCells(home, 5);
        // After reset all five adverts return, and the header then names Boston rather than the
        // position picked from the header.
        assertEquals("Near: Boston MA", ((TextView) home.findViewById(R.id.tv_locaion)).getText().toString());
    }

    @Test
    public void searchPicksAModelForTheFeedAndCloseClearsIt() throws Exception {
        HomeActivity home = openHome(3);
        TextView title = (TextView) home.findViewById(R.id.textview_toolbar_market_title);

        home.findViewById(R.id.btn_search).performClick();
        // Three adverts exist (2010 code "102", 2011 code "101", 2012 code "201"); choosing the
        // "Ford Focus" row sets the toolbar title and leaves only the 2011 car.
        search(home, "focus", "Ford Focus");
        assertEquals("Ford Focus", title.getText().toString());
        waitFor(() -> feed(home).getChildCount() == 1 && car(home, 0).equals("2011 Ford Focus"));

        title.performClick();
        assertEquals(SearchCarActivty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With a model chosen, the search button closes the search: the title goes back to "Car
        // Trader" and all three adverts return.
        home.findViewById(R.id.btn_search).performClick();
        assertEquals("Car Trader", title.getText().toString());
        waitForCells(home, 3);
    }

    /** Paging stops where isnext is 0; a make-only pick sends the make; a filter that leaves nothing says so. */
    @Test
    public void feedRules() throws Exception {
        HomeActivity home = openHome(10);
        scrollToEnd(home);
        // Ten adverts fill the first page exactly, so reaching the end must not start another
        // load.
        assertFalse("isnext 0 asks for no further page", ShowProgressbar.isProgressVisible());

        home.findViewById(R.id.btn_search).performClick();
        search(home, "ford", "Ford");
        // Codes "102" and "101" both show as Ford, so 7 of the 10 remain (i = 0, 1, 3, 4, 6, 7,
        // 9), and the last of them is the 2019 Fusion.
        waitFor(() -> feed(home).getChildCount() == 7 && car(home, 6).equals("2019 Ford Fusion"));

        home.findViewById(R.id.btn_filter).performClick();
        ((EditText) home.findViewById(R.id.filter_price)).setText("1000");
        home.findViewById(R.id.filter_btnsave).performClick();
        waitFor(() -> "Sorry, No results were found.".equals(message(home)));
        assertEquals(0, feed(home).getChildCount());
    }

    /** Types into SearchCarActivty, picks the row shown as the given name and hands the pick back. */
    static void search(HomeActivity home, String text, String pick) {
        // Consumes the intent the home just started, so the search button or title must have been
        // clicked first.
        Intent request = shadowOf(home).getNextStartedActivity();
        SearchCarActivty search = Robolectric.buildActivity(SearchCarActivty.class, request).setup().visible().get();
        ((EditText) search.findViewById(R.id.search_ed_text)).setText(text);
        ListView list = (ListView) search.findViewById(R.id.search_list);
        waitFor(() -> list.getChildCount() > 0);
        // Clicks every row whose text equals pick; if none matches, the finishing assertion fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(pick)) {
                shadowOf(list).performItemClick(i);
            }
        }
        assertTrue(search.isFinishing());
        // Delivers the search's result code and data to the home, as the framework would after the
        // search finishes.
        shadowOf(home).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Answers the Location screen the feed opened with the device's position, as a user would. */
    static void pickLocation(HomeActivity home, double latitude, double longitude) {
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(Location.class.getName(), request.getComponent().getClassName());
        // The permission and the last known GPS fix are set before the Location activity is built,
        // so its current-location button reads this position.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Location location = Robolectric.buildActivity(Location.class, request).setup().get();
        location.findViewById(R.id.btn_curloc).performClick();
        waitFor(() -> location.isFinishing());
        // Passes the Location screen's result back through the request intent the feed started.
        shadowOf(home).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
    }
}
