/*
 * Lets a signed-in user buy vehicle history report credits and spend one credit to open a report
 * for a VIN. The VIN comes from the text field, a 'vin' intent extra, the scanner activity, or a
 * dialog of VINs already bought. Credit packs are sold through the Payment activity, started for a
 * result. Replies to the balance, report and purchased-VIN requests all come back through
 * onPopulate, which branches on the parser type, and networkConnectionError, which branches on the
 * request type.
 */
package com.jalvatro.www;

import Interface.CustomFieldDelegate;
import Interface.DialogDelegate;
import Interface.onReply;

import Model.BaseModel;
import Model.Model_DaltaList;
import Model.Req_UserId;
import Model.Req_getMessageList;
import Model.Req_vhrReport;
import Model.Res_PurchaedVINList;
import Model.Res_result;
import Model.Res_vhrReport;

import Parser.BaseParser;
import Parser.Parser_PurchasedVIN;
import Parser.Parser_getUserCerdit;
import Parser.Parser_vhrReport;

import Request.Request_getPurchasedVIN;
import Request.Request_getUserCredit;
import Request.Request_vhrReport;

import Utility.DetailSelectionDialog;
import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

public class Vehicle_history_report extends BaseActivity implements View.OnClickListener,onReply,DialogDelegate,CustomFieldDelegate {

    /**
     * Rebuilt by parserData each time the purchased-VIN list arrives; didSelectedObject indexes it
     * with the dialog position, so it must keep the order handed to the dialog.
     */
    ArrayList<Model_DaltaList> ArrayPurchaseList;
    Button btn_viewReport, btn_purchase_report, btn_1Credit, btn_5Credit, btn_10Credit;
    ImageButton btn_scan;
    EditText ed_vin;
    TextView tv_creadit;
    Request_getUserCredit request_getUserCredit;
    Res_result res_getCredit;
    Res_PurchaedVINList purchasedvinlist;
    Req_getMessageList reqcredit = new Req_getMessageList();
    /**
     * Controls whether the next onResume refreshes the balance; onResume sets it again. The
     * purchased-VIN flow and the scanner return clear it. A payment result with data also clears it and refreshes from the alert's OK
     * instead.
     */
    boolean sendCreditreq = true;
    /**
     * Price and package of the last pack tapped, set in onClick and passed to Payment as the
     * 'creditamt' and 'pkgname' extras.
     */
    double amt;
    String pkgname;
    String Payment_sucess = "Your transaction is successfully completed.";
    String Payment_fail = "Unable to complete your transaction, please try again later.";
    /**
     * Request codes that onActivityResult uses to tell a scanner return (0) from a payment return
     * (1).
     */
    int REQ_SCAN = 0;
    int REQ_paypal = 1;
    String vinval = "";
    String creditData;
    /**
     * Last balance received from the server; the label is drawn from the copy saved in
     * MySharedPreferences, not from this field.
     */
    int credit;
    /**
     * Request code matched in onRequestPermissionsResult so that scanning starts once camera
     * access is granted.
     */
    private static final int REQUEST_CAMERA = 7;
    private ZXingScannerView mScannerView;
    Res_vhrReport res_vhrReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_history_report);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sendCreditreq)
            sendRequestGetCredit();
        sendCreditreq = true;
    }

    /**
     * Every clickable view routes to this activity's onClick, which tells them apart by identity.
     */
    private void init() {
        ed_vin = (EditText) findViewById(R.id.vhr_ed_vin);
        tv_creadit = (TextView) findViewById(R.id.vhr_txt_credits);

        btn_viewReport = (Button) findViewById(R.id.vhr_btn_viewReport);
        btn_purchase_report = (Button) findViewById(R.id.vhr_btn_purchase_report);
        btn_1Credit = (Button) findViewById(R.id.vhr_btn_1Credit);
        btn_5Credit = (Button) findViewById(R.id.vhr_btn_5Credit);
        btn_10Credit = (Button) findViewById(R.id.vhr_btn_10Credit);
        btn_scan = (ImageButton) findViewById(R.id.vhr_btn_scan);

        btn_scan.setOnClickListener(this);
        btn_1Credit.setOnClickListener(this);
        btn_5Credit.setOnClickListener(this);
        btn_10Credit.setOnClickListener(this);
        ed_vin.setOnClickListener(this);
        btn_viewReport.setOnClickListener(this);
        btn_purchase_report.setOnClickListener(this);

        vinval = getIntent().getStringExtra("vin");
        if (vinval != "") {
            ed_vin.setText(vinval);
        }
    }

    /**
     * Builds a fresh Req_getMessageList holding only the user id; that request type is what
     * networkConnectionError uses to recognise a failed balance load.
     */
    private void sendRequestGetCredit() {
        Req_getMessageList reqcredit = new Req_getMessageList();
        reqcredit.setUid(MySharedPreferences.getUserid(this));
        Request_getUserCredit request_getUserCredit = new Request_getUserCredit(this, MyEnum.displayProgress.Show);
        request_getUserCredit.sendRequest(this, reqcredit);
    }

    /**
     * Asks the server for the report on this VIN. Both the confirm dialog and the purchased-VIN
     * dialog end here, and onPopulate handles the reply by report id.
     */
    private void sendRequestReport(String vin) {
        Req_vhrReport req_vhrReport = new Req_vhrReport();
        req_vhrReport.setUserid(MySharedPreferences.getUserid(this));
        req_vhrReport.setVin(vin);
        Request_vhrReport request_vhrReport = new Request_vhrReport(this, MyEnum.displayProgress.Show);
        request_vhrReport.sendRequest(this, req_vhrReport);
    }

    /**
     * Fetches the VINs this user already bought; parserData turns the reply into the selection
     * dialog.
     */
    private void sendRequestToGetPurchasedVIN() {
        Req_UserId req_userId = new Req_UserId();
        req_userId.setUserid(MySharedPreferences.getUserid(this));
        Request_getPurchasedVIN req = new Request_getPurchasedVIN(this, MyEnum.displayProgress.Show);
        req.sendRequest(this, req_userId);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_viewReport) {
            btnReportClick();
        } else if (v == btn_1Credit) {
            // Each pack button sets price and package, then opens Payment; for example, the
            // 5-credit button sends 19.99 with "vhr5".
            amt = 4.99;
            pkgname = "vhr1";
            sendEventTracker(1, "vhr1");
            btnPaymentClick(amt, pkgname);
        } else if (v == btn_5Credit) {
            amt = 19.99;
            pkgname = "vhr5";
            sendEventTracker(1, "vhr5");
            btnPaymentClick(amt, pkgname);
        } else if (v == btn_10Credit) {
            amt = 36.99;
            pkgname = "vhr10";
            sendEventTracker(1, "vhr10");
            btnPaymentClick(amt, pkgname);
        } else if (v == btn_scan) {
            // Without camera permission the scanner is not started here;
            // onRequestPermissionsResult starts it once the user grants access.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else btnScanclick();
        } else if (v == ed_vin) {
            ed_vin.setCursorVisible(true);
        } else if (v == btn_purchase_report) {
            sendCreditreq = false;
            sendRequestToGetPurchasedVIN();
        }
    }

    /**
     * A null list shows nothing, and an exception from building or showing the dialog is only
     * logged. Selections come back to didSelectedObject because this activity is passed as the
     * delegate.
     */
    private void setArraytoDialog(ArrayList<Model_DaltaList> modelList,String title) {
        DetailSelectionDialog dialog;
        if (modelList != null) {
            try {
                dialog = new DetailSelectionDialog(
                        this, modelList, this,title);
                dialog.show();

            } catch (Exception e) {
                Log.e("Exce is", e.toString());
            }

        }

    }

    private void btnPaymentClick(double creditdata, String pkgName) {
        Intent inpay = new Intent(this, Payment.class);
        inpay.putExtra("creditamt", creditdata);
        inpay.putExtra("pkgname", pkgName);
        startActivityForResult(inpay, REQ_paypal);
    }

    private void btnReportClick() {

        Log.e("vin length::",""+ed_vin.getText().length());
        // Any entry shorter than 16 characters is rejected locally, so an empty field or a
        // 15-character entry fails, while 16 or more goes on to the confirmation dialog.
        if (ed_vin.getText().length()>=0 && ed_vin.getText().length() < 16) {
            displayErrorMessage(btn_1Credit, "Invalid vin.");

        } else {
            final AlertDialog Dialog = new AlertDialog.Builder(this).create();
            Dialog.setTitle("Confirm Purchase?");
            Dialog.setMessage("Viewing the report will deduct 1 credit from your balance.");
            Dialog.setCancelable(true);
            Dialog.setCanceledOnTouchOutside(false);

            Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "View Report", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Sends the field's text as it stands when the button is tapped.
                    sendRequestReport(ed_vin.getText().toString());

                }

            });

            Dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    Dialog.dismiss();

                }

            });

            Dialog.show();
        }
    }

    private void btnScanclick() {
        Intent in = new Intent(this, ScannerActivity.class);
        startActivityForResult(in, REQ_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanner return without data leaves the field unchanged.
        if (requestCode == REQ_SCAN) {
            sendCreditreq = false;
            if (data != null) {
                String result = data.getStringExtra("vin");
                ed_vin.setText(result);
            }
        } else if (requestCode == REQ_paypal) {
            // A payment return without data leaves the flag set, so the following onResume reloads
            // the balance.
            sendCreditreq = true;
            // A return with data shows an alert and leaves the reload to its OK button. The
            // 'paypal' extra defaults to 0, so a missing code shows the failure text. Codes other
            // than 0 and 1 show no alert and cause no reload.
            if (data != null) {
                sendCreditreq = false;
                int result = data.getIntExtra("paypal", 0);
                if (result == 1) {
                    PaymentAlertMethod(Payment_sucess);
                } else if (result == 0) {
                    PaymentAlertMethod(Payment_fail);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnScanclick();
            } else {
                displayErrorMessage(btn_viewReport, "This app requires camera permission to work");
            }
        }
    }

    /**
     * Tapping OK reloads the balance, so the label updates after the user dismisses the message;
     * closing it with back skips that reload.
     */
    private void PaymentAlertMethod(String msg) {

        final AlertDialog Dialog = new AlertDialog.Builder(this).create();
        Dialog.setMessage(msg);
        Dialog.setCancelable(true);
        Dialog.setCanceledOnTouchOutside(false);

        Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                sendRequestGetCredit();
                Dialog.dismiss();
            }
        });
        Dialog.show();
    }

    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        super.onPopulate(objJson, baseParser);
        // Status -3 leads to showDeletedUSer. Any result of zero or more is a balance: for
        // example, 3 is saved and shown as "3 Credits". A negative result with another status
        // shows a load error.
        if(baseParser instanceof Parser_getUserCerdit) {
            res_getCredit = (Res_result) baseParser.doParsing(objJson);
            if (res_getCredit.getStatus() == -3){
                showDeletedUSer(this);
            }
            else if (res_getCredit.getResult() >= 0) {
                credit = res_getCredit.getResult();
                MySharedPreferences.setCredit(credit,this);
                setCreditMsg();
            } else {
                displayErrorMessage(btn_viewReport, "Unable to load, please try again later.");
            }
        }
        else if(baseParser instanceof Parser_vhrReport){
            res_vhrReport= (Res_vhrReport) baseParser.doParsing(objJson);
            // The report id doubles as a status code. -3 means a deleted user, -10 an invalid VIN
            // and -2 too few credits. Any positive id opens the report, and every other value,
            // including 0, shows a generic error.
            int reportid = Integer.parseInt(res_vhrReport.getReportid());
            Integer.parseInt(res_vhrReport.getUsercredit());

            if(reportid == -3){
                showDeletedUSer(this);
            }else if(reportid == -10){
                final AlertDialog Dialog = new AlertDialog.Builder(this).create();
                Dialog.setMessage("Invalid vin");
                Dialog.setCancelable(true);
                Dialog.setCanceledOnTouchOutside(false);

                Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        Dialog.dismiss();

                    }

                });
                Dialog.show();
            }else if(reportid > 0){
                // The balance is reloaded before the report link opens in WebviewActiviy.
                sendRequestGetCredit();
                Intent it = new Intent(this, WebviewActiviy.class);
                it.putExtra("url",res_vhrReport.getReportlink());
                it.putExtra("title","Vehicle History Report");
                startActivity(it);
            }
            else if(reportid == -2){
                final AlertDialog Dialog = new AlertDialog.Builder(this).create();
                Dialog.setTitle("Sorry, you don't have enough credits.");
                Dialog.setCancelable(true);
                Dialog.setCanceledOnTouchOutside(false);

                Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        Dialog.dismiss();

                    }

                });
                Dialog.show();
            }
            else{
                displayErrorMessage(btn_viewReport, "Unable to load report, please try again later.");
            }

        }
        else if(baseParser instanceof Parser_PurchasedVIN){
            parserData((Res_PurchaedVINList) baseParser.doParsing(objJson));
        }
    }

    /**
     * Status -3 takes precedence over the list. Otherwise each VIN string becomes a
     * Model_DaltaList named by that VIN, and an empty list shows a message instead of an empty
     * dialog.
     */
    protected void parserData(Res_PurchaedVINList objModel) {
        ArrayPurchaseList = new ArrayList<Model_DaltaList>();
        if(objModel.getStatus() == -3){
            showDeletedUSer(this);
        }
        else if(objModel.getList_purchasedVIN().size()>0){
            for(int i=0;i<objModel.getList_purchasedVIN().size();i++){
                Model_DaltaList obj=new Model_DaltaList();
                obj.setDname(objModel.getList_purchasedVIN().get(i));
                ArrayPurchaseList.add(obj);
            }
            setArraytoDialog(ArrayPurchaseList,"View Report");
        }
        else{
            displayErrorMessage(btn_viewReport, "You haven’t purchased any reports.");
        }
    }

    /**
     * Reads the count from MySharedPreferences, which onPopulate updates just before calling this;
     * Html.fromHtml renders the italic and bold tags.
     */
    private void setCreditMsg() {
        String msg = "<i>You have</i> <i><b>" + MySharedPreferences.getCredit(this) + " Credits</b></i> <i>remaining</i>";
        tv_creadit.setText(Html.fromHtml(msg));


    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        // A failed balance load closes the screen, returning the launching intent with 'internet'
        // set to 1 and RESULT_CANCELED. A failed report request only shows a message.
        if(reqModel instanceof  Req_getMessageList) {
            //internet connectivity
            Intent it = getIntent();
            it.putExtra("internet",1);
            //close current activity and go back to previous...
            setResult(Activity.RESULT_CANCELED,it);
            finish();
        }else if(reqModel instanceof Req_vhrReport){
            displayErrorMessage(btn_1Credit,no_intenet_msg);
        }
    }

    @Override
    public void selectCustomField(Dialog dialog, String customfield) {

    }

    @Override
    public void didSelectedObject(DetailSelectionDialog dialog, int position) {
        dialog.dismiss();
      Model_DaltaList  objModel = ArrayPurchaseList.get(position);
        sendEventTracker(2,objModel.getDname());
        sendRequestReport(objModel.getDname());

    }

}
