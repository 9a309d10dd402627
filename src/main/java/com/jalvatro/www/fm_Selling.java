/*
 * Shows the signed-in user's car listings ten per page in a pull-to-refresh scroll view, appends
 * the next page when scrolling reaches the bottom, and offers view, edit, share, mark-sold and
 * delete actions in a bottom dialog. baseCarSelling runs on create and on each resume: it resets
 * paging and requests page one, or shows a login prompt. Replies arrive in onPopulate, which tells
 * listing, mark-sold and delete results apart by parser type. pageindex and the scroll view's
 * delegate form shared paging state: scrolling and refresh clear the delegate before requesting,
 * and a listing reply, or a network error on a listing request, restores it.
 */
package com.jalvatro.www;

import Interface.OnCarListingClickListener;
import Interface.ScrollViewListener;
import Interface.SharedialogDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_Car;
import Model.Model_MainCarListing;
import Model.Model_sellingReq;
import Model.Req_MakeSold;
import Model.Res_SearchCar;
import Model.Res_result;

import Parser.BaseParser;
import Parser.Parser_Carselling;
import Parser.Parser_delet;
import Parser.Parser_makSold;

import Request.Request_Delet;
import Request.Request_Selling;
import Request.Request_makeSold;

import Utility.CarListingCell;
import Utility.ErrorMessage;
import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.ObservableScrollView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

//class of fragment selling to display listing

public class fm_Selling extends BaseFragment implements View.OnClickListener, onReply,SwipeRefreshLayout.OnRefreshListener,ScrollViewListener,OnCarListingClickListener,SharedialogDelegate {
 LinearLayout linear_maincarlisting ,linear_nolisting;
    View v,v_edit,v_maksold,v_share;
    TextView tvLogin,tv_msg;
    Button btnlogin,btn_listcar;
    ImageView image_icon;
    Dialog dialog;
    Button btnviewdetails,btnedit,btnmakesold,btndelet,btncancel,btnshare;
    /**
     * Holds the parsed reply of the last mark-sold or delete request; a result above zero is
     * treated as success and triggers a reload of page one.
     */
    Res_result resmodel ;
    /**
     * Page number copied into each listing request; setDefaultSelling resets it to 1,
     * onScrollChanged raises it, and networkConnectionError lowers it again when a
     * scroll-triggered page fails.
     */
    public int pageindex= 1;
    /**
     * Copied from each listing reply; onScrollChanged only asks for another page while it is above
     * zero.
     */
    public int isNext=0;
           /**
            * Listing last tapped in onCarListClick; every dialog action (details, edit, share,
            * mark sold, delete) reads it, so it must be set before Selling_DialogMethod runs.
            */
           Model_Car car = null;

    /**
     * Created for each page-one load by setupScrollview and reused by addMoreCell, so later pages
     * are appended to the same rows.
     */
    CarListingCell cell;
    Model_sellingReq model_sellingReq;
    SwipeRefreshLayout swipe_home;
    /**
     * Listing from the last page-one reply; each later page is appended to its car list, which
     * onCarListClick indexes into.
     */
    Model_MainCarListing maincarlisintg;
    ObservableScrollView scrollView;
    Res_SearchCar selectedCar;
    /**
     * Status value sent with every mark-sold request.
     */
    String car_status="SOLD";
    /**
     * Prefix and subject that shareApplication puts on the shared text.
     */
    String appendGmail = "Link:\n";
    String gmailSubject =   "Selling a car using Car Trader.";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_selling, container, false);
        // Lets the window resize around the soft keyboard instead of panning.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // init must run before baseCarSelling, which reads the views init looks up.
        init();
        baseCarSelling();
        return v;
    }

    /**
     * Switches between the logged-in and logged-out states: when logged in it re-enables refresh
     * and scrolling, resets paging to page one and starts a listing request; otherwise it reuses
     * the no-listing panel as a login prompt and locks refresh and scrolling.
     */
    public void baseCarSelling()
    {

            if(checkLogin(getActivity())) {
                tvLogin.setVisibility(View.GONE);
                swipe_home.setEnabled(true);
                scrollView.setEnabled(true);
                btnlogin.setVisibility(View.GONE);
                setDefaultSelling();

                // The background step does nothing; the task only defers showing the spinner and
                // sending the request to onPostExecute, which runs on the main thread after the
                // current call returns.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... strings) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        swipe_home.setRefreshing(true);

                        // The swipe spinner set just above is the only loading indicator for this
                        // request, so no progress dialog or masking is asked for.
                        sendCarSellingRequest(MyEnum.displayProgress.NotShow, MyEnum.isMasking.notmask);
                    }

                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }else{
                // Logged-out state: the panel gets the key icon and a login message, and the
                // list-car button is hidden.
                linear_nolisting.setVisibility(View.VISIBLE);
                btn_listcar.setVisibility(View.GONE);
                image_icon.setImageResource(R.drawable.key);
                tv_msg.setText("Please login to see\nyour listings");
                swipe_home.setEnabled(false);
                scrollView.setEnabled(false);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the panel before baseCarSelling decides again, so a panel from an earlier visit
        // does not stay up once the user is logged in and has listings.
        linear_nolisting.setVisibility(View.GONE);
        baseCarSelling();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //initilizing views
    public void init()
    {
        // Every lookup reads from v, so this must run after the layout is inflated in
        // onCreateView.
        linear_maincarlisting = (LinearLayout) v.findViewById(R.id.ll_maincarlisting);
        linear_nolisting = (LinearLayout) v.findViewById(R.id.ll_nolisting);
        btn_listcar = (Button) v.findViewById(R.id.btn_listcar);
        btnlogin = (Button) v.findViewById(R.id.btn_selling_log_jn);
        image_icon = (ImageView) v.findViewById(R.id.image_selling);
        tv_msg = (TextView) v.findViewById(R.id.textview_selling_msg);
        btnlogin.setOnClickListener(this);
        btn_listcar.setOnClickListener(this);

        tvLogin = (TextView)v.findViewById(R.id.tvLogin);

        swipe_home = (SwipeRefreshLayout) v.findViewById(R.id.swipe_home);
        // Pull-to-refresh calls onRefresh on this fragment.
        swipe_home.setOnRefreshListener(this);
        swipe_home.setColorSchemeResources(R.color.colorred, R.color.colorgreen, R.color.colorblue);
        scrollView = (ObservableScrollView) v.findViewById(R.id.main_scrollview);
        scrollView.setSmoothScrollingEnabled(true);
        // This fragment receives onScrollChanged for paging; the delegate also serves as the
        // paging lock, cleared while a page request is running.
        scrollView.setObjScrollviewDelegate(this);

        model_sellingReq = new Model_sellingReq();
        linear_nolisting.setVisibility(View.GONE);

    }

    //Networking

    //sending request to server for the user's selling listings
    public void sendCarSellingRequest(MyEnum.displayProgress show,MyEnum.isMasking ismask)
    {
        FragmentActivity context = getActivity();
        // getActivity returns null once the fragment is detached, for example when the deferred
        // task finishes after leaving the screen; the request is then skipped.
        if(context != null)
        {
            // A fresh request model per call: location and user id are read from shared
            // preferences at send time, and page fields are added in sendMainRequest.
            Model_sellingReq modelcar = new Model_sellingReq();
            modelcar.setLatitude(MySharedPreferences.getLatitude(context));
            modelcar.setLongitude(MySharedPreferences.getLongitude(context));
            modelcar.setUserid(MySharedPreferences.getUserid(context));

            sendMainRequest(modelcar,show,ismask);
        }
    }

    //reload the listings from the first page
    public void sendCarListingFromRefresh()
    {
        setDefaultSelling();
        // Clearing the delegate stops scroll paging during the refresh; onPopulate or
        // networkConnectionError sets it back.
        scrollView.setObjScrollviewDelegate(null);
        sendCarSellingRequest(MyEnum.displayProgress.NotShow,MyEnum.isMasking.notmask);
    }

    //set default data to selling car model class
    private void setDefaultSelling() {
        model_sellingReq.setUserid(MySharedPreferences.getUserid(getContext()));
        Log.e("UserId::",MySharedPreferences.getUserid(getContext()) );
        model_sellingReq.setLatitude(MySharedPreferences.getLatitude(getContext()));
        model_sellingReq.setLongitude(MySharedPreferences.getLongitude(getContext()));
        model_sellingReq.setPageindex("1");
        model_sellingReq.setPagesize("10");
        // Resetting pageindex makes the next reply replace the list instead of appending, because
        // sendMainRequest copies it into the request and onPopulate checks it.
        pageindex=1;
    }

    /**
     * Stamps the current page and a page size of 10 onto the request, flags whether it was
     * triggered by scrolling, and sends it with this fragment as the reply callback.
     */
    private void sendMainRequest(Model_sellingReq modelcar,MyEnum.displayProgress show,MyEnum.isMasking ismask)
    {

        modelcar.setPageindex(pageindex + "");
        modelcar.setPagesize("10");

        // no delegate past page 1 means the request was triggered by scrolling to the next page
        // (a refresh also clears the delegate, but asks for page 1)
        ScrollViewListener scrollViewListener = scrollView.getObjScrollviewDelegate();
        // The flag lets networkConnectionError undo the pageindex++ made by onScrollChanged.
        // Example: after a scroll, pageindex is 2 and the delegate is null, so the flag is true; a
        // refresh sends pageindex 1, so it stays false.
        if(scrollViewListener == null && pageindex > 1)
            modelcar.setIsAfterPageScrolled(true);
        else
            modelcar.setIsAfterPageScrolled(false);

        Request_Selling reqsel = new Request_Selling(getActivity(),show);
        reqsel.isMasking = ismask;
        reqsel.sendRequest(this, modelcar);

    }

    //handling responses of the listing, mark sold and delete requests
    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        super.onPopulate(objJson, baseParser);

        // Listing reply: pageindex still holds the requested page, so 1 means a fresh list and
        // anything higher means append.
        if(baseParser instanceof Parser_Carselling) {
            if(pageindex == 1)
            {
                maincarlisintg = null;
                maincarlisintg = (Model_MainCarListing) baseParser.doParsing(objJson);
                isNext = maincarlisintg.getIsNext();

                // A non-empty page clears the old rows and builds new cells; an empty one shows
                // the no-listing panel and turns off refresh and scrolling until baseCarSelling
                // re-enables them on the next resume.
                if(maincarlisintg != null && maincarlisintg.getArr_carlisting().size()>0){
                    linear_nolisting.setVisibility(View.GONE);
                    linear_maincarlisting.removeAllViews();
                    setupScrollview(maincarlisintg.getArr_carlisting());
                }
                else {
                    linear_nolisting.setVisibility(View.VISIBLE);
                    linear_maincarlisting.removeAllViews();

                    swipe_home.setEnabled(false);
                    scrollView.setEnabled(false);
                }
            }
            else{
                // Later page: the new cars go both into maincarlisintg, so tapped indexes still
                // resolve, and into the existing rows via addMoreCell.
                Model_MainCarListing tempmain = (Model_MainCarListing) baseParser.doParsing(objJson);
                isNext = tempmain.getIsNext();
                ArrayList<Model_Car> temp_arr = tempmain.getArr_carlisting();
                ArrayList<Model_Car> existing = maincarlisintg.getArr_carlisting();
                existing.addAll(temp_arr);
                if(temp_arr != null && temp_arr.size()>0)
                    addMoreCell(temp_arr);
            }

            // Stopping the spinner and restoring the delegate lets pull-to-refresh and scroll
            // paging work again for the next request.
            if(swipe_home.isRefreshing())
                swipe_home.setRefreshing(false);
            scrollView.setObjScrollviewDelegate(this);

        }

        else if(baseParser instanceof Parser_makSold) {
            // Mark-sold reply: on success a message is shown and page one is reloaded with
            // progress and masking, so the changed status appears; otherwise only an error message
            // is shown.
            resmodel=(Res_result)baseParser.doParsing(objJson);

            if(resmodel.getResult()>0) {
                displayErrorMessage(linear_maincarlisting, ErrorMessage.getCarSold());
                setDefaultSelling();
                sendCarSellingRequest(MyEnum.displayProgress.Show,MyEnum.isMasking.mask);

            }
            else
                displayErrorMessage(linear_maincarlisting, "unable to mark the car as sold,Please try again later.");

        }
        else if(baseParser instanceof Parser_delet) {
            // Delete reply: on success the rows are cleared at once and page one is reloaded;
            // otherwise only an error message is shown.
            resmodel=(Res_result)baseParser.doParsing(objJson);

            if(resmodel.getResult()>0) {
                displayErrorMessage(linear_maincarlisting, "The listing has been deleted!");
                linear_maincarlisting.removeAllViews();
                setDefaultSelling();
               sendCarSellingRequest(MyEnum.displayProgress.Show,MyEnum.isMasking.mask);

            }
            else
                displayErrorMessage(linear_maincarlisting, "unable to delete the listing ,Please try agaiin later.");

        }

    }


    //setting values to scrollview to display cells
    public void setupScrollview(ArrayList<Model_Car> arr_modelcar) {

        // Builds a new cell helper with this fragment as its click listener and lets it fill
        // linear_maincarlisting with the cars; an empty list shows the no-result message instead.
        if (arr_modelcar.size() > 0) {
            cell = new CarListingCell(getActivity());
            cell.setOnCarListingClickListner(this);
            cell.setupScrollview(linear_maincarlisting, arr_modelcar);
        } else
            displayErrorMessage(linear_maincarlisting, ErrorMessage.getPostNoResult());
    }

    //send request to mark the selected car as sold
    public void sendrequestMakesold()
   {

       // Sends the tapped car's id with status SOLD; the reply returns to onPopulate through this
       // fragment as callback.
       Req_MakeSold makeSold= new Req_MakeSold();
       makeSold.setCarId(car.getCarid());
       makeSold.setStatus(car_status);

       Request_makeSold req_makeSold=  new Request_makeSold(getActivity(), MyEnum.displayProgress.Show);

           req_makeSold.sendRequest(this,makeSold);


   }
    //send request to delete the selected car
    public void sendrequestDelet(){

        // Delete reuses the Req_MakeSold model, carrying only the car id and no status.
        Req_MakeSold makeSold= new Req_MakeSold();
        makeSold.setCarId(car.getCarid());


        Request_Delet req_delete=  new Request_Delet(getActivity(), MyEnum.displayProgress.Show);

        req_delete.sendRequest(this,makeSold);

    }

    //add cells for the next page of listings
    public void addMoreCell(ArrayList<Model_Car> arr_modelcar) {

        // Appends to the cell built by setupScrollview, so a page-one load must have happened
        // first.
        if (arr_modelcar.size() > 0) {
            cell.addMoreCell(arr_modelcar);
        } else
            displayErrorMessage(linear_maincarlisting, ErrorMessage.getPostNoResult());
    }

    //overrride method of swipeRefrsh Layout
    @Override
    public void onRefresh()
    {
        // Logged in: reload from page one. Logged out: show the not-logged-in text in tvLogin and
        // lock refresh and scrolling.
        if(checkLogin(getActivity())) {
            tvLogin.setVisibility(View.GONE);
            swipe_home.setEnabled(true);
            scrollView.setEnabled(true);
            sendCarListingFromRefresh();
        }else{
            tvLogin.setText(ErrorMessage.getUserNotLogin());
            tvLogin.setVisibility(View.VISIBLE);
            swipe_home.setEnabled(false);
            scrollView.setEnabled(false);
            scrollView.setSmoothScrollingEnabled(true);
        }


    }

    //override scrollview method to implement pagination
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The last child holds the content; diff is its bottom minus the visible bottom edge.
        // Example: content bottom 2400, view height 800 and scrollY 1600 give 0, meaning the end
        // is reached.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                .getScrollY()));
        // Only an exact 0 counts as reaching the end.
        if (diff == 0) {
            Log.e("Scrollview ", "Reached " + diff);
            Log.e("Scrollview ", "Reached at last");
            // isNext above zero means another page exists; pageindex++ selects it, and clearing
            // the delegate blocks further scroll events from sending again until the reply or an
            // error restores it.
            if (isNext > 0) {
                pageindex++;
                this.scrollView.setObjScrollviewDelegate(null);
                sendCarSellingRequest(MyEnum.displayProgress.Show, MyEnum.isMasking.notmask);
            }
        }
    }

    @Override
    public void onCarListClick(int index)
    {

        // index is taken as a position in maincarlisintg's combined list of all loaded pages.
        car = maincarlisintg.getArr_carlisting().get(index);
        Selling_DialogMethod();

    }

    //override method of networking to display network problem to user interface
    @Override
    public void networkConnectionError(BaseModel reqModel)
    {
        // For a failed listing request, a scroll-triggered page is rolled back so the same page is
        // asked for on the next scroll to the end, and scroll paging is re-enabled.
        if(reqModel instanceof Model_sellingReq)
        {
            Model_sellingReq temp = (Model_sellingReq) reqModel;
            if(temp.isAfterPageScrolled())
            {
                pageindex--;
            }

            scrollView.setObjScrollviewDelegate(this);
        }
        // Any failed request stops the spinner and shows the no-internet message.
        if(swipe_home.isRefreshing())
            swipe_home.setRefreshing(false);
        displayErrorMessage(linear_maincarlisting,no_intenet_msg);
    }


    /**
     * Builds a full-width, bottom-aligned dialog that only its own buttons can close, for the car
     * field; each button closes it before acting, and delete and mark-sold first ask for
     * confirmation.
     */
    public void Selling_DialogMethod(){

        try {

            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.cutdialog_selling);
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(false);
            v_edit = dialog.findViewById(R.id.view_edit);
            v_maksold = dialog.findViewById(R.id.view_maksold);
            v_share = dialog.findViewById(R.id.view_share);

            btnviewdetails =(Button) dialog.findViewById(R.id.button_viewdeatils);
            btnviewdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cardetail= new Intent (getActivity(),Pager_CarDetail.class);
                    car.setIsfromview("1");
                    cardetail.putExtra("selectedcar",car);

                    startActivity(cardetail);
                    dialog.cancel();

                }
            });
            btndelet =(Button) dialog.findViewById(R.id.button_delete);
            btndelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection dialog closes first; the confirmation then decides whether
                    // sendrequestDelet runs, and Cancel only dismisses it.
                    dialog.cancel();

                    final AlertDialog Dialog1 = new AlertDialog.Builder(getActivity()).create();
                    Dialog1.setMessage("Are you sure you want to delete the car?");
                    Dialog1.setCancelable(true);

                    Dialog1.setCanceledOnTouchOutside(false);
                    Dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Uses the car field, which still holds the tapped listing.
                                    sendrequestDelet();


                                }
                            });

                    Dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Dialog1.dismiss();
                                }
                            });
                    Dialog1.show();

                }
            });
            btncancel =(Button) dialog.findViewById(R.id.button_cancel);
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dialog.cancel();

                }
            });
            btnshare =(Button) dialog.findViewById(R.id.button_share);
            btnshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btn_shareAppClick();
                    dialog.cancel();

                }
            });
            btnmakesold =(Button) dialog.findViewById(R.id.button_mkSold);
            btnmakesold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same confirmation pattern as delete, leading to sendrequestMakesold.
                    dialog.cancel();

                    final AlertDialog Dialog1 = new AlertDialog.Builder(getActivity()).create();
                    Dialog1.setMessage("Are you sure you want to mark this car as sold?");
                    Dialog1.setCancelable(true);

                    Dialog1.setCanceledOnTouchOutside(false);
                    Dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    sendrequestMakesold();


                                }
                            });

                    Dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Dialog1.dismiss();
                                }
                            });
                    Dialog1.show();

                }
            });
            btnedit =(Button) dialog.findViewById(R.id.button_edit);
            btnedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionEditClick();
                    dialog.cancel();


                }
            });

            // A sold car keeps only view details, delete and cancel; share, edit and mark-sold are
            // hidden along with their divider views. Each call builds a fresh dialog, so the else
            // branch needs no reset of the dividers.
            if(car.getStatus().equalsIgnoreCase("sold"))
            {
                btnviewdetails.setVisibility(View.VISIBLE);
                btnshare.setVisibility(View.GONE);
                btnedit.setVisibility(View.GONE);
                btnmakesold.setVisibility(View.GONE);
                btndelet.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
                v_share.setVisibility(View.GONE);

                v_maksold.setVisibility(View.GONE);

                v_edit.setVisibility(View.GONE);

            }else{
                btnviewdetails.setVisibility(View.VISIBLE);
                btnshare.setVisibility(View.VISIBLE);
                btnedit.setVisibility(View.VISIBLE);
                btnmakesold.setVisibility(View.VISIBLE);
                btndelet.setVisibility(View.VISIBLE);
                btncancel.setVisibility(View.VISIBLE);
            }

            dialog.show();

        }   catch (Exception e)
        {
            // Any failure while building the dialog is only logged, and the dialog is then not
            // shown.
            Log.e("exception::",e.toString());
        }
    }
    private void optionEditClick() {
        // The edit screen receives only the car id, in the extra "carid".
        Intent it=new Intent (getActivity(),EditPostScreenOne.class);
        it.putExtra("carid",car.getCarid());
        startActivity(it);
    }
    @Override
    public void getSelectedOption(MyEnum.shareDialogFragment selectedOption) {
        // Each share option maps to an Android package name that limits the send intent to that
        // app; any other option does nothing.
        switch (selectedOption) {
            case facebook:
                shareApplication("com.facebook.katana");
                break;
            case twitter:
                shareApplication("com.twitter.android");
                break;
            case gmail:
                shareApplication("com.google.android.gm");
                break;
            case message:
                shareApplication("com.android.mms");
                break;
            default:
                break;
        }
    }

    private void shareApplication(String packageName ) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(packageName);
        // The shared text is "Link:" on its own line followed by the car's share URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, appendGmail  + car.getShareurl());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, gmailSubject);
        // The chooser result returns to onActivityResult tagged with REQ_Share_App.
        startActivityForResult(Intent.createChooser(sendIntent,"Share car post"), REQ_Share_App);
    }
    /**
     * Request code that marks share results in onActivityResult.
     */
    int REQ_Share_App = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either result is only logged.
        if(requestCode==REQ_Share_App && resultCode==Activity.RESULT_OK)
        {
            Log.e("share","sucess");
        }
        else if(requestCode==REQ_Share_App && resultCode==Activity.RESULT_CANCELED)
        {
            Log.e("share","cancel");
        }


    }

    /**
     * clicked share app button
     */
    private void btn_shareAppClick() {
        ShareDialog dialog = new ShareDialog();
        // With this fragment as delegate, the option picked in the dialog arrives in
        // getSelectedOption.
        dialog.sharedialogDelegate = this;
        dialog.show(getActivity().getFragmentManager(), "Share Application");
    }



    @Override
    public void onClick(View v)
    {
        // Handles the two buttons registered in init: list-car opens PostScreenOne and the login
        // button opens Account.
        if(v.getId() == R.id.btn_listcar)
        {
           Intent it = new Intent(getActivity(),PostScreenOne.class);
            startActivity(it);

        }
        else if(v.getId() == R.id.btn_selling_log_jn)
        {
            Intent it = new Intent(getActivity(),Account.class);
            startActivity(it);

        }
    }
}
