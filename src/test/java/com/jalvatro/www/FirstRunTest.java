/*
 * Drives the first-run flow under Robolectric: the intro pager leads to the location screen, which
 * turns a ZIP code or a device fix into a place, stores it as the home location and opens the home
 * screen. The Geocoder shadow answers from a static list that device() refills before each test. A
 * test that sets that list to null makes every geocoder call throw IOException. The Newark answers
 * those tests expect cannot come from the shadow, whose list holds only the 90210 entry. Helpers
 * fake a GPS fix with permissions and join the stored latitude, longitude, city and state into one
 * string for comparison.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.LocationDetail;
import Utility.MySharedPreferences;
import Utility.ShowProgressbar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The intro pager, then the home location from a ZIP or the current location. */
@Config(shadows = FirstRunTest.DeviceGeocoder.class)
public class FirstRunTest extends AppTest {
    /**
     * The location screen shows this message for every ZIP that zipChecks expects it to reject.
     */
    static final String INVALID_ZIP = "Please enter a valid ZIP code.";

    /** The device's geocoder: knows the places in {@code known}; null means the device has no geocoding service. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so each shadow instance that Robolectric makes for a Geocoder reads the list the
         * test set up. Null means places() throws, so both lookups fail.
         */
        static List<Address> known;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws IOException {
            List<Address> found = new ArrayList<>();
            // Only an exact match counts: "90210,US" finds the entry, but "90210" alone or "90210,
            // US" returns an empty list. The result is not capped by max.
            for (Address a : places()) if (name.equals(a.getPostalCode() + ",US")) found.add(a);
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            List<Address> found = new ArrayList<>();
            // Exact double equality, so only a fix at exactly 34.0901,-118.4065 finds the entry. A
            // fix at 40.7357,-74.1730 gets an empty list, which is the no-city-on-the-device case.
            for (Address a : places()) if (a.getLatitude() == latitude && a.getLongitude() == longitude) found.add(a);
            return found;
        }

        static List<Address> places() throws IOException {
            // This makes a device without a geocoding service: every lookup fails with an
            // exception instead of returning an empty list.
            if (known == null) throw new IOException("Service not Available");
            return known;
        }
    }

    Application app;

    @Before
    public void device() {
        // The application is kept so that preference reads and permission or location shadows all
        // use the same context.
        app = RuntimeEnvironment.getApplication();
        Address beverlyHills = new Address(Locale.US);
        beverlyHills.setPostalCode("90210");
        beverlyHills.setCountryCode("US");
        beverlyHills.setLatitude(34.0901);
        beverlyHills.setLongitude(-118.4065);
        beverlyHills.setLocality("Beverly Hills");
        beverlyHills.setAdminArea("California");
        beverlyHills.setAddressLine(0, "Beverly Hills, CA 90210, USA");
        // A fresh list in each test undoes a null left behind by a test that switched the service
        // off.
        DeviceGeocoder.known = new ArrayList<>();
        DeviceGeocoder.known.add(beverlyHills);
    }

    @Test
    public void firstRunByZipOpensHomeAndTheNextLaunchSkipsTheIntro() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().visible().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.pager_splash);
        // The pager has three pages. Jumping to the last one and fake-dragging by -40 pulls past
        // the end, and the test expects that gesture to start the location screen.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-40);
        Intent toLocation = shadowOf(splash).getNextStartedActivity();
        assertEquals(Location.class.getName(), toLocation.getComponent().getClassName());

        Location location = Robolectric.buildActivity(Location.class, toLocation).setup().get();
        // On this screen, opened from the splash, the back button is invisible.
        assertEquals(View.INVISIBLE, location.findViewById(R.id.btn_back_location).getVisibility());
        ((EditText) location.findViewById(R.id.ed_zip)).setText("90210");
        location.findViewById(R.id.btn_setloc).performClick();
        // The lookup runs asynchronously, so the asserts wait until the screen has finished.
        waitFor(location::isFinishing);

        // Latitude and longitude come from the shadow entry and the city from its locality. The
        // stored state is CA, even though the entry's admin area says California.
        assertEquals("34.0901,-118.4065,Beverly Hills,CA", stored());
        assertTrue(MySharedPreferences.getLocationStatus(app));
        // The activity started next is the home screen, and its main frame holds the car listing
        // fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(location).getNextStartedActivity()).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frm_home) instanceof CustomCarListing);

        // With the location status now set, a second launch skips the pager and starts the home
        // screen directly.
        SplashScreen next = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeadersLocationArrowGoesBackToTheFeedWithNoResult() throws Exception {
        // One car is posted near the home point so the feed has a cell to wait for. By then the
        // header has loaded and its text can be captured.
        postCar(registerUser("Sam", "sam@example.com", "secret1"), "101", "2010", "8000", "40.7128", "-74.0060");
        setHome(app, "40.7128", "-74.0060", "New York", "NY");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        CarFeedTest.waitForCells(home, 1);
        String header = ((TextView) home.findViewById(R.id.tv_locaion)).getText().toString();
        // Tapping the header's location area starts the location screen, and its result is fed
        // back below.
        home.findViewById(R.id.lllocation).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        Location location = Robolectric.buildActivity(Location.class, request).setup().get();
        location.findViewById(R.id.btn_back_location).performClick();

        // Back finishes the screen with RESULT_CANCELED and no progress mask. After the result is
        // delivered, the header and the stored home are both unchanged.
        assertTrue(location.isFinishing());
        assertFalse(ShowProgressbar.isProgressVisible());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(location).getResultCode());
        shadowOf(home).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals(header, ((TextView) home.findViewById(R.id.tv_locaion)).getText().toString());
        assertEquals("40.7128,-74.0060,New York,NY", stored());
    }

    @Test
    public void currentLocationWithNoCityOnTheDeviceAsksTheServerAndOpensHome() {
        // Newark coordinates that the shadow does not know, so getFromLocation returns an empty
        // list.
        fix(40.7357, -74.1730);
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        location.findViewById(R.id.btn_curloc).performClick();
        waitFor(location::isFinishing);

        // The longitude is stored from the double, so -74.1730 becomes -74.173. The ZIP path
        // instead returns the string -74.1730 (see the next test).
        assertEquals("40.7357,-74.173,Newark,NJ", stored());
        assertTrue(MySharedPreferences.getLocationStatus(app));
        assertEquals(HomeActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherScreenGetsTheZipsPlaceFromTheServerWhenTheDeviceCannotGeocode() {
        // Geocoding is off, so the ZIP lookup cannot be answered on the device.
        DeviceGeocoder.known = null;
        // The "location" extra set to true marks a screen opened by another screen, which gets the
        // place back as a result instead of a stored home.
        Location location = Robolectric.buildActivity(Location.class, new Intent(app, Location.class).putExtra("location", true)).setup().get();
        ((EditText) location.findViewById(R.id.ed_zip)).setText("07102");
        location.findViewById(R.id.btn_setloc).performClick();
        waitFor(location::isFinishing);

        // The result code is 1, not RESULT_OK (-1), so callers must check for 1; PostCarTest feeds
        // 1 back the same way.
        assertEquals(1, shadowOf(location).getResultCode());
        LocationDetail place = (LocationDetail) shadowOf(location).getResultIntent().getSerializableExtra("location");
        assertEquals("Newark, NJ at 40.7357,-74.1730", place.getCity() + ", " + place.getState() + " at " + place.getLatitude() + "," + place.getLongitude());
        // Nothing is stored, the status stays false and no activity is started: the place goes
        // only to the caller.
        assertEquals(",,,", stored());
        assertFalse(MySharedPreferences.getLocationStatus(app));
        assertEquals(null, shadowOf(location).getNextStartedActivity());
    }

    @Test
    public void zipChecks() {
        // Rejected cases: empty, four digits, six digits, and a five-digit ZIP the working
        // geocoder does not know. Then, with geocoding off, 00000 is still rejected by the
        // fallback.
        assertEquals(INVALID_ZIP, zipMessage(""));
        assertEquals(INVALID_ZIP, zipMessage("1234"));
        assertEquals(INVALID_ZIP, zipMessage("123456"));
        assertEquals(INVALID_ZIP, zipMessage("99999"));
        DeviceGeocoder.known = null;
        assertEquals(INVALID_ZIP, zipMessage("00000"));
        // No rejected ZIP sets the location status.
        assertFalse(MySharedPreferences.getLocationStatus(app));
    }

    @Test
    public void currentLocationWithoutPermissionOrFix() {
        // First case: empty result arrays, as when the permission dialog is dismissed, count as a
        // denial.
        Location dismissed = Robolectric.buildActivity(Location.class).setup().get();
        dismissed.findViewById(R.id.btn_curloc).performClick();
        // The permission request follows the click asynchronously, so the test waits for it before
        // answering.
        waitFor(() -> shadowOf(dismissed).getLastRequestedPermission() != null);
        dismissed.onRequestPermissionsResult(shadowOf(dismissed).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals("This app requires Location permission to work.", message(dismissed));
        assertFalse(ShowProgressbar.isProgressVisible());

        Location location = Robolectric.buildActivity(Location.class).setup().get();
        location.findViewById(R.id.btn_curloc).performClick();
        waitFor(() -> shadowOf(location).getLastRequestedPermission() != null);
        location.onRequestPermissionsResult(shadowOf(location).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("This app requires Location permission to work.", message(location));

        // Third case: the permission is granted and GPS is enabled, but no last known location is
        // set, so the screen reports that it found nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location noFix = Robolectric.buildActivity(Location.class).setup().get();
        noFix.findViewById(R.id.btn_curloc).performClick();
        waitFor(() -> message(noFix) != null);
        assertEquals("Unable to find location. Please try again.", message(noFix));
        assertFalse(MySharedPreferences.getLocationStatus(app));
    }

    /** A location fix at the given point, with the permission granted. */
    void fix(double latitude, double longitude) {
        // Both permissions are granted so that neither a request nor a denial message comes up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The provider must be enabled as well as holding the fix for the screen to read it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    String zipMessage(String zip) {
        // Each call builds a fresh screen so that no message from an earlier ZIP is left on it.
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        ((EditText) location.findViewById(R.id.ed_zip)).setText(zip);
        location.findViewById(R.id.btn_setloc).performClick();
        waitFor(() -> message(location) != null);
        return message(location);
    }

    /**
     * The order matches the expected strings: latitude, longitude, city, state, joined by commas.
     */
    String stored() {
        return MySharedPreferences.getLatitude(app) + "," + MySharedPreferences.getLongitude(app) + ","
                + MySharedPreferences.getCity(app) + "," + MySharedPreferences.getState(app);
    }
}
