/*
 * Does all its work in the constructor, on the calling thread, so each instance is a one-time
 * snapshot and the getters only read what was stored. The GPS provider is tried before the network
 * provider, and one reverse geocode with a US locale fills in city and state. getLatitude and
 * getLongitude dereference location, so callers must first check that it is non-null.
 */
package Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Last known position from the GPS or network provider, with its city and state from the
 * Geocoder. location stays null when there is no fix or the address lookup failed
 * (isIOException).
 */
public class GPSTracker {
    public Location location;
    public boolean isIOException;
    private final Context context;
    /**
     * True when either provider is enabled, even if neither had a last known fix, so true does not
     * mean location is set.
     */
    private boolean canGetLocation;
    private String cityName, state;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                canGetLocation = true;
                // Keeps the GPS fix when there is one; the network provider only fills a null.
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
        if (location != null) {
            try {
                // getFromLocation is a blocking lookup, and this call asks for at most one
                // address.
                List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // When there is no match, location is kept but cityName and state stay null.
                if (addresses != null && !addresses.isEmpty()) {
                    cityName = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                }
            } catch (IOException e) {
                // A failed lookup also discards the position, so location is null even though a
                // fix existed.
                isIOException = true;
                location = null;
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public String getCityName() {
        return cityName;
    }

    public String getState() {
        return state;
    }

    /**
     * Offers the location settings when no provider is enabled.
     */
    public void showSettingsAlert() {
        // The dialog needs a window, so context should be an Activity.
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location in the settings to use your current location.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
