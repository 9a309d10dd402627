/*
 * Shows a paged list of car listings and loads them from a server in pages of ten through
 * Request_CarListing, drawing them with CarListingCell. Every load passes through
 * makeFilterRequest into sendMainRequest, which combines the applied filter in model_filterReq,
 * the optional make or model chosen on the search screen, and pageindex. Replies arrive in
 * onPopulate, which rebuilds the list for page 1 and appends for later pages. A left drawer edits
 * pending copies of the filter values in plain fields, and these become the applied filter only
 * when Save runs createFilterModel. Scrolling to the bottom requests the next page; the scroll
 * delegate is detached while a paging or refresh request is out and re-attached when a reply or
 * network error arrives.
 */
package com.jalvatro.www;

import Interface.CustomFieldDelegate;
import Interface.DialogDelegate;
import Interface.OnCarListingClickListener;
import Interface.ScrollViewListener;
import Interface.onReply;

import Model.BaseModel;
import Model.LocationDetail;
import Model.Model_Car;
import Model.Model_CarListing;
import Model.Model_DaltaList;
import Model.Model_MainCarListing;
import Model.Model_filterReq;
import Model.Res_SearchCar;

import Parser.BaseParser;
import Parser.Parser_CarListing;

import Request.Request_CarListing;

import Utility.CarListingCell;
import Utility.CustomString;
import Utility.DetailSelectionDialog;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ObservableScrollView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the click, refresh, scroll, drawer, radio, text and dialog callbacks itself, so every
 * listener wired in initView calls back into this one instance and shares its fields.
 */
public class CustomCarListing extends BaseFragment implements View.OnClickListener, OnCarListingClickListener, onReply, SwipeRefreshLayout.OnRefreshListener, ScrollViewListener, NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener, TextWatcher, CustomFieldDelegate, DialogDelegate {
    LinearLayout linear_maincarlisting;
    SwipeRefreshLayout swipe_home;
    ImageButton btn_filter, btn_seach;
    View fragmentView;
    Activity context;
    Model_MainCarListing maincarlisintg;
    CarListingCell cell;
    ObservableScrollView scrollView;
    /**
     * model_filterReq holds the filter the list is currently loaded with; objModel is scratch
     * space used while the drawer loads or saves a filter.
     */
    Model_filterReq objModel, model_filterReq;
    Model_DaltaList model_daltaList;
    TextView lbl_label;
    Res_SearchCar selectedCar;
    /**
     * array_closetnear holds the two sort options last built by btnClosestClick; didSelectedObject
     * reads from it by dialog position.
     */
    ArrayList<Model_DaltaList> array_closetnear, modelList;

    /**
     * Page number sent with every request, starting at 1. It is reset to 1 before any request that
     * should rebuild the list, and onScrollChanged raises it for each further page.
     */
    int pageindex;
    /**
     * Last isNext value from the server; a value above 0 lets onScrollChanged ask for the
     * following page.
     */
    int isNext = 0;
    /**
     * Request codes passed to startActivityForResult; onActivityResult picks its branch by
     * matching them.
     */
    int SEARCH_REQ_CODE = 101;
    int FILTER_REQ_CODE = 1001;
    int LOCATION_REQ_CODE = 1002;
    int LOCATION_Filter_REQ_CODE = 1003;

    DrawerLayout drawer;
    LinearLayout ll_location;
    TextView tv_locaion;
    /**
     * Prefix for the location caption shown above the list.
     */
    String NEAR_APPAND = "Near: ";
    EditText et_closest, et_location, et_price;
    Button et_newest;
    Button bt_reset, bt_save;
    /**
     * latitude through state are the drawer's pending values and reach model_filterReq only in
     * createFilterModel. LABEL_NAME is the toolbar title when no car is chosen; the search button
     * and the title click compare the title with it to tell the two states apart.
     */
    String latitude, longitude, sortby, maxprice, distance, city, state, LABEL_NAME = "Car Trader";
    /**
     * True when the last saved filter differs from the defaults; it picks the darker filter icon.
     */
    boolean isFilterSet = false;
    /**
     * Intent extra key under which the filter screen returns a Model_filterReq.
     */
    String MODEL_FILTER_KEY = "filtermodel";
    AppCompatRadioButton rb_dis10, rb_dis50, rb_dis100, rb_dis200, rb_dismax;
    /**
     * Display names of the two sort options; loadPriviousData and the isFilterSet test compare
     * sort text with them ignoring case.
     */
    static String CLOSEST = "Closest", NEWEST = "Newest";

    RadioGroup radiogroupDistance;
    RadioGroup radioGroup;

    int LOCATION_REQ_KEY = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (fragmentView == null) {
            // Setup runs only while fragmentView is null, so a recreated view reuses the cached
            // layout and the list already loaded instead of reloading.
            fragmentView = inflater.inflate(R.layout.activity_custom_car_listing, container, false);
            // initView must run first because it creates model_filterReq, which setDefaultFilter
            // then fills from the saved location.
            initView();
            setDefaultFilter();
            pageindex = 1;
            // The scroll delegate is already attached here, so sendMainRequest does not mark this
            // first load as a paging request.
            sendCarListingRequest(MyEnum.displayProgress.Show, MyEnum.isMasking.mask);
        }
        return fragmentView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 carries data here; any other code is logged and ignored.
        if (resultCode == 1) {
            if (requestCode == SEARCH_REQ_CODE) {
                pageindex = 1;
                // A search result stores the chosen make or model in selectedCar, which
                // sendMainRequest turns into ids, and shows its name as the title; manageSearchBtn
                // then sets the icon from the new title.
                selectedCar = (Res_SearchCar) data.getSerializableExtra("selectedmodel");
                lbl_label.setText(selectedCar.getDisplayname());
                sendCarListingRequest(MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
                manageSearchBtn();
            } else if (requestCode == FILTER_REQ_CODE) {
                pageindex = 1;
                // The filter screen returns a whole Model_filterReq, which replaces the applied
                // filter and is loaded from page 1.
                model_filterReq = (Model_filterReq) data.getSerializableExtra(MODEL_FILTER_KEY);
                tv_locaion.setText(NEAR_APPAND + model_filterReq.getCity() + " " + model_filterReq.getState());
                makeFilterRequest(model_filterReq, MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
            } else if (requestCode == LOCATION_REQ_CODE) {
                pageindex = 1;
                // The location picker opened from the caption edits the applied filter in place
                // and reloads at once.
                LocationDetail model_location = (LocationDetail) data.getSerializableExtra("location");
                model_filterReq.setLatitude(model_location.getLatitude());
                model_filterReq.setLongitude(model_location.getLongitude());
                model_filterReq.setCity(model_location.getCity());
                model_filterReq.setState(model_location.getState());
                tv_locaion.setText(NEAR_APPAND + model_location.getCity()+", "+model_location.getState());
                makeFilterRequest(model_filterReq, MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
            } else if (requestCode == LOCATION_Filter_REQ_CODE) {
                // The location picker opened from the drawer only updates the pending drawer
                // fields, and nothing is loaded until Save.
                LocationDetail model_location = (LocationDetail) data.getSerializableExtra("location");
                setLocation(model_location);
            }
        } else {
            Log.e("Invalid resultcode", "");
        }
    }

    /**
     * Looks up the views, points every listener at this fragment and sets up the filter drawer;
     * the caption starts from the location saved in MySharedPreferences.
     */
    private void initView() {
        context = getActivity();
        linear_maincarlisting = (LinearLayout) fragmentView.findViewById(R.id.ll_maincarlisting);
        swipe_home = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_home);
        swipe_home.setOnRefreshListener(this);
        swipe_home.setColorSchemeResources(R.color.colorred, R.color.colorgreen, R.color.colorblue);
        btn_filter = (ImageButton) fragmentView.findViewById(R.id.btn_filter);
        btn_seach = (ImageButton) fragmentView.findViewById(R.id.btn_search);
        scrollView = (ObservableScrollView) fragmentView.findViewById(R.id.main_scrollview);
        scrollView.setObjScrollviewDelegate(this);
        btn_filter.setOnClickListener(this);
        btn_seach.setOnClickListener(this);


        ll_location = (LinearLayout) fragmentView.findViewById(R.id.lllocation);
        ll_location.setOnClickListener(this);

        tv_locaion = (TextView) fragmentView.findViewById(R.id.tv_locaion);
        lbl_label = (TextView) fragmentView.findViewById(R.id.textview_toolbar_market_title);
        lbl_label.setOnClickListener(this);
        // Created empty here; setDefaultFilter fills it right after initView returns.
        model_filterReq = new Model_filterReq();
        tv_locaion.setText(NEAR_APPAND + MySharedPreferences.getCity(context)+", "+MySharedPreferences.getState(context));
        // Runs after lbl_label is bound because it reads the title text to choose the search icon.
        manageSearchBtn();

        // filter drawer
        et_location = (EditText) fragmentView.findViewById(R.id.filter_location);
        et_price = (EditText) fragmentView.findViewById(R.id.filter_price);
        // afterTextChanged reformats the price while it is typed.
        et_price.addTextChangedListener(this);
        et_closest = (EditText) fragmentView.findViewById(R.id.filter_closest);
        radiogroupDistance = (RadioGroup) fragmentView.findViewById(R.id.radioDistance);
        rb_dis10 = (AppCompatRadioButton) fragmentView.findViewById(R.id.rb_dis10);
        rb_dis50 = (AppCompatRadioButton) fragmentView.findViewById(R.id.rb_dis50);
        rb_dis100 = (AppCompatRadioButton) fragmentView.findViewById(R.id.rb_dis100);
        rb_dis200 = (AppCompatRadioButton) fragmentView.findViewById(R.id.rb_dis200);
        rb_dismax = (AppCompatRadioButton) fragmentView.findViewById(R.id.rb_dismax);
        // radioGroup and radiogroupDistance refer to the same group; setRadioButtonVal walks
        // radioGroup.
        radioGroup = (RadioGroup) fragmentView.findViewById(R.id.radioDistance);
        bt_save = (Button) fragmentView.findViewById(R.id.filter_btnsave);
        bt_reset = (Button) fragmentView.findViewById(R.id.filter_btn_reset);
        et_location.setOnClickListener(this);
        et_closest.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        rb_dis10.setOnCheckedChangeListener(this);
        rb_dis50.setOnCheckedChangeListener(this);
        rb_dis100.setOnCheckedChangeListener(this);
        rb_dis200.setOnCheckedChangeListener(this);
        rb_dismax.setOnCheckedChangeListener(this);

        drawer = (DrawerLayout) fragmentView.findViewById(R.id.drawer_layout);
        // Locked closed so a swipe cannot open the drawer; openFilterScreen opens it from code.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                btn_filter.setImageResource(R.drawable.filter_grey);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Closing the drawer by any means hides the keyboard and restores the filter icon
                // chosen by isFilterSet.
                closeDrwerclick();

            }
        };
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) fragmentView.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Copies the applied filter into the drawer widgets and pending fields, so reopening the
     * drawer shows what the list is loaded with.
     */
    private void loadPriviousData() {


        objModel = model_filterReq;
        // A price of -1 means no price was entered and shows as an empty box.
        if (objModel.getMaxprice().equals("-1")) {
            et_price.setText("");
        } else {
            et_price.setText(objModel.getMaxprice());
            setRadioButtonVal(objModel.getMaxprice());
        }

        latitude = objModel.getLatitude();
        longitude = objModel.getLongitude();
        et_location.setText(objModel.getCity() + ", " + objModel.getState());
        city = objModel.getCity();
        state = objModel.getState();


        sortby = objModel.getSortby();


        // A sort value of closest in any letter case shows Closest; every other value shows
        // Newest.
        if (sortby.equalsIgnoreCase("closest")) {
            if (sortby.equalsIgnoreCase("closest")) {
                et_closest.setText("Closest");
            } else {
                et_closest.setText("Newest");
            }
        } else {
            et_closest.setText("Newest");
        }

        distance = objModel.getDistance();
        // The max radio button carries the tag max, so a stored distance of -1 is mapped back to
        // that tag.
        if (distance.equals("-1")) {
            setRadioButtonVal("max");
        } else {
            setRadioButtonVal(distance);
        }

    }

    /**
     * The default filter is the saved location, closest first, and -1 for both distance and price,
     * the same values createFilterModel stores for the max button and an empty price box.
     */
    private void setDefaultFilter() {
        model_filterReq.setCity(MySharedPreferences.getCity(getContext()));
        model_filterReq.setSortby("closest");
        model_filterReq.setState(MySharedPreferences.getState(getContext()));
        model_filterReq.setDistance("-1");
        model_filterReq.setMaxprice("-1");
        model_filterReq.setLatitude(MySharedPreferences.getLatitude(getContext()));
        model_filterReq.setLongitude(MySharedPreferences.getLongitude(getContext()));
    }

    /**
     * Pull-to-refresh reload of page 1 without the progress display; onPopulate or
     * networkConnectionError stops the swipe spinner.
     */
    public void sendCarListingFromRefresh() {
        pageindex = 1;
        // With the delegate detached, sendMainRequest marks this request as scrolled, and this
        // fragment stays detached as the scroll delegate until onPopulate or
        // networkConnectionError attaches it again.
        scrollView.setObjScrollviewDelegate(null);
        sendCarListingRequest(MyEnum.displayProgress.NotShow, MyEnum.isMasking.notmask);
    }

    @Override
    public void onRefresh() {
        sendCarListingFromRefresh();
    }

    /**
     * Reloads with the applied filter; callers set pageindex before calling.
     */
    public void sendCarListingRequest(MyEnum.displayProgress isShow, MyEnum.isMasking isMasking) {
        makeFilterRequest(model_filterReq, isShow, isMasking);
    }

    /**
     * Copies location, sort, price and distance from the given filter into a new request model;
     * the filter passed in is not modified here.
     */
    private void makeFilterRequest(Model_filterReq filterModel, MyEnum.displayProgress isShow, MyEnum.isMasking isMasking) {
        Model_CarListing modelcar = new Model_CarListing();
        modelcar.setLatitude(filterModel.getLatitude());
        modelcar.setLongitude(filterModel.getLongitude());
        modelcar.setSorttype(filterModel.getSortby());
        modelcar.setPrice(filterModel.getMaxprice());
        modelcar.setDistance(filterModel.getDistance());
        sendMainRequest(modelcar, isShow, isMasking);
    }

    /**
     * Adds paging and the make or model choice, records whether paging started the request, then
     * sends it with this fragment as the onReply target, so the answer comes back through
     * onPopulate or networkConnectionError.
     */
    private void sendMainRequest(Model_CarListing modelcar, MyEnum.displayProgress isShow, MyEnum.isMasking isMasking) {
        modelcar.setPageIndex("" + pageindex);
        // Pages hold ten cars, so pageindex 3 asks for the third block of ten.
        modelcar.setPageSize("10");
        if (selectedCar != null) {
            // Integer.parseInt throws NumberFormatException if the model id is not an integer
            // string. A negative model id means a whole make was chosen: modelid -1 with makeid 5
            // sends makeid 5 and modeid -1, while modelid 12 sends modeid 12 and makeid -1.
            int modelId = Integer.parseInt(selectedCar.getModelid().toString());
            if (modelId < 0) {
                modelcar.setModeid("-1");
                modelcar.setMakeid(selectedCar.getMakeid());
            } else {
                modelcar.setMakeid("-1");
                modelcar.setModeid(selectedCar.getModelid());

            }
        } else {
            // Without a search choice, -1 is sent for both ids.
            modelcar.setMakeid("-1");
            modelcar.setModeid("-1");
        }

        Request_CarListing reqcar = new Request_CarListing(context, isShow);
        // a detached scroll delegate means the request was started by paging or refresh
        ScrollViewListener scrollViewListener = scrollView.getObjScrollviewDelegate();
        // Paging and refresh set the delegate to null before calling here, while first loads,
        // searches, location changes and filter saves leave it attached, so only paging and
        // refresh are marked scrolled.
        if (scrollViewListener == null) {

            modelcar.setIsAfterPageScrolled(true);
        } else {

            modelcar.setIsAfterPageScrolled(false);
        }

        Log.e("Request PageIndex", "" + pageindex);
        Log.e("Request PageScrolled", "" + modelcar.isAfterPageScrolled());
        reqcar.isMasking = isMasking;
        reqcar.sendRequest(this, modelcar);

    }

    /**
     * Builds the first page: a new CarListingCell replaces any earlier one and lays the cars into
     * linear_maincarlisting, or an empty list shows a no-results message instead. onPopulate
     * clears the container before calling this.
     */
    public void setupScrollview(ArrayList<Model_Car> arr_modelcar) {
        if (arr_modelcar.size() > 0) {


            cell = new CarListingCell(getActivity());
            cell.setOnCarListingClickListner(this);
            cell.setupScrollview(linear_maincarlisting, arr_modelcar);
        } else {
            displayErrorMessage(linear_maincarlisting, "Sorry, No results were found.");
        }
    }

    /**
     * Appends a later page through the CarListingCell that setupScrollview created for the first
     * page.
     */
    public void addMoreCell(ArrayList<Model_Car> arr_modelcar) {
        if (arr_modelcar.size() > 0)
            cell.addMoreCell(arr_modelcar);
        else {
            displayErrorMessage(linear_maincarlisting, "Sorry, No results were found.");
        }
    }

    /**
     * Routes clicks by view id from the toolbar, the location caption and the drawer controls; any
     * other id, such as a radio button's, only logs the view tag.
     */
    @Override
    public void onClick(View v) {
        Log.e("View Tag ", "" + v.getTag());
        switch (v.getId()) {
            case R.id.lllocation:
                openLocationScreen();
                break;
            case R.id.filter_btn_reset:
                reset();
                break;
            case R.id.filter_location:
                openFilterLocationScreen();
                break;
            case R.id.filter_closest:
                btnClosestClick();
                break;
            case R.id.filter_btnsave:
                createFilterModel();
                break;
            case R.id.btn_filter:
                openFilterScreen();
                break;
            case R.id.textview_toolbar_market_title:
                lbl_TitleClick();
                break;
            case R.id.btn_search:
                btn_searchClick();
                break;
        }
    }

    /**
     * Builds the sort options with Closest at position 0 and Newest at position 1, the positions
     * didSelectedObject reads back.
     */
    private void btnClosestClick() {
        array_closetnear = new ArrayList<Model_DaltaList>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                model_daltaList = new Model_DaltaList();
                model_daltaList.setDname(CLOSEST);
            } else {
                model_daltaList = new Model_DaltaList();
                model_daltaList.setDname(NEWEST);
            }
            array_closetnear.add(model_daltaList);

        }
        setArraytoDialog(array_closetnear, "Sort By");
    }

    /**
     * A null list opens nothing; any exception while building or showing the dialog is logged and
     * the dialog is skipped.
     */
    private void setArraytoDialog(ArrayList<Model_DaltaList> modelList, String title) {
        if (modelList != null) {
            try {
                DetailSelectionDialog dialog = new DetailSelectionDialog(getActivity(), modelList, this, title);
                dialog.show();
            } catch (Exception e) {
                Log.e("Exce is", e.toString());
            }
        }
    }

    /**
     * Defaults are applied first and then overwritten with the applied filter, so the drawer ends
     * up showing model_filterReq.
     */
    private void openFilterScreen() {
        drawer.openDrawer(Gravity.LEFT);
        setDefaultValue();
        loadPriviousData();

    }

    /**
     * Both location methods open the same Location screen. Only the request code differs, and in
     * onActivityResult it decides whether the applied filter or only the drawer is updated.
     */
    private void openLocationScreen() {
        Intent intentlocation = new Intent(context, Location.class);
        intentlocation.putExtra("location", true);
        startActivityForResult(intentlocation, LOCATION_REQ_CODE);
    }

    private void openFilterLocationScreen() {
        Intent intentlocation = new Intent(context, Location.class);
        intentlocation.putExtra("location", true);
        startActivityForResult(intentlocation, LOCATION_Filter_REQ_CODE);
    }

    /**
     * The search button also clears: with the default title it opens the search screen; otherwise
     * it drops the chosen car, restores the title, reloads page 1 and switches the icon back.
     */
    private void btn_searchClick() {
        if (lbl_label.getText().toString().equals(LABEL_NAME)) {
            Intent it = new Intent(context, SearchCarActivty.class);
            startActivityForResult(it, SEARCH_REQ_CODE);
        } else {
            lbl_label.setText(LABEL_NAME);
            cancleFilterRequest();
            manageSearchBtn();
        }
    }

    /**
     * Tapping the title reopens the search screen only while a car is chosen.
     */
    private void lbl_TitleClick() {
        if (!lbl_label.getText().toString().equals(LABEL_NAME)) {
            Intent it = new Intent(context, SearchCarActivty.class);
            startActivityForResult(it, SEARCH_REQ_CODE);
        }
    }

    /**
     * With selectedCar null, sendMainRequest sends -1 for both make and model.
     */
    private void cancleFilterRequest() {
        selectedCar = null;
        pageindex = 1;
        sendCarListingRequest(MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pans the window instead of resizing it for the keyboard and keeps the keyboard hidden on
        // entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Shared by drawer close and onPause, so leaving the fragment also hides the keyboard and
     * resets the filter icon from isFilterSet.
     */
    private void closeDrwerclick() {
        hideKeybord(linear_maincarlisting);
        if (isFilterSet) {
            btn_filter.setImageResource(R.drawable.filter_greydark);
        } else {
            btn_filter.setImageResource(R.drawable.filter);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause called()", "call");

        closeDrwerclick();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy called()", "call");
    }

    /**
     * Handles only car listing replies. Page 1 replaces maincarlisintg and rebuilds the container;
     * later pages are appended to the list already held, so positions passed to onCarListClick
     * index the whole accumulated list. In both cases the spinner stops and the scroll delegate is
     * attached again so the next bottom scroll can page.
     */
    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        Log.e("Response carListing", "car Listing " + objJson);
        if (baseParser instanceof Parser_CarListing) {
            if (pageindex == 1) {
                maincarlisintg = null;
                maincarlisintg = (Model_MainCarListing) baseParser.doParsing(objJson);
                // isNext from each reply decides whether onScrollChanged may ask for another page.
                isNext = maincarlisintg.getIsNext();
                if (maincarlisintg != null) {
                    linear_maincarlisting.removeAllViews();
                    setupScrollview(maincarlisintg.getArr_carlisting());
                }
            } else {
                Model_MainCarListing tempmain = (Model_MainCarListing) baseParser.doParsing(objJson);
                isNext = tempmain.getIsNext();
                ArrayList<Model_Car> temp_arr = tempmain.getArr_carlisting();
                ArrayList<Model_Car> existing = maincarlisintg.getArr_carlisting();
                // An empty or missing later page changes nothing on screen, but isNext has already
                // been updated from it.
                if ((temp_arr != null) && (temp_arr.size() > 0)) {
                    existing.addAll(temp_arr);
                    addMoreCell(temp_arr);
                }
            }
            if (swipe_home.isRefreshing()) {
                swipe_home.setRefreshing(false);
            }
            scrollView.setObjScrollviewDelegate(this);

        }
    }

    /**
     * index refers to the accumulated list across all loaded pages; the car is passed whole as an
     * extra to the detail pager, flagged with isfromview 1.
     */
    @Override
    public void onCarListClick(int index) {
        Model_Car car = maincarlisintg.getArr_carlisting().get(index);

        Intent cardetail = new Intent(context, Pager_CarDetail.class);
        car.setIsfromview("1");
        cardetail.putExtra("selectedcar", car);
        startActivity(cardetail);
    }

    /**
     * Any failed request stops the spinner and shows the no-connection message in the list
     * container; for a car listing request the scroll delegate is attached again so paging can
     * resume.
     */
    @Override
    public void networkConnectionError(BaseModel reqModel) {
        if (reqModel instanceof Model_CarListing) {
            // This undoes the increment made in onScrollChanged, so the next scroll to the bottom
            // requests the same page again. A refresh asks for page 1 and has nothing to undo.
            if (((Model_CarListing) reqModel).isAfterPageScrolled() && pageindex > 1) {
                pageindex--;
            }
            scrollView.setObjScrollviewDelegate(this);

        }
        if (swipe_home.isRefreshing()) {
            swipe_home.setRefreshing(false);
        }
        displayErrorMessage(linear_maincarlisting, no_intenet_msg);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // diff is zero only when the bottom of the last child lines up exactly with the bottom of
        // the visible area; a child bottom of 2400 with height 800 and scrollY 1600 gives 2400 -
        // (800 + 1600) = 0.
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (diff == 0) {
            Log.e("Scrollview ", "Reached " + diff);
            Log.e("Scrollview ", "Reached at last");
            // Pages only while the last reply reported more. Detaching the delegate before sending
            // makes sendMainRequest mark the request as scrolled, which lets
            // networkConnectionError undo the increment.
            if (isNext > 0) {
                Log.e("PageIndex", "" + pageindex);
                pageindex++;
                this.scrollView.setObjScrollviewDelegate(null);
                sendCarListingRequest(MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
            }
        }

    }

    /**
     * Search icon for the default title, close icon once a car is chosen.
     */
    private void manageSearchBtn() {
        if (lbl_label.getText().toString().equals(LABEL_NAME)) {
            btn_seach.setImageResource(R.drawable.search);
        } else {
            btn_seach.setImageResource(R.drawable.btn_close);
        }

    }

    /**
     * Resets the drawer widgets and pending fields to defaults from the saved location; the
     * applied filter and the list stay unchanged until Save.
     */
    private void setDefaultValue() {
        sortby = CLOSEST;
        distance = "-1";
        et_price.setText("");
        // setRadioButtonVal sets distance to max, replacing the -1 set above; createFilterModel
        // turns max back into -1.
        setRadioButtonVal("max");
        et_closest.setText("Closest");
        et_location.setText(MySharedPreferences.getCity(getActivity()) + "," + MySharedPreferences.getState(getActivity()));
        latitude = MySharedPreferences.getLatitude(getActivity());
        longitude = MySharedPreferences.getLongitude(getActivity());
        city = MySharedPreferences.getCity(getActivity());
        state = MySharedPreferences.getState(getActivity());
        onClick(rb_dismax);

    }

    /**
     * Stores a location picked from the drawer as pending values, which Save applies.
     */
    private void setLocation(LocationDetail model_location) {
        latitude = model_location.getLatitude();
        longitude = model_location.getLongitude();
        city = model_location.getCity();
        state = model_location.getState();
        et_location.setText(model_location.getCity() + "," + model_location.getState());
    }

    /**
     * Checks the button whose tag equals the given value, gives it white text and copies the tag
     * into distance, and gives every other button black text. Each RadioButton child needs a tag,
     * since getTag().equals is called on it. With 50 the 50 button is checked and distance becomes
     * 50; a value matching no tag leaves distance and the checked button as they were.
     */
    private void setRadioButtonVal(String tag) {
        int count = radioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View o = radioGroup.getChildAt(i);
            if (o instanceof RadioButton) {
                if (o.getTag().equals(tag)) {
                    ((RadioButton) o).setTextColor(getResources().getColor(R.color.colorwhite));
                    ((RadioButton) o).setChecked(true);
                    distance = tag;
                } else {
                    ((RadioButton) o).setTextColor(getResources().getColor(R.color.colorblack));
                }
            }
        }
    }

    /**
     * Restores the drawer defaults only; nothing is saved or reloaded until Save.
     */
    private void reset() {
        setDefaultValue();
    }

    /**
     * Turns the pending drawer values into a new applied filter, saves its location as the new
     * default in MySharedPreferences, closes the drawer and loads page 1.
     */
    private void createFilterModel() {
        hideKeybord(bt_save);
        // An empty price box is sent as -1.
        if (et_price.getText().length() == 0) {
            maxprice = "-1";
        } else {
            maxprice = et_price.getText().toString();
        }


        objModel = new Model_filterReq();
        // The max button leaves distance as max; the request takes -1 for it instead.
        if (distance.equals("max")) {
            distance = "-1";
        }
        objModel.setDistance(distance);
        // The sort value is the text shown in the box, Closest or Newest.
        sortby = et_closest.getText().toString();
        objModel.setSortby(sortby);
        objModel.setLatitude(latitude);
        objModel.setLongitude(longitude);
        objModel.setMaxprice(maxprice);
        objModel.setCity(city);
        objModel.setState(state);
        MySharedPreferences.setLatitude(latitude, getActivity());
        MySharedPreferences.setLongitude(longitude, getActivity());
        MySharedPreferences.setCity(city, getActivity());
        MySharedPreferences.setState(state, getActivity());
        drawer.closeDrawer(Gravity.LEFT);
        // isFilterSet records whether any non-default filter is set. It picks the darker
        // icon here and in closeDrwerclick.
        if (distance.equalsIgnoreCase("-1") && (maxprice.equalsIgnoreCase("-1")) && (et_closest.getText().toString().equalsIgnoreCase("closest"))) {
            isFilterSet = false;
            btn_filter.setImageResource(R.drawable.filter);
        } else {
            isFilterSet = true;
            btn_filter.setImageResource(R.drawable.filter_greydark);
        }
        pageindex = 1;
        // Replacing model_filterReq makes later refreshes, pages and drawer openings use this
        // filter.
        model_filterReq = objModel;
        tv_locaion.setText(NEAR_APPAND + objModel.getCity() + " " + objModel.getState());
        makeFilterRequest(objModel, MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);

    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Closes the drawer for any navigation item and reports the item as handled.
        drawer = (DrawerLayout) fragmentView.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Gives the checked distance button white text and sets distance to its mileage, or to -1 for
     * max; unchecking turns the text black. When setRadioButtonVal checks a button, it writes
     * distance again after this runs.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("On Click", isChecked + "s");
        switch (buttonView.getId()) {
            case R.id.rb_dis10:
                if (isChecked) {
                    rb_dis10.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "10";
                } else {
                    rb_dis10.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis50:
                if (isChecked) {
                    rb_dis50.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "50";
                } else {
                    rb_dis50.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis100:
                if (isChecked) {
                    rb_dis100.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "100";
                } else {
                    rb_dis100.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dis200:
                if (isChecked) {
                    rb_dis200.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "200";
                } else {
                    rb_dis200.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
            case R.id.rb_dismax:
                if (isChecked) {
                    rb_dismax.setTextColor(getResources().getColor(R.color.colorwhite));
                    distance = "-1";
                } else {
                    rb_dismax.setTextColor(getResources().getColor(R.color.colorblack));
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String tempNumber = et_price.getText().toString();
        if ((s.length() >= 4 || s.length() <= 9)) {
            // Each pass strips commas, reformats the digits with CustomString.commaSeperated and
            // moves the cursor to the end. The listener is removed around setText because setText
            // would otherwise call afterTextChanged again without end.
            et_price.removeTextChangedListener(this);
            et_price.setText(CustomString.commaSeperated(tempNumber.replace(",", "")));
            et_price.setSelection(et_price.getText().length());
            et_price.addTextChangedListener(this);
        }
    }

    /**
     * Only closes the dialog; the chosen field is not used here.
     */
    @Override
    public void selectCustomField(Dialog dialog, String customfield) {
        dialog.dismiss();
    }

    @Override
    public void didSelectedObject(DetailSelectionDialog dialog, int position) {
        dialog.dismiss();
        // position indexes array_closetnear from btnClosestClick, so 0 shows Closest and 1 shows
        // Newest; Save reads the choice back from this text.
        Model_DaltaList objModel = array_closetnear.get(position);
        et_closest.setText(objModel.getDname());
    }
}
