/*
 * Entry screen of the app: it starts RegistrationIntentService, goes to HomeActivity when a
 * location status is already saved, and otherwise shows a three-page intro pager. A drag on the
 * last page opens the Location screen once and ends this activity. The two pager callbacks share
 * the lastPageChange and isstarted flags, and onPause finishes the activity whenever it leaves the
 * foreground.
 */
package com.jalvatro.www;

import Utility.MySharedPreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class SplashScreen extends BaseActivity {

    ViewPager viewPager = null;
    Fragment fragment = null;
    /**
     * Written by onPageScrollStateChanged and read by onPageScrolled; isstarted stops repeated
     * launches, because onPageScrolled fires many times during one drag.
     */
    boolean lastPageChange = false;
    boolean isstarted = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Log.e("SplashScreen", "attachBaseContext() Called");
        try {
            // Installed here so the extra dex files load before onCreate runs; a failure is logged
            // and shown as a toast, not rethrown.
            MultiDex.install(newBase);
        } catch (Exception e) {
            Log.e("SplashScreen", e.toString());
            Toast.makeText(newBase, "Unable to install MultiDex", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // checkPlayServices returns true in every case, so the service is always started; any
            // exception is ignored so the splash still loads.
            if (checkPlayServices()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }
        } catch (Exception e) {

        }
        super.onCreate(savedInstanceState);
        Log.e("SplashScreen", "onCreate() Called");
        // The pager is still built after HomeActivity is launched; this activity then ends through
        // onPause.
        if (MySharedPreferences.getLocationStatus(SplashScreen.this)) {
            Intent in = new Intent(SplashScreen.this, HomeActivity.class);
            in.putExtra("backbtn", false);
            startActivity(in);
        }
        setContentView(R.layout.activity_splash_screen);
        viewPager = (ViewPager) findViewById(R.id.pager_splash);
        FragmentManager fragmentManager = getSupportFragmentManager();
        final MyAdapter adapter = new MyAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // With three pages, lastIdx is 3 - 1 = 2.
                int lastIdx = viewPager.getAdapter().getCount() - 1;
                Log.d("Aaa", "pos:" + position);

                // Dragging on the last page opens the location screen, only once
                if (lastPageChange && position == lastIdx) {

                    if (!isstarted){
                        isstarted=true;
                        Intent in = new Intent(SplashScreen.this, Location.class);
                        in.putExtra("backbtn", false);
                        startActivity(in);
                        finish();
                    }

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int lastIdx = viewPager.getAdapter().getCount() - 1;
                int curItem = viewPager.getCurrentItem();
                // The flag is true only while the current item is page index 2 and the user is
                // dragging; a settling or idle state clears it, so a fling that lands on the last
                // page does not trigger the launch by itself.
                if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPageChange = true;
                } else {
                    lastPageChange = false;
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause finishes the activity, so going back from the next screen never returns
        // here.
        finish();
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                fragment = new fm_splash1();
            } else if (i == 1) {
                fragment = new fm_splash2();
            } else if (i == 2) {
                fragment = new fm_splash3();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of branches in getItem.
            return 3;
        }

    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Only logs the availability result; the return value does not depend on it.
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.e("gcm::", "Google Play Services is not available");
        } else {
            Log.e("gcm::", "Google Play Services is available");
        }
        return true;
    }

}
