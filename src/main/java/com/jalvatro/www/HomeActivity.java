/*
 * Hosts the bottom tab bar and swaps a fragment into frm_home for the home, chat, watchlist and
 * profile tabs, while the camera tab starts PostScreenOne instead. onClick maps a button to a tab
 * index. setFragment records that index in loginVariable and then either opens the screen directly
 * (home, profile) or goes through loginPresent, which dispatches on loginVariable. When a login
 * started from the chat tab returns LOGIN_SUCCESS, loginPresent replays the last recorded tab.
 * Intent extras read in onCreate choose the first tab shown.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout frame_home;
    ImageButton btnHome, btnCamera, btnChat, btnWhatchlist, btnProfile;
    Fragment carListingFragmrent, messageFragment, wahtchlistfragment, profileFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is reported on every resume, not only on first creation.
        sendScreenTracker("Car Listing Screen");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        frame_home = (FrameLayout) findViewById(R.id.frm_home);

        btnHome = (ImageButton) findViewById(R.id.btn_home);
        btnCamera = (ImageButton) findViewById(R.id.btn_camera);
        btnProfile = (ImageButton) findViewById(R.id.btn_profile);
        btnWhatchlist = (ImageButton) findViewById(R.id.btn_watchlist);
        btnChat = (ImageButton) findViewById(R.id.btn_chat);

        btnCamera.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnProfile.setOnClickListener(this);
        btnWhatchlist.setOnClickListener(this);
        btnChat.setOnClickListener(this);

        // Extras are checked in this order and the first match wins: ischatavailable opens chat,
        // isVerification or isUpdate opens watchlist, iscredit opens profile, and anything else
        // opens home.
        if ((getIntent().hasExtra("ischatavailable"))) {
            onClick(btnChat);
            return;
        } else if (getIntent().hasExtra("isVerification")) {
            onClick(btnWhatchlist);
            return;
        } else if (getIntent().hasExtra("isUpdate")) {
            onClick(btnWhatchlist);
            return;

        } else if (getIntent().hasExtra("iscredit")) {
            onClick(btnProfile);
            return;
        } else {
            onClick(btnHome);
        }


    }

    private void vhrScreen() {
        Intent vhrintent = new Intent(this, Vehicle_history_report.class);
        startActivity(vhrintent);
    }

    @Override
    public void onClick(View v) {

        // Exceptions from switching tabs are only logged, leaving the current screen in place.
        try {
            switch (v.getId()) {
                case R.id.btn_home:
                    setFragment(0);
                    break;
                case R.id.btn_chat:
                    setFragment(1);
                    break;
                case R.id.btn_camera:
                    setFragment(2);
                    break;
                case R.id.btn_watchlist:
                    setFragment(3);
                    break;
                case R.id.btn_profile:
                    setFragment(4);
                    break;
            }
        } catch (Exception e) {
            Log.e("Fragment ChangesExce", e.toString());
        }

    }

    private void setFragment(int tab) {
        // Must be set before loginPresent runs, because loginPresent reads this field rather than
        // a parameter.
        loginVariable = tab;
        switch (tab) {
            case 0:
                openCarLisingScreen();
                break;
            case 1:
                loginPresent();
                break;
            // The camera tab launches an activity, so the tab bar highlight is not changed.
            case 2:
                loginPresent();
                break;
            case 3:
                loginPresent();
                break;
            case 4:
                openProfileScreeen();
                break;
            default:
                openCarLisingScreen();
        }
    }

    /**
     * Index of the last requested tab (0 to 4), read by loginPresent and replayed after a login.
     */
    int loginVariable;

    /**
     * Puts every tab button back to its unselected icon and background; each open method calls it
     * first and then highlights its own button.
     */
    public void resetAllTabbar() {
        btnHome.setImageResource(R.drawable.home);
        btnHome.setBackgroundResource(R.drawable.tabselctgrayrightside);

        btnChat.setImageResource(R.drawable.chat);
        btnChat.setBackgroundResource(R.drawable.tabselctgraywithoutboarder);

        btnCamera.setImageResource(R.drawable.camera);
        btnCamera.setBackgroundResource(R.drawable.tabselctgreen);

        btnWhatchlist.setImageResource(R.drawable.watchlist);
        btnWhatchlist.setBackgroundResource(R.drawable.tabselctgraywithoutboarder);

        btnProfile.setImageResource(R.drawable.profile);
        btnProfile.setBackgroundResource(R.drawable.tabselctgraytwoside);
    }


    public void openCarLisingScreen() {
        try {
            resetAllTabbar();
            btnHome.setImageResource(R.drawable.homeselected);
            btnHome.setBackgroundResource(R.drawable.tabselectwhiterightside);

            // The fragment is created once and reused on later visits to the tab.
            if (carListingFragmrent == null) {

                carListingFragmrent = new CustomCarListing();

            }
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftra = fm.beginTransaction();
            // replace removes whatever fragment is currently in frm_home.
            ftra.replace(R.id.frm_home, carListingFragmrent);
            ftra.commit();
        } catch (Exception e) {
            Log.e("Excep in carlis", e.toString());
        }
    }


    private void openCarPostingScreen() {
        Intent it = new Intent(this, PostScreenOne.class);
        startActivity(it);
    }

    private void openWatchListScreen() {
        try {
            resetAllTabbar();
            btnWhatchlist.setImageResource(R.drawable.watchlistselected);
            btnWhatchlist.setBackgroundResource(R.drawable.tabselectwhitewithoutborder);

            if (wahtchlistfragment == null) {
                wahtchlistfragment = new fm_Watchlist();
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftwatch = fm.beginTransaction();
            ftwatch.replace(R.id.frm_home, wahtchlistfragment);
            ftwatch.commit();
        } catch (Exception e) {

            Log.e("Excep inwath ", e.toString());
        }

    }

    private void openProfileScreeen() {
        try {
            resetAllTabbar();
            btnProfile.setImageResource(R.drawable.profileselected);
            btnProfile.setBackgroundResource(R.drawable.tabselectwhitetwoside);

            if (profileFragment == null) {

                profileFragment = new ProfileFragment();

            }
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftra = fm.beginTransaction();
            ftra.replace(R.id.frm_home, profileFragment);
            ftra.commit();
        } catch (Exception e) {

            Log.e("Excep infragment ", e.toString());
        }
    }

    private void openMessageScreen() {
        try {
            resetAllTabbar();
            btnChat.setImageResource(R.drawable.chatselected);
            btnChat.setBackgroundResource(R.drawable.tabselectwhitewithoutborder);


            // Unlike the other tabs, the message fragment is rebuilt on every visit.
            messageFragment = new Message_List();


            // When not logged in, Account is launched for a result, but the message fragment is
            // still committed underneath it.
            if (!checkLogin(this)) {
                showLogin();
            }

            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftra = fm.beginTransaction();
            ftra.replace(R.id.frm_home, messageFragment);
            ftra.commit();
        } catch (Exception e) {

            Log.e("Excep in message ", e.toString());
        }

    }


    private void loginPresent() {
        switch (loginVariable) {
            case 1:
                openMessageScreen();
                break;
            case 2:
                openCarPostingScreen();
                break;
            case 3:
                openWatchListScreen();
                break;
            case 4:
                // Clearing the cached profile forces a fresh ProfileFragment. This case is reached
                // only from onActivityResult, because setFragment opens tab 4 directly.
                profileFragment = null;
                openProfileScreeen();
                break;
        }
    }

    private void showLogin() {
        Intent intent = new Intent(this, Account.class);
        startActivityForResult(intent, LOGIN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only LOGIN_SUCCESS acts on the result; a cancel or any other code leaves the current tab
        // as it is.
        if (requestCode == LOGIN_REQUEST) {
            if (resultCode == LOGIN_SUCCESS) {
                loginPresent();
            } else if (resultCode == LOGIN_CANCEL) {
            } else {
            }

        }

    }
}
