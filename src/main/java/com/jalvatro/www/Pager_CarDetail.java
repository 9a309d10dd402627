/*
 * Car detail screen that stacks two fragments, details and map, in a vertical pager and manages a
 * watchlist toggle for the car passed in the launching intent. The public getters and setters
 * expose the selected car and the parsed detail response to other code. onPopulate stores a
 * Res_CarDetails only when the reply comes from a Parser_CarDetails. The watchlist lives in
 * MySharedPreferences: checkFavoriteItem scans the stored list for the car id, and a click adds or
 * removes the entry and swaps the button icon to match. After a successful login result, the
 * details fragment is asked to send its request again.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_watchlist;
import Model.Req_CarDetails;
import Model.Res_CarDetails;

import Parser.BaseParser;
import Parser.Parser_CarDetails;

import Request.Request_CarDetails;

import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Pager_CarDetail extends BaseActivity implements
        View.OnClickListener, onReply, ViewPager.OnPageChangeListener  {

    ImageButton btn_back, btn_whatchlist;
    TextView tvtoolbar;
    Res_CarDetails res_carDetails;
    Model_Car objselectedcar;
    /**
     * Order is fixed: index 0 is the details fragment and index 1 the map, and onActivityResult
     * casts index 0 back to fm_Cardetails, so the two must not swap.
     */
    ArrayList<Fragment> arr_fragment;



    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;
    ArrayList<Model_watchlist> modelwatchist;
    /**
     * One instance is reused for every add and remove; only its watchlist id changes before each
     * call.
     */
    Model_watchlist objmodel;
    PagerAdapter adapter;
    View card1;
    String[] country;
    int[] flag;
    String[] rank;
    String[] population;
    ViewPager viewPager;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name each time the activity returns to the foreground, not only on
        // creation.
        sendScreenTracker("Car Detail Screen");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pager_);
        arr_fragment = new ArrayList<>();
        modelwatchist=new ArrayList<>();
        objmodel=new Model_watchlist();

        fm_Cardetails fragmentDetails=new fm_Cardetails();
        fm_CarDetailsMap fragmentDetailsMap=new fm_CarDetailsMap();


        // These two instances are created once here, and DummyAdapter's getItem hands out the same
        // ones.
        arr_fragment.add(fragmentDetails);
        arr_fragment.add(fragmentDetailsMap);

        VerticalViewPager verticalViewPager = (VerticalViewPager)findViewById(R.id.pager);
        verticalViewPager.setAdapter(new DummyAdapter(getSupportFragmentManager()));
        verticalViewPager.setOnPageChangeListener(this);

        btn_back = (ImageButton) findViewById(R.id.btn_back_cardet);
        btn_whatchlist = (ImageButton) findViewById(R.id.btn_watchlist);
        tvtoolbar = (TextView) findViewById(R.id.tv_tb_cardet_title);

        btn_whatchlist.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        // The car must arrive in the intent, because manageWattchListbtn reads its id right after
        // this.
        objselectedcar = (Model_Car) getIntent().getSerializableExtra("selectedcar");

        manageWattchListbtn();



    }

    /**
     * The page count is hard-coded to 2 to match arr_fragment, so adding a fragment means changing
     * getCount as well.
     */
    public class DummyAdapter extends FragmentPagerAdapter {
        public DummyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
                return arr_fragment.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale.getDefault();
            switch (position) {
                case 0:
                    return("CarDetails");
                case 1:
                    return("CarDetailsMap");

            }
            // Positions other than 0 and 1 have no title.
            return null;
        }


    }

    private void sendReqCarDetails() {

        // Builds the request from the selected car's id and the last stored latitude and
        // longitude, then sends it with a progress indicator, with this activity as the reply
        // listener.
        Req_CarDetails req_carDetails = new Req_CarDetails();
        req_carDetails.setId(objselectedcar.getCarid());
        req_carDetails.setLat(MySharedPreferences.getLatitude(this));
        req_carDetails.setLog(MySharedPreferences.getLongitude(this));
        Request_CarDetails request = new Request_CarDetails(this,
                MyEnum.displayProgress.Show);
        request.sendRequest(this, req_carDetails);
    }

    public void setSelectedCar(Model_Car objCar) {
        this.objselectedcar = objCar;
    }

    public Model_Car getSelectedCar() {
        return objselectedcar;
    }

    public Res_CarDetails getRes_carDetails() {
        return res_carDetails;
    }

    public void setRes_carDetails(Res_CarDetails res_carDetails) {
        this.res_carDetails = res_carDetails;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("onPageScrolled",""+position);

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("onPageSelected",""+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("ScrollStateChanged",""+state);
    }


    @Override
    public void onClick(View v) {

        if (v == btn_back) {
            finish();
        } else if (v == btn_whatchlist) {
            btnWatchListClick();
        }
    }

    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {

        // Replies from other parsers are ignored, and a null parse result keeps the earlier
        // response in place.
        if (Parser_CarDetails.class.isInstance(baseParser)) {
            Res_CarDetails carDetails = (Res_CarDetails) baseParser.doParsing(objJson);
            if (carDetails != null) {
                setRes_carDetails(carDetails);
            }
        }
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {

        // The watchlist button serves only as the anchor view, and every failed request shows the
        // same message.
        displayErrorMessage(btn_whatchlist, no_intenet_msg);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login re-sends the details fragment's request; a cancelled login
        // leaves the screen unchanged.
        if (requestCode == LOGIN_REQUEST) {

            if (resultCode == LOGIN_SUCCESS) {
                fm_Cardetails objfmcardetails= (fm_Cardetails) arr_fragment.get(0);
                objfmcardetails.sendrequest();
            }

            else if (resultCode == LOGIN_CANCEL) {
                // nothing done
            }

        }




    }

    private void btnWatchListClick() {


        // Acts as a toggle: a car already in the stored list is removed, and any other car is
        // added.
        if (checkFavoriteItem(objselectedcar.getCarid().trim())) {

            removeWatchlist();

        } else {

            addWatchlist();

        }

    }

    public void removeWatchlist() {

        // The watchlist id is the car id itself, and removal goes by that id.
        objmodel.setWatchlistId(objselectedcar.getCarid());

        MySharedPreferences.removeFavorite(this, objmodel.getWatchlistId());

        btn_whatchlist.setImageDrawable(getResources().getDrawable(
                R.drawable.watchlistnew));
        displayErrorMessage(btn_whatchlist, "The car is removed from the watchlist.");

    }

    public void addWatchlist() {

        objmodel.setWatchlistId(objselectedcar.getCarid());

        // After storing, the icon switches to the selected state and a confirmation message is
        // shown.
        MySharedPreferences.addFavorite(this,objmodel);

        btn_whatchlist.setImageDrawable(getResources().getDrawable(
                R.drawable.selwatchlist));
        displayErrorMessage(btn_whatchlist, "The car is added to the watchlist.");

    }



    public void manageWattchListbtn() {

        // Runs once at creation so the icon matches the stored watchlist before any click.
        if (checkFavoriteItem(objselectedcar.getCarid())) {
            btn_whatchlist.setImageDrawable(getResources().getDrawable(
                    R.drawable.selwatchlist));

        } else {
            btn_whatchlist.setImageDrawable(getResources().getDrawable(
                    R.drawable.watchlistnew));

        }

    }

    public boolean checkFavoriteItem(String Id)
    {
        boolean check = false;
        // Linear scan of the stored list that stops at the first equal id, so duplicates do not
        // change the answer; a null list means nothing is saved and yields false.
        List<Model_watchlist> favorites = MySharedPreferences.getFavorites(this);
        if (favorites != null) {
            Iterator<Model_watchlist> iterator = favorites.iterator();
            while (iterator.hasNext()) {
                Model_watchlist product = iterator.next();
                if (product.getWatchlistId().equals(Id)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }


}
