/*
 * Shows one car listing inside the Pager_CarDetail host and lets the user contact its seller. On
 * view creation it binds the views, requests the car details and sets the contact button from the
 * selected car's isfromview flag. Both network replies come back through onPopulate, which
 * dispatches on the parser type. A details reply fills the text views, builds the image ViewPager
 * with its dot indicator, stores the result on the host activity and reloads the map fragment. A
 * contact reply either opens the conversation screen or disables the button. carDetails,
 * list_images and selectedIndex are shared between these steps, the inner adapter and the
 * full-screen viewer.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Req_CarDetails;
import Model.Req_ContactSeller;
import Model.Res_CarDetails;
import Model.Res_ContactSeller;
import Model.Res_getMessageList;

import Parser.BaseParser;
import Parser.Parser_CarDetails;
import Parser.Parser_ContactSeller;

import Request.Request_CarDetails;
import Request.Request_ContactSeller;

import Utility.CustomString;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.URLGenerator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import imagedownload.DownloadImagesForlist;
import imagedownload.Model_lazyList;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment is its own reply handler for both requests, its own click listener for the contact
 * button, VIN status text, pager and details block, and its own page-change listener.
 */
public class fm_Cardetails extends BaseFragment implements onReply, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Root view inflated in onCreateView; initCardetails and setCarDetail look up their children
     * through it.
     */
    View v;
    Button btn_con_seller, btn_car;
    Activity context;
    Model_Car objselectedcar;
    /**
     * Image names of the listing, assigned in setCarDetail and again by the pagerAdpter
     * constructor; its size drives the page count and the number of indicator dots.
     */
    ArrayList<String> list_images;
    ViewPager viewPager;
    pagerAdpter pAdapter;
    String[] img;
    Dialog dialog;
    /**
     * Taken from the host activity in initCardetails, then replaced by each parsed details reply;
     * onClick checks it for null before contacting the seller.
     */
    Res_CarDetails carDetails;
    LinearLayout layout_pagerIndicatior, layout_details;
    /**
     * Index of the page currently shown, 0 until onPageSelected runs; openFullScreenImage passes
     * it as the starting picture.
     */
    int selectedIndex;
    /**
     * Text form of a positive contact-seller result, set just before createModel reads it.
     */
    String conversationid;

    TextView tvMake, tvPrice, tvModel, tvMiles, tvColor, tvCondition, tvTitle, tvcylinders, tvTransmission, tvEngine, tvDesc;
    TextView tvMakedailog, tvModeldailog, tvMilesdailog, tvColordailog, tvConditiondailog, tvTitledailog, tvcylindersdailog, tvTransmissiondailog;

    ImageView imageView;

    ImageButton btn_canel;
    /**
     * Transmission labels; the dialog copies the shown label, so it also sees AUTO or MAN rather
     * than the raw value.
     */
    String transAuto = "AUTO";
    String transMan = "MAN";

    TextView tvPricedailog, tvEnginedailog;

    TextView tv_vhrStatus;
    /**
     * Stays empty until a details reply arrives; vhrStatusclick will not open the report while it
     * is empty.
     */
    String vin = "";

    int c = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initCardetails must run first, because it sets objselectedcar, which sendReqCarDetails
        // reads, and btn_con_seller, which manageContactSeller changes. The details reply is
        // handled later in onPopulate.
        v = inflater.inflate(R.layout.activity_car_detailsdan, container, false);
        initCardetails();
        sendReqCarDetails();
        manageContactSeller();

        return v;


    }

    private void initCardetails() {
        context = getActivity();
        // The host must be a Pager_CarDetail, or this cast throws ClassCastException.
        objselectedcar = ((Pager_CarDetail) getActivity()).getSelectedCar();
        tvMake = (TextView) v.findViewById(R.id.tv_make_value);
        tvModel = (TextView) v.findViewById(R.id.tv_Model_val);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvModel = (TextView) v.findViewById(R.id.tv_Model_val);
        tvMiles = (TextView) v.findViewById(R.id.tv_miles_val);
        tvColor = (TextView) v.findViewById(R.id.tv_color_val);
        tvCondition = (TextView) v.findViewById(R.id.tv_condition_val);
        tvTitle = (TextView) v.findViewById(R.id.tv_titles_val);
        tvcylinders = (TextView) v.findViewById(R.id.tv_cyclider_val);
        tvEngine = (TextView) v.findViewById(R.id.tv_engine_val);
        tvTransmission = (TextView) v.findViewById(R.id.tv_Trans_val);
        tvDesc = (TextView) v.findViewById(R.id.tv_desc_val);
        btn_con_seller = (Button) v.findViewById(R.id.imagebtn_con_sell);
        tv_vhrStatus = (TextView) v.findViewById(R.id.tv_vhrStatus);
        // The status text is clickable from the start, but vhrStatusclick acts only on the text
        // "purchase", which setCarDetail writes from the server.
        tv_vhrStatus.setOnClickListener(this);


        btn_con_seller.setOnClickListener(this);

        layout_pagerIndicatior = (LinearLayout) v.findViewById(R.id.cardetails_pagerIndicator);
        // May be null or stale at this point; the details reply replaces it.
        carDetails = ((Pager_CarDetail) getActivity()).getRes_carDetails();

        // Its click listener is added only in onPopulate after a valid reply, so the details
        // dialog cannot open before carDetails is filled.
        layout_details = (LinearLayout) v.findViewById(R.id.ll_detail);
    }

    private void setCarDetail() {
        // A status of zero or below means the listing is gone, and nothing else is bound.
        if (carDetails.getStatus() <= 0) {

            displayCarDeleted(tvPrice, "");

        } else {

            list_images = carDetails.getImagelist();

            // Any value other than "automatic", in any letter case, shows MAN; for example
            // "Manual" and "CVT" both give MAN.
            if (carDetails.getTrans().equalsIgnoreCase("automatic")) {
                tvTransmission.setText(transAuto);
            } else {
                tvTransmission.setText(transMan);
            }
            tvMake.setText(carDetails.getMake());

            ((Pager_CarDetail) getActivity()).tvtoolbar.setText(carDetails.getYear() + " " + carDetails.getMake() + " " + carDetails.getModel());
            tvModel.setText(carDetails.getModel());
            tvMiles.setText(CustomString.commaSeperated(carDetails.getMiles()));
            tvColor.setText(carDetails.getColor());
            tvCondition.setText(carDetails.getCond());
            tvTitle.setText(carDetails.getTitle());
            tvcylinders.setText(carDetails.getCyli());
            tvEngine.setText(carDetails.getEngine());

            // The server text doubles as the trigger for the history report, which only "purchase"
            // opens.
            tv_vhrStatus.setText(carDetails.getVinstatus());
            vin = carDetails.getVin();

            // Falls back to "No Description" whenever CustomString.checkStringNull rejects the
            // description.
            if (CustomString.checkStringNull(carDetails.getDesc())) {
                tvDesc.setText(carDetails.getDesc());
            } else {
                tvDesc.setText("No Description");
            }


            // The price is comma-grouped by CustomString.commaSeperated and prefixed with " $ ".
            tvPrice.setText(" $ " + CustomString.commaSeperated(carDetails.getPrice()));

            // The pager is found here rather than in initCardetails, so it stays null until a
            // valid reply arrives and onClick's viewPager comparison cannot match before then.
            viewPager = (ViewPager) v.findViewById(R.id.pager_car);
            viewPager.setOnClickListener(this);
            // The adapter constructor assigns the same list to list_images again and builds one
            // lazy-load model per image.
            pAdapter = new pagerAdpter(getActivity(), list_images);
            viewPager.setAdapter(pAdapter);

            // Page changes keep the indicator dots and selectedIndex in step with the visible
            // image.
            viewPager.addOnPageChangeListener(this);


            setPagerIndicatior();

        }

    }

    /**
     * Adds one dot per image, tagged with its index, then highlights the first. With no images
     * getChildAt(0) returns null, and the resulting NullPointerException is caught and logged.
     */
    private void setPagerIndicatior() {
        try {
            for (int i = 0; i < list_images.size(); i++) {
                ImageView imgview = new ImageView(getContext());
                imgview.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // onPageSelected compares this tag with the page position to choose which dot is
                // highlighted.
                imgview.setTag(i);
                imgview.setPadding(10, 10, 10, 10);
                imgview.setImageResource(R.drawable.pager_indi);
                layout_pagerIndicatior.addView(imgview);
            }
            ImageView iv = (ImageView) layout_pagerIndicatior.getChildAt(0);
            iv.setImageResource(R.drawable.pager_indi_seleced);
        } catch (Exception e) {
            Log.e("Exe ", e.toString());
        }
    }

    /**
     * Runs before details arrive: isfromview "0" disables contact and any other value enables it.
     * manageContactSellerAfterDetail can disable it again once the seller is known.
     */
    private void manageContactSeller() {

        if (objselectedcar.getIsfromview().equals("0")) {

            disableAll();
        } else {
            enableAll();
        }

    }

    private void manageContactSellerAfterDetail() {
        // The numeric seller id is turned into text and compared with the stored user id, so a
        // user viewing their own listing cannot contact themselves.
        if (("" + carDetails.getUserId()).equals(MySharedPreferences.getUserid(getActivity()))) {
            disableAll();
        }
    }

    private void disableAll() {
        btn_con_seller.setEnabled(false);
        btn_con_seller.setClickable(false);
        // The alpha runs from 0 to 255, so 64 leaves the button background about a quarter opaque.
        btn_con_seller.getBackground().setAlpha(64);
    }

    private void enableAll() {
        btn_con_seller.setEnabled(true);
        btn_con_seller.setClickable(true);

    }


    /**
     * Builds the chat descriptor for ConverstionDetails. Make, model, year and ad id come from the
     * selected car; seller id, name and image come from the details reply. It must run after
     * conversationid is set.
     */
    private Res_getMessageList createModel() {
        Res_getMessageList objChatid = new Res_getMessageList();
        objChatid.setMake(objselectedcar.getMake());
        objChatid.setModel(objselectedcar.getModel());
        objChatid.setYear(objselectedcar.getYear());
        objChatid.setConversionid(conversationid);
        objChatid.setSenderid("" + carDetails.getUserId());
        objChatid.setUsername(carDetails.getSellname());
        objChatid.setImagename(carDetails.getImage());
        objChatid.setAdvertiseid(objselectedcar.getCarid());
        objChatid.setIsfromview("0");
        return objChatid;
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        // Any network failure, from either request, shows the no-internet message anchored on the
        // make field.
        displayErrorMessage(tvMake, no_intenet_msg);
    }

    /**
     * Starts login from the fragment, so the result comes back to this fragment; showlogin below
     * starts it from the activity instead.
     */
    private void showLogin() {
        Intent intent = new Intent(context, Account.class);
        startActivityForResult(intent, LOGIN_REQUEST);
    }

    @Override
    public void onClick(View v) {

        // The first three targets are mutually exclusive; the status text is checked on its own
        // afterwards.
        if (v == btn_con_seller) {
            // Contact needs loaded details with a positive seller id; otherwise the no-internet
            // message is shown.
            if (carDetails != null && carDetails.getUserId() > 0) {
                sendrequest();
            } else {
                displayErrorMessage(btn_con_seller, no_intenet_msg);
            }
        } else if (v == viewPager) {
            openFullScreenImage();
        } else if (v == layout_details) {
            CarDetails_Dialog();
        }
        if (v == tv_vhrStatus ) {
            vhrStatusclick();
        }
    }

    private void vhrStatusclick() {
        // A logged-in user with status "purchase" gets the report screen for this VIN. A
        // logged-out user with "purchase" is sent to Account without waiting for a result. Any
        // other status text does nothing.
        if (checkLogin(getActivity())) {
            if (tv_vhrStatus.getText().toString().equalsIgnoreCase("purchase")) {

                Intent inVhr = new Intent(getActivity(), Vehicle_history_report.class);
                if (!vin.equalsIgnoreCase("")) {
                    inVhr.putExtra("vin", vin);
                    startActivity(inVhr);

                } else {
                    displayErrorMessage(btn_con_seller, "vin not found for this car");

                }
            }
        } else {
            if (tv_vhrStatus.getText().toString().equalsIgnoreCase("purchase")) {
                Intent inAccount = new Intent(getActivity(), Account.class);
                startActivity(inAccount);
            }
        }
    }

    /**
     * Builds one pager entry per image, holding its index as text, the year make model title, the
     * full advertise image URL and the image name prefixed "pager". The viewer then opens at
     * selectedIndex.
     */
    public void openFullScreenImage() {
        ArrayList<Model_Pagerdata> arr_modelpager = new ArrayList<>();
        for (int i = 0; i < carDetails.getImagelist().size(); i++) {
            String imagename = carDetails.getImagelist().get(i);

            Model_Pagerdata model = new Model_Pagerdata();
            model.setCount("" + i);
            model.setModelname(carDetails.getYear() + " " + carDetails.getMake() + " " + carDetails.getModel());
            model.setUrl(URLGenerator.geturlAdvertiseImgeString(objselectedcar.getCarid(), imagename));
            model.setImgName("pager" + imagename);
            arr_modelpager.add(model);
        }
        Intent intent = new Intent(context, PagerActivity.class);
        intent.putExtra("modelpager", arr_modelpager);
        intent.putExtra("selectedpic", selectedIndex);
        startActivity(intent);
    }

    /**
     * Needs a login, then refuses when the stored user id equals the seller id; otherwise it sends
     * a contact request whose reply comes to onPopulate.
     */
    public void sendrequest() {
        if (checkLogin(context)) {
            String logid = MySharedPreferences.getUserid(context).trim();
            // The trim applies to the empty literal, so this is just the seller id as text; for
            // example 42 becomes "42".
            String getid = carDetails.getUserId() + "".trim();
            if (!logid.equals(getid)) {
                Req_ContactSeller modelseller = new Req_ContactSeller();
                modelseller.setAdvertiseid(objselectedcar.getCarid());
                modelseller.setSenderid(MySharedPreferences.getUserid(context));
                // The request shows a progress indicator while it runs.
                Request_ContactSeller request_contactSeller = new Request_ContactSeller(context, MyEnum.displayProgress.Show);
                request_contactSeller.sendRequest(fm_Cardetails.this, modelseller);
            } else {
                displayErrorMessage(btn_con_seller, "You cannot message yourself!");
            }

        } else {
            showlogin();
        }
    }


    /**
     * Starts login from the activity, so the activity's onActivityResult receives LOGIN_REQUEST,
     * not this fragment.
     */
    private void showlogin() {
        Intent intent = new Intent(getActivity(), Account.class);
        getActivity().startActivityForResult(intent, LOGIN_REQUEST);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored first so that a later tap opens the full-screen viewer on this image.
        selectedIndex = position;
        View selectedView;
        // Walks one dot per image; this needs setPagerIndicatior to have added exactly
        // list_images.size() children.
        for (int i = 0; i < list_images.size(); i++) {
            selectedView = (ImageView) layout_pagerIndicatior.getChildAt(i);
            if ((Integer) selectedView.getTag() == position) {
                ((ImageView) selectedView).setImageResource(R.drawable.pager_indi_seleced);
            } else {
                ((ImageView) selectedView).setImageResource(R.drawable.pager_indi);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The details request carries the car id and the stored latitude and longitude.
     */
    private void sendReqCarDetails() {
        Req_CarDetails req_carDetails = new Req_CarDetails();
        req_carDetails.setId(objselectedcar.getCarid());
        req_carDetails.setLat(MySharedPreferences.getLatitude(getActivity()));
        req_carDetails.setLog(MySharedPreferences.getLongitude(getActivity()));
        Request_CarDetails request_carDetails = new Request_CarDetails(getActivity(), MyEnum.displayProgress.Show);
        request_carDetails.sendRequest(this, req_carDetails);

    }

    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // Both requests share this callback, so the parser type tells which reply has arrived.
        if (Parser_CarDetails.class.isInstance(baseParser)) {
            carDetails = (Res_CarDetails) ((Parser_CarDetails) baseParser).doParsing(objJson);
            // Three outcomes: a status of zero or below means deleted; a positive status with a
            // positive advertise id means success; a positive status without an ad id shows a
            // generic error.
            if (carDetails.getStatus() <= 0) {
                disableAll();

                displayCarDeleted(btn_con_seller, "");
            } else if ((carDetails.getStatus() > 0) && (carDetails.getAdvertiseId() > 0)) {
                // If the fragment is detached by the time the reply arrives, nothing is rendered.
                if ((Pager_CarDetail) getActivity() != null) {
                    layout_details.setOnClickListener(this);
                    ((Pager_CarDetail) getActivity()).setRes_carDetails(carDetails);
                    setCarDetail();
                    manageContactSellerAfterDetail();
                    Pager_CarDetail pager = ((Pager_CarDetail) getActivity());
                    // Expects the host's fragment list to hold the map fragment at index 1; it is
                    // reloaded after the details are stored on the activity.
                    fm_CarDetailsMap mapFragment = (fm_CarDetailsMap) pager.arr_fragment.get(1);
                    mapFragment.realod();

                }
            } else {
                displayErrorMessage(btn_con_seller, no_intenet_msg);
            }

        } else if (baseParser instanceof Parser_ContactSeller) {

            Res_ContactSeller res_contactSeller = (Res_ContactSeller) ((Parser_ContactSeller) baseParser).doParsing(objJson);
            res_contactSeller.getLocalid();
            // The result must be numeric text, or parseInt throws NumberFormatException.
            final int result = Integer.parseInt(res_contactSeller.getResult());
            // -3 means the seller was deleted and -5 the car, a positive value is the conversation
            // id, and anything else, such as 0 or -1, shows a retry message.
            if (result == -3) {
                disableAll();

                showDeletedUSer();
            } else if (result == -5) {
                disableAll();

                displayCarDeleted(btn_con_seller, "");
            } else if (result > 0) {
                conversationid = "" + result;


                Intent startIntent = new Intent(getActivity(), ConverstionDetails.class);
                startIntent.putExtra("selectedChat", createModel());
                startActivity(startIntent);


            } else {
                displayErrorMessage(btn_con_seller, "Unable to contact the seller, please try again later.");
            }
        }
    }

    /**
     * Pager adapter over list_images that reads the enclosing fragment's selected car and opens
     * its full-screen viewer. It keeps one lazy-load model and one cached page view per image.
     */
    class pagerAdpter extends PagerAdapter {

        Context mContext;
        ArrayList<Model_lazyList> objectList;
        ArrayList<View> viewList;
        LayoutInflater mLayoutInflater;


        public pagerAdpter(Context context, ArrayList<String> imagedata) {
            this.mContext = context;
            list_images = imagedata;
            objectList = new ArrayList<>();
            viewList = new ArrayList<>();
            createList();
        }

        private void createList() {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (String url : list_images) {
                Model_lazyList model = new Model_lazyList();
                model.setImgurl(URLGenerator.getDetailurlAdvertiseImgeString(objselectedcar.getCarid(), url));
                objectList.add(model);
                // A null placeholder per image lets instantiateItem cache a page at any index with
                // set.
                viewList.add(null);
            }
        }


        @Override
        public int getCount() {
            return list_images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page, so the root of header_carddetails must be
            // a LinearLayout or the casts here and in destroyItem throw.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            try {
                if (viewList.get(position) == null) {
                    mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    itemView = mLayoutInflater.inflate(R.layout.header_carddetails, container, false);
                    // Pages are inflated once and cached at their own index, whatever order the
                    // pager asks for them in.
                    viewList.set(position, itemView);
                } else {
                    itemView = viewList.get(position);
                }
                // The fragment field is overwritten by each page created, so after paging it holds
                // the last page's image view.
                imageView = (ImageView) itemView
                        .findViewById(R.id.imageView_car);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFullScreenImage();
                    }
                });

                Model_lazyList objModel = objectList.get(position);
                objModel.setImgView(imageView);
                imageView.setTag(position);
                objModel.setTag(position);
                objModel.setImgName(list_images.get(position).toString());

                // Starts a download for this page each time it is instantiated, including cached
                // pages, with the model carrying the target view, tag and image name.
                new DownloadImagesForlist(objModel, getActivity(), R.drawable.defaultimg);

                ((ViewPager) container).addView(itemView);
            } catch (Exception e) {
                // Any failure, such as an index outside the lists, is logged, and itemView is
                // returned as it stands.
                Log.e("exception pager::", e.toString());
            }
            return itemView;
        }


        /**
         * The view is removed from the pager but kept in viewList, so returning to the page reuses
         * it instead of inflating it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }
    }

    /**
     * Opens a centered popup repeating the main fields. The details block is disabled while it is
     * open so a second tap cannot stack dialogs, and because the dialog is not cancelable the
     * close button is the only way out and the only place that enables the block again.
     */
    public void CarDetails_Dialog() {
        try {
            layout_details.setEnabled(false);
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.cardetails_dailog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);


            tvMakedailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_makeVal);
            tvModeldailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_modelVal);
            tvMilesdailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_milesval);
            tvColordailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_colorval);
            tvConditiondailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_condval);
            tvTitledailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_titleval);
            tvcylindersdailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_cylinderval);
            tvTransmissiondailog = (TextView) dialog.findViewById(R.id.txt_cardetails_Dialog_transmissionval);

            btn_canel = (ImageButton) dialog.findViewById(R.id.cardetails_dailog_cancel);
            // Condition and color can be long, so these two fields scroll inside the dialog.
            tvConditiondailog.setMovementMethod(new ScrollingMovementMethod());
            tvColordailog.setMovementMethod(new ScrollingMovementMethod());
            btn_canel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_details.setEnabled(true);
                    dialog.dismiss();
                }
            });

            tvMakedailog.setText(carDetails.getMake());
            tvModeldailog.setText(carDetails.getModel());
            tvMilesdailog.setText(CustomString.commaSeperated(carDetails.getMiles()));
            tvColordailog.setText(carDetails.getColor());
            tvConditiondailog.setText(carDetails.getCond());
            tvTitledailog.setText(carDetails.getTitle());
            tvcylindersdailog.setText(carDetails.getCyli());
            // Copies the AUTO or MAN label already chosen in setCarDetail, so both views show the
            // same value.
            tvTransmissiondailog.setText(tvTransmission.getText().toString());

            dialog.show();


        } catch (Exception e1) {
            // Any failure while building the dialog is logged and no dialog is shown.
            Log.e("exception::", e1.toString());

        }
    }
}
