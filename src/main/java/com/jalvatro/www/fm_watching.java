/*
 * Shows the user's watched cars. On each resume it reads the saved watchlist ids from shared
 * preferences and sends them, with the stored latitude and longitude, through Request_watchlist.
 * It then draws the parsed reply as a car listing. The reply arrives in onPopulate or
 * networkConnectionError; onPopulate switches between the listing and an empty-state panel, and
 * enables pull-to-refresh and scrolling only when cars came back. init must run before any
 * request, because it creates the request model and finds the views that the callbacks use.
 * Tapping a car opens the detail pager, and the explore button hands control to HomeActivity.
 */
package com.jalvatro.www;

import Interface.OnCarListingClickListener;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_MainCarListing;
import Model.Model_watchlist;
import Model.Req_watchlist;

import Parser.BaseParser;
import Parser.Parser_watchlist;

import Request.Request_watchlist;

import Utility.CarListingCell;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ObservableScrollView;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class fm_watching extends BaseFragment implements onReply,OnCarListingClickListener,SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    View v;
    CarListingCell cell;
    LinearLayout linear_maincarlisting, linear_nowatch;
    /**
     * Holds the last parsed reply. onCarListClick indexes into its car list, so indexes stay valid
     * only while the shown rows were built from this same list.
     */
    Model_MainCarListing maincarlisintg;
    Button btn_start;
    SwipeRefreshLayout swipe_home;

    ObservableScrollView scrollView;
    /**
     * A single request model reused by every send; its coordinates and ids are overwritten each
     * time.
     */
    Req_watchlist modelwatching;
    int pageindex;
    Model_Car car = null;
    Req_watchlist modelReq_watchlist;
    int isNext = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_watching, container, false);
        init();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so watchlist changes made on other screens show up here.
        baseWatchingRequest();
    }

    public void baseWatchingRequest(){
        final ArrayList<String> carIds = getWatchingList();
        if (carIds != null && carIds.size() > 0) {
            // doInBackground does no work, so this only moves the spinner and the request into
            // onPostExecute, on the main thread, after the pool task finishes.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The progress dialog is suppressed (NotShow), so the swipe spinner is the
                    // only busy sign; onPopulate or networkConnectionError turns it off.
                    swipe_home.setRefreshing(true);
                    sendWatchingMainRequest(carIds, MyEnum.displayProgress.NotShow, MyEnum.isMasking.notmask);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // With no saved ids, no request is sent and the empty state is shown straight away.
            setNoWatchList();
        }
    }

    /**
     * Returns ids in saved order and an empty list, never null, when nothing is stored; duplicates
     * pass through unchanged.
     */
    public ArrayList<String> getWatchingList() {
        ArrayList<Model_watchlist> favorites;
        ArrayList<String> carIds = new ArrayList<>();
        favorites = MySharedPreferences.getFavorites(getActivity());
        if (favorites != null && favorites.size() > 0) {
            for (Model_watchlist product : favorites) {
                product.getWatchlistId();
                Log.e("id::", product.getWatchlistId());
                carIds.add(product.getWatchlistId());
            }
        }
        return carIds;
    }

    /**
     * Same decision as baseWatchingRequest but runs immediately, without setting the spinner,
     * because the refresh gesture has already started it.
     */
    public void sendWatchingRequestFromRefresh(MyEnum.displayProgress isShow, MyEnum.isMasking isMasking) {
        ArrayList<String> carIds = getWatchingList();
        if (carIds != null && carIds.size() > 0) {
            sendWatchingMainRequest(carIds, isShow, isMasking);
        } else {
            setNoWatchList();
        }
    }


    public void sendWatchingMainRequest(ArrayList<String> carIds, MyEnum.displayProgress isShow, MyEnum.isMasking isMasking) {
        // Nothing is sent while the fragment is detached, since preferences and the request both
        // need the Activity context.
        if (getActivity() != null) {
            modelwatching.setLatitude(MySharedPreferences.getLatitude(getActivity()));
            modelwatching.setLongitude(MySharedPreferences.getLongitude(getActivity()));
            modelwatching.setCarid(carIds);
            Request_watchlist reqsel = new Request_watchlist(getActivity(), isShow);
            reqsel.isMasking = isMasking;
            // The result comes back to this fragment's onPopulate or networkConnectionError.
            reqsel.sendRequest(fm_watching.this, modelwatching);
        }
    }


    public void setNoWatchList() {
        linear_nowatch.setVisibility(View.VISIBLE);
        if (linear_maincarlisting != null) {
            linear_maincarlisting.removeAllViews();
        }
        // Disabling the swipe layout stops refresh gestures while there is nothing to fetch;
        // onPopulate turns it back on when cars arrive.
        swipe_home.setEnabled(false);
        scrollView.setEnabled(false);
    }

    public void init() {
        linear_maincarlisting = (LinearLayout) v.findViewById(R.id.ll_maincarlisting);
        linear_nowatch = (LinearLayout) v.findViewById(R.id.ll_nowatch);

        // Hidden until a reply or an empty id list decides which panel to show.
        linear_nowatch.setVisibility(View.GONE);

        btn_start = (Button) v.findViewById(R.id.btn_startexplore);
        btn_start.setOnClickListener(this);

        swipe_home = (SwipeRefreshLayout) v.findViewById(R.id.swipe_home);
        swipe_home.setOnRefreshListener(this);
        swipe_home.setColorSchemeResources(R.color.colorred, R.color.colorgreen, R.color.colorblue);

        scrollView = (ObservableScrollView) v.findViewById(R.id.main_scrollview);
        scrollView.setSmoothScrollingEnabled(true);

        modelwatching = new Req_watchlist();
        modelReq_watchlist = new Req_watchlist();
    }

    @Override
    public void onCarListClick(int index) {
        car = maincarlisintg.getArr_carlisting().get(index);
        Intent cardetail = new Intent(getActivity(), Pager_CarDetail.class);
        // Sets "1" on the cached car model itself before it is passed as the extra.
        car.setIsfromview("1");
        cardetail.putExtra("selectedcar", car);
        startActivity(cardetail);
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        if (swipe_home.isRefreshing()) {
            swipe_home.setRefreshing(false);
        }
        // Keeps the current rows and only shows the no-internet message over the listing.
        displayErrorMessage(linear_maincarlisting, no_intenet_msg);
    }

    @Override
    public void onRefresh() {
        sendWatchingRequestFromRefresh(MyEnum.displayProgress.NotShow, MyEnum.isMasking.notmask);
    }

    public void setupScrollview(ArrayList<Model_Car> arr_modelcar) {
        // An empty list adds no rows; otherwise a new cell is built on each call and appends into
        // the container.
        if (arr_modelcar.size() > 0) {
            cell = new CarListingCell(getActivity());
            cell.setOnCarListingClickListner(this);
            cell.setupScrollview(linear_maincarlisting, arr_modelcar);
        }
    }

    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // Runs the base handling before the watchlist-specific work.
        super.onPopulate(objJson, baseParser);
        // Replies from other parsers are left to the base class.
        if (baseParser instanceof Parser_watchlist) {
            maincarlisintg = (Model_MainCarListing) baseParser.doParsing(objJson);
            // A null reply and an empty car list are both treated as an empty watchlist, with the
            // same effect as setNoWatchList.
            if (maincarlisintg != null && maincarlisintg.getArr_carlisting().size()>0) {
                linear_nowatch.setVisibility(View.GONE);
                swipe_home.setEnabled(true);
                scrollView.setEnabled(true);
                // Clears old rows first, so each refresh replaces the listing instead of appending
                // to it.
                linear_maincarlisting.removeAllViews();
                setupScrollview(maincarlisintg.getArr_carlisting());
            } else {
                linear_nowatch.setVisibility(View.VISIBLE);
                if (linear_maincarlisting != null) {
                    linear_maincarlisting.removeAllViews();
                }
                swipe_home.setEnabled(false);
                scrollView.setEnabled(false);
            }
            // Turns off the spinner in both branches, whichever panel ended up visible.
            if (swipe_home.isRefreshing()) {
                swipe_home.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_startexplore){
            // Skipped when detached; the casts require the host Activity to be HomeActivity.
            if(getActivity()!=null){
                ((HomeActivity)getActivity()).resetAllTabbar();
                ((HomeActivity)getActivity()).openCarLisingScreen();
            }
        }
    }
}
