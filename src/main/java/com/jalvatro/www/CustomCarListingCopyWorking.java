/*
 * Shows a paged list of cars near the location stored in MySharedPreferences, and lets the user
 * refresh, open the location picker, or open a car's details. Each onResume and swipe refresh
 * resets pageindex to 1 and requests that page. onPopulate replaces the held listing on page 1 and
 * appends later pages to its car list. Reaching the bottom of the scroll view asks for the next
 * page when the last reply says more exist. pageindex is shared between sending and handling: the
 * reply is treated as a fresh list or an appended page according to its value when the reply
 * arrives.
 */
package com.jalvatro.www;

import Interface.OnCarListingClickListener;
import Interface.ScrollViewListener;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_CarListing;
import Model.Model_MainCarListing;

import Parser.BaseParser;
import Parser.Parser_CarListing;

import Request.Request_CarListing;

import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ObservableScrollView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomCarListingCopyWorking extends BaseFragment implements View.OnClickListener, OnCarListingClickListener, onReply,SwipeRefreshLayout.OnRefreshListener,ScrollViewListener {

    Activity context;
    LinearLayout linear_maincarlisting,ll_location;
    /**
     * Listing accumulated across all pages received so far; null until a first-page reply parses
     * successfully.
     */
    Model_MainCarListing maincarlisintg;
    /**
     * One-based page number sent with each request and read again in onPopulate to choose replace
     * or append.
     */
    int pageindex;
    ImageButton btn_filter,btn_seach;
    SwipeRefreshLayout swipe_home;
    ObservableScrollView scrollView;
    TextView tv_locaion;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_custom_car_listing, container, false);
        context = getActivity();
        linear_maincarlisting = (LinearLayout) view.findViewById(R.id.ll_maincarlisting);
        swipe_home=(SwipeRefreshLayout)view.findViewById(R.id.swipe_home);

        //Listener of swipe layout
        swipe_home.setOnRefreshListener(this);
        swipe_home.setColorSchemeResources(R.color.colorgreen,R.color.colorgray);

        btn_filter=(ImageButton)view.findViewById(R.id.btn_filter);
        btn_seach=(ImageButton)view.findViewById(R.id.btn_search);

        scrollView=(ObservableScrollView)view.findViewById(R.id.main_scrollview);

        //Implement scrollview listener 
        scrollView.setObjScrollviewDelegate(this);
        
        btn_filter.setOnClickListener(this);
        btn_seach.setOnClickListener(this);

        ll_location=(LinearLayout)view.findViewById(R.id.lllocation);
        ll_location.setOnClickListener(this);
        tv_locaion=(TextView)view.findViewById(R.id.tv_locaion);

        //Set pageindex to default, it will apply when user will move to other screen
        // and come back to this screen
        pageindex=1;

       return view;
    }

    //Called when the screen is swiped
    @Override
    public void onRefresh() {
        //Stop animation as soon as refresh is called
        swipe_home.setRefreshing(false);
        pageindex=1;
        //After Stop animation send request for car listing
        sendCarListingRequest();
    }

    public void sendCarListingRequest()
    {
        Model_CarListing modelcar=new Model_CarListing();

        modelcar.setLatitude(MySharedPreferences.getLatitude(context));
        modelcar.setLongitude(MySharedPreferences.getLongitude(context));

        // Sent as strings: with pageindex 3 and the fixed size of 10, the request asks for the
        // third group of ten cars.
        modelcar.setPageIndex(""+pageindex);
        modelcar.setPageSize("10");
        //Set sort type to default
        modelcar.setSorttype("-1");

        // Replies are delivered to onPopulate, or to networkConnectionError when there is no
        // connection.
        Request_CarListing reqcar=new Request_CarListing(context, MyEnum.displayProgress.Show);
        reqcar.sendRequest(this,modelcar);
    }

public void setupScrollview(Model_MainCarListing maincarlisintg)
{

    // Only reports an empty result; the list returned by getArr_carlisting must not be null here.
    if(maincarlisintg.getArr_carlisting().size()<=0)
    {
        //If no data found then show message only
        displayErrorMessage(linear_maincarlisting,"Sorry, No results were found.");
    }
}
    @Override
    public void onClick(View v) {
        Log.e("View Tag ","" + v.getTag());
        switch(v.getId()){

            case R.id.lllocation:
                openLocationScreen();
                break;

            case R.id.btn_filter:
                // Filter and search only show a coming-soon note.
                showComingSoon(v,"Filer List");
                break;
            case R.id.btn_search:
                showComingSoon(v,"Search car ");
                break;




        }

    }

    private void openLocationScreen() {
        // Started without expecting a result; a newly chosen city appears because onResume
        // re-reads the preferences and reloads page 1.
        Intent intentlocation=new Intent(context,com.jalvatro.www.Location.class);
        startActivity(intentlocation);

    }


    @Override
    public void onResume() {
        super.onResume();

        //Set city name from shared preference to text view
        tv_locaion.setText(MySharedPreferences.getCity(context) + ", " + MySharedPreferences.getState(context));
        //Whatever the case send request again & again, from a fresh first page
        pageindex=1;
        sendCarListingRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onPopulate(JSONObject obj, BaseParser json_parser) {

        Log.e("Response carListing", "car Listing " + obj);
        // Only car-listing replies are handled; replies from any other parser are ignored.
        if(json_parser instanceof Parser_CarListing) {

            if(pageindex==1) {
                //Check if page index is one then remove scrollview & again create a fresh one

                maincarlisintg = null;

                // Page 1 replaces the whole listing rather than adding to it.
                maincarlisintg = (Model_MainCarListing) json_parser.doParsing(obj);

                if (maincarlisintg != null) {
                    // Old rows are cleared only when parsing returned a listing; a null parse
                    // leaves maincarlisintg null and the previous rows on screen.
                    linear_maincarlisting.removeAllViews();
                    setupScrollview(maincarlisintg);
                }

            }
            else
            {

                //Append the next page to the existing data
                Model_MainCarListing tempmain;
                // Later pages are parsed separately and their cars appended to the held list; if
                // no first page is held, the page is dropped.
                tempmain = (Model_MainCarListing) json_parser.doParsing(obj);
                ArrayList<Model_Car> temp_arr=tempmain.getArr_carlisting();

                if (maincarlisintg != null && maincarlisintg.getArr_carlisting() != null && temp_arr != null) {
                    ArrayList<Model_Car> existing=maincarlisintg.getArr_carlisting();
                    existing.addAll(temp_arr);
                    //After set more data on data set again invoke method of inflating data on scrollview
                    setupScrollview(maincarlisintg);
                }

            }



        }
    }

    @Override
    public void onCarListClick(int index) {

        // The index points into the accumulated list, so a car from page 2 at position 3 is index
        // 13 with pages of ten.
        Model_Car car=maincarlisintg.getArr_carlisting().get(index);
        Snackbar.make(linear_maincarlisting,"Car clicked "+ car.getCarid() + " - " + car.getMiles(),Snackbar.LENGTH_SHORT).show();

        Intent cardetail = new Intent(context,CarDetails.class);
        // Marks the car as opened from this list before passing it to CarDetails.
        car.setIsfromview("1");
        cardetail.putExtra("selectedcar",car);
        startActivity(cardetail);
    }

    @Override
    public void networkConnectionError(BaseModel reqModel){
        //If Network is not available then show error message
        displayErrorMessage(linear_maincarlisting,no_intenet_msg);
    }

    // Method invoke when Scrollview scolled till end
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {

        // diff is the last child's bottom minus the visible bottom edge: a child bottom of 2000, a
        // height of 800 and a scrollY of 1200 give 0, meaning the end is reached. Any other value
        // does not trigger loading.
        View view=scrollView.getChildAt(scrollView.getChildCount()-1);

        int diff=(view.getBottom()-(scrollView.getHeight() + scrollView.getScrollY()));
        if(diff==0)
        {
            Log.e("Scrollview ", "Reached at last");
            // getIsNext above 0 means the server has another page; this needs a listing already
            // loaded.
            if(maincarlisintg.getIsNext()>0)
            {
                // The index is raised before sending so the reply is handled as an append.
                pageindex=pageindex+1;
                sendCarListingRequest();
            }
        }
    }

    private void sendMoreRequest() {
    }
}
