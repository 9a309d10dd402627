/*
 * Finds the device's location through a chain of fallbacks: the last fused location from Google
 * Play Services first, then LocationManager's last fixes from the best provider, GPS and network,
 * and as a last resort a GPS update listener. The constructor starts a Play Services client when
 * the services are available, and onConnected sets connected, which the Play Services step
 * requires. getLocation waits three seconds for that connection, checks permissions, and caches
 * any Location it finds in the shared location field, which every later call returns at once. The
 * fetcher only logs missing permissions and never requests them.
 */
package Utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationFetcher implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    /**
     * Null when Play Services was unavailable at construction; it is used only after connected is
     * true or after a null check.
     */
    private GoogleApiClient client;
    private final String TAG = "LocationFetcher";
    /**
     * Set true only in onConnected; the suspend and failure callbacks only log.
     */
    private boolean connected = false;
    private Context context;
    private LocationManager locationManager;
    /**
     * Result shared by every lookup step and by the update listener; once it is non-null,
     * getLocation returns it without looking again.
     */
    private Location location;

    public LocationFetcher(Context context) {
        this.context = context;
        if (checkIfPlayServicesAvailable(context)) {
            // The client reports back through this object's callbacks, so the connection completes
            // asynchronously after the constructor returns.
            client = new GoogleApiClient.Builder(context).addOnConnectionFailedListener(this)
                    .addConnectionCallbacks(this).addApi(LocationServices.API).build();
            client.connect();
        }
    }

    public Location getLocation() {
        // Give the Play Services client time to connect
        try {
            // The sleep blocks the calling thread, so a call on the UI thread stalls it for three
            // seconds; an interrupt just ends the wait early.
            Thread.sleep(3000);
        } catch (Exception e) {
        }
        // Only the case where both permissions are missing is rejected here; either one is enough
        // to continue.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            {
                Log.e(TAG, "getLocationFromNetwork: Permission ACCESS_FINE_LOCATION *and/or* ACCESS_FINE_LOCATION are not granted. Please request the permissions");
                return null;
            }
        }
        if (this.location != null)
            return this.location;

        if (checkIfPlayServicesAvailable(context)) {
            Log.e(TAG, "getLocationFromPlayServices: Getting Location from play services");
            // This returns null until onConnected has run, for example when the three-second wait
            // was too short, and the LocationManager chain then takes over.
            this.location = getLocationFromPlayServices();
            if (this.location == null) {
                this.location = getLocationFromLocationManager(context);
            }
            // A kept location is returned from then on, and the client is not needed again.
            if (this.location != null && client != null) {
                client.disconnect();
            }

        } else {
            // Without Play Services, only the LocationManager chain is tried.
            this.location = getLocationFromLocationManager(context);
        }

        return this.location;
    }

    private Location getLocationFromPlayServices() {
        if (!connected)
            return null;
        // The fused provider's last known fix, which is null when none is cached.
        return LocationServices.FusedLocationApi.getLastLocation(client);

    }

    private Location getLocationFromLocationManager(final Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            {
                Log.e(TAG, "getLocationFromNetwork: Permission ACCESS_FINE_LOCATION *and/or* ACCESS_FINE_LOCATION are not granted. Please request the permissions");
                return null;
            }
        }
        Log.e(TAG, "getLocationFromLocationManager: Getting location from location manager");
        // Tries, in order, the last fix from the best enabled fine-accuracy provider, then from
        // GPS, then from network; the first non-null one wins and is stored in location.
        this.location = getLocationFromBestProvider(context);
        if (this.location == null) {
            this.location = getLocationFromGPS(context);
            if (this.location == null) {
                this.location = getLocationFromNetwork(context);
                if (this.location == null) {
                    Log.e(TAG, "getLocationFromLocationManager: Location is unavailable");
                    // Updates come from the GPS provider, which needs fine location.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return null;
                    if (locationManager == null) {
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    }
                    // requestLocationUpdates without a Looper argument delivers to the calling
                    // thread's Looper and fails on a thread that has none, so one is prepared here
                    // for worker threads.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }

                    // A minimum time of 1 ms and distance of 0 deliver the first GPS fix as soon
                    // as there is one; this call still returns null, and a later getLocation picks
                    // up the fix from the location field.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location l) {
                            Log.e(TAG, "onLocationChanged: location found");
                            location = l;
                            Toast.makeText(context, "Got locations", Toast.LENGTH_SHORT).show();
                            // Unregistering after the first fix means the listener stores at most
                            // one location.
                            locationManager.removeUpdates(this);
                        }

                        @Override
                        public void onStatusChanged(String s, int i, Bundle bundle) {

                        }

                        @Override
                        public void onProviderEnabled(String s) {

                        }

                        @Override
                        public void onProviderDisabled(String s) {

                        }
                    });

                }
            }
        }

        return this.location;
    }

    private Location getLocationFromNetwork(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            {
                Log.e(TAG, "getLocationFromNetwork: Permission ACCESS_FINE_LOCATION *and/or* ACCESS_FINE_LOCATION are not granted. Please request the permissions");
                return null;
            }
        }
        Log.e(TAG, "getLocationFromNetwork: getting location from network");
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // The network provider's last cached fix, which is null if that provider never produced
        // one.
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private Location getLocationFromGPS(Context context) {
        // The GPS provider needs fine location; coarse alone is not enough.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            {
                Log.e(TAG, "getLocationFromNetwork: Permission ACCESS_FINE_LOCATION *and/or* ACCESS_FINE_LOCATION are not granted. Please request the permissions");
                return null;
            }
        }
        Log.e(TAG, "getLocationFromGPS: getting location from gps");
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    private Location getLocationFromBestProvider(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            {
                Log.e(TAG, "getLocationFromNetwork: Permission ACCESS_FINE_LOCATION *and/or* ACCESS_FINE_LOCATION are not granted. Please request the permissions");
                return null;
            }
        }
        Log.e(TAG, "getLocationFromBestProvider: getting location from best provider");
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Passing true restricts the choice to providers that are currently enabled.
        String provider = locationManager.getBestProvider(criteria, true);
        // With every provider disabled there is no best provider and no location.
        return provider == null ? null : locationManager.getLastKnownLocation(provider);
    }

    private boolean checkIfPlayServicesAvailable(Context context) {

        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);

        // Any result other than SUCCESS, such as services missing, disabled or needing an update,
        // counts as unavailable.
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected: connected");
        // This flag is what enables the Play Services step in getLocation.
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended: connection suspended");

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: connection failed");

    }

    @Override
    protected void finalize() throws Throwable {
        // The client stays connected when getLocation finds nothing, so it is disconnected here if
        // the runtime finalizes the fetcher.
        if (client != null)
            client.disconnect();
        super.finalize();
    }
}
