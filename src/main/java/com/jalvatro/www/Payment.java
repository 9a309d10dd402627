/*
 * Lets the user buy a credit package through either PayPal or Android Pay via Braintree, then
 * reports each payment to the server. The PayPal path asks the server for an order number,
 * launches the PayPal PaymentActivity, and posts the confirmed transaction id and confirmation
 * JSON as a purchase; a cancel sends a status change instead. The Android Pay path first asks the
 * server for a pending order to retry; if there is none, it fetches a client token and order
 * number, launches a Braintree payment request with a one-item cart, and posts the returned nonce.
 * Every server reply arrives in onPopulate, which dispatches on the parser type, so ordernumber,
 * PkgName, creditamt and purchaseCreditForAndroidPay carry state between these asynchronous steps.
 */
package com.jalvatro.www;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_GetAndroidPayOrdersReq;
import Model.Model_GetClientTokenForAndroidPay;
import Model.Model_PurchaseCreditForAndroidPay;
import Model.Req_ChangePurchaseOrderStatus;
import Model.Req_Purchase;
import Model.Req_UserId;
import Model.Res_GetAndroidPayOrders;
import Model.Res_GetClientTokenFroAndroidPay;
import Model.Res_GetOrderNumber;
import Model.Res_Purchase;
import Model.Res_PurchaseCreditForAndroidPay;
import Model.Res_result;

import Parser.BaseParser;
import Parser.Parser_ChangeOrderStatus;
import Parser.Parser_GetClientTokenForAndroidPay;
import Parser.Parser_GetPendingAndroidPayOrders;
import Parser.Parser_PurchadseCedit;
import Parser.Parser_PurchaseCreditForAndroidPay;
import Parser.Parser_getOrderNumber;
import Parser.Parser_getPendingPurchaseOrderPaypal;

import Request.Request_ChangePurchaseOrderStatus;
import Request.Request_GetClientTokenForAndroidPay;
import Request.Request_GetPendingAndroidPayOrders;
import Request.Request_PurchaseCredit;
import Request.Request_PurchaseCreditForAndroidPay;
import Request.Request_getOrderNumber;
import Request.Request_getPendingPurchaseOrderPayPal;

import Utility.CustomDate;
import Utility.MyEnum;
import Utility.MySharedPreferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.braintreepayments.api.PaymentRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.Wallet;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request passes this activity to sendRequest as its onReply, so parsed replies land in
 * onPopulate and failures land in networkConnectionError.
 */
public class Payment extends BaseActivity implements View.OnClickListener, onReply {

    private static final String TAG = "CarTrderPaypal";
    View btn_paypal, btn_androidPay;
    /**
     * Taken from the "creditamt" extra, defaulting to 0. It is the PayPal amount in USD and also
     * the Android Pay cart total and unit price.
     */
    double creditamt;
    /**
     * gatewayname becomes "paypal" only in btn_payClick. transId and custobjdata come from the
     * PayPal confirmation. ordernumber is written by the order-number reply or the token reply,
     * and every later request reads it.
     */
    String gatewayname = "",
            transId = "",
            PkgName = "",
            ordernumber = "",
            custobjdata;
    Res_PurchaseCreditForAndroidPay res_purchaseCredit;
    Res_Purchase res_purchase;
    Res_result res_result;
    /**
     * Passed as the environment of the PayPalConfiguration built in btn_payClick.
     */
    private static final String CONFIG_ENVIRONMENT = "live";
    private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    /**
     * Request code that tells a PayPal result apart from an Android Pay result (REQUEST_NONCE) in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Status text sent for the current order when the PayPal screen is cancelled.
     */
    String cancelstatus = "CANCEL";
    Res_GetOrderNumber res_getorder;
    private static final int REQUEST_NONCE = 985;
    /**
     * Wallet API client, auto-managed by this activity so that it connects and disconnects with
     * the lifecycle.
     */
    GoogleApiClient googleApiClient;
    Res_GetAndroidPayOrders res_androidOrders;
    /**
     * Payment model shared by both Android Pay entry points. A pending-order reply fills it with
     * previous=true, while the token reply and the nonce result set previous=false. isPrevious
     * then decides the wording of each result dialog.
     */
    Model_PurchaseCreditForAndroidPay purchaseCreditForAndroidPay = new Model_PurchaseCreditForAndroidPay();
    String clientToken = "";
    String pendingPayment = "";
    /**
     * Ensures the delayed-credit dialog and the background resend happen at most once per activity
     * instance.
     */
    boolean ispendingReqsent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Runs after setContentView because init looks up the buttons in that layout.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenTracker("Pay with PayPal or Android Pay Screen");  /////////ScreenTracker
    }

    private void init() {
        Intent in = getIntent();
        // A missing extra gives 0, which then flows into the PayPal amount and the cart prices
        // unchanged.
        creditamt = in.getDoubleExtra("creditamt", 0);
        PkgName = in.getStringExtra("pkgname");
        btn_paypal = ((View) findViewById(R.id.payment_btn_paypal));
        btn_paypal.setOnClickListener(this);
        btn_androidPay = ((View) findViewById(R.id.payment_btn_android_pay));
        btn_androidPay.setOnClickListener(this);
        // Connection failures show an error anchored on btn_paypal even though the client serves
        // Android Pay.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder()
                        .setEnvironment(1)
                        .setTheme(1)
                        .build())
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        // Handle the connection failure
                        displayErrorMessage(btn_paypal, "Unable to complete your transaction");
                    }
                })
                .build();
    }

    @Override
    public void onClick(View v) {

        // Views are compared by identity against the two buttons stored in init.
        if (v == btn_paypal) {

            // PayPal never starts directly; it waits for the order-number reply in onPopulate.
            sendRequestToGetOrderNo();
        } else if (v == btn_androidPay) {

            // Android Pay always checks for an unfinished order first, so a retry can run instead
            // of a new charge.
            checkForPendingTransactions();
        }
    }

    private void checkForPendingTransactions() {
        Request_GetPendingAndroidPayOrders getPendingAndroidPayOrders = new Request_GetPendingAndroidPayOrders(this, MyEnum.displayProgress.Show);
        // The stored user id is parsed as an int; Integer.parseInt throws NumberFormatException if
        // it is not numeric.
        Model_GetAndroidPayOrdersReq req = new Model_GetAndroidPayOrdersReq(Integer.parseInt(MySharedPreferences.getUserid(this)));
        getPendingAndroidPayOrders.sendRequest(this, req);
    }

    private void sendRequestToGetOrderNo() {
        Req_UserId requser = new Req_UserId();
        requser.setUserid(MySharedPreferences.getUserid(this));
        // The package name tells the server which credit package the order is for.
        requser.setPackagename(PkgName);
        Request_getOrderNumber request = new Request_getOrderNumber(this, MyEnum.displayProgress.Show);
        request.sendRequest(this, requser);
    }

    /**
     * Marks the current ordernumber with the given status. No progress dialog is shown, and the
     * reply only matters if it returns status -3.
     */
    private void sendRequestForChangeStatus(String msg) {
        Req_ChangePurchaseOrderStatus rquestobj = new Req_ChangePurchaseOrderStatus();
        rquestobj.setStatus(msg);
        rquestobj.setOrdernumber(ordernumber);
        Request_ChangePurchaseOrderStatus reuestRequest_status = new Request_ChangePurchaseOrderStatus(
                this, MyEnum.displayProgress.NotShow);
        reuestRequest_status.sendRequest(this, rquestobj);
    }

    /**
     * The reply is parsed into res_result in onPopulate, and nothing else reacts to it.
     */
    private void sendRequestToGetPendingPurchaseOrderPaypal() {
        Req_UserId requser = new Req_UserId();
        requser.setUserid(MySharedPreferences.getUserid(this));
        Request_getPendingPurchaseOrderPayPal request = new Request_getPendingPurchaseOrderPayPal(
                this, MyEnum.displayProgress.Show);
        request.sendRequest(this, requser);
    }

    /**
     * Only the user id is set here; no status or order number is sent.
     */
    private void sendRequestToUpdatePurchaseOrderStatus() {
        Req_UserId requser = new Req_UserId();
        requser.setUserid(MySharedPreferences.getUserid(this));
        Request_ChangePurchaseOrderStatus request = new Request_ChangePurchaseOrderStatus(
                this, MyEnum.displayProgress.Show);
        request.sendRequest(this, requser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //If the result is from paypal
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the PayPal result intent carries the PaymentConfirmation parcelable
                // under EXTRA_RESULT_CONFIRMATION.
                PaymentConfirmation confirm = data
                        .getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);

                if (confirm != null) {
                    try {
                        // The whole confirmation JSON is kept and later sent as the purchase's
                        // custom object.
                        custobjdata = confirm.toJSONObject().toString();
                        Log.e("confirm data:::", confirm.toString());
                        Log.e("getPayment::", custobjdata);
                        Log.e("getProofPayment", confirm.getProofOfPayment().toString());
                        confirm.getProofOfPayment();
                        Log.i(TAG, confirm.toJSONObject().toString(4));
                        Log.i(TAG, confirm.getPayment().toJSONObject().toString(4));
                        // send 'confirm' to your server for verification.
                        transId = confirm.toJSONObject()
                                .getJSONObject("response").getString("id");
                        String payment_client = confirm.getPayment()
                                .toJSONObject().toString();
                        Log.e(TAG, "paymentId: " + transId
                                + ", payment_json: " + payment_client);
                        // Runs only after transId and custobjdata are set, because
                        // sendPurchaseRequest reads both fields.
                        sendPurchaseRequest();
                    } catch (JSONException e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ",
                                e);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A user cancel marks the server order with the CANCEL status, using the
                // ordernumber obtained before launch.
                sendRequestForChangeStatus(cancelstatus);
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(
                        TAG,
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }

        //else if the result is from android pay
        else if (requestCode == REQUEST_NONCE) {
            if (resultCode == RESULT_OK) {
                Log.e(TAG, "onActivityResult: Got payment nonce, sending request to our server");
                // The Braintree drop-in returns the tokenized nonce under this extra key.
                PaymentMethodNonce paymentMethodNonce = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
                // send paymentMethodNonce.getNonce() to your server
                purchaseCreditForAndroidPay.setPrevious(false);
                purchaseCreditForAndroidPay.setOrderNo(ordernumber);
                purchaseCreditForAndroidPay.setNonce(paymentMethodNonce.getNonce());
                sendAndroidPayRequest(purchaseCreditForAndroidPay);
            }
        }
    }

    /**
     * Runs only after an order-number reply with a positive status. User data is cleared before
     * launch, and the order number is set as both the invoice number and the custom field so the
     * PayPal payment can be matched to the server order.
     */
    private void btn_payClick() {
        final PayPalConfiguration payPalConfiguration = new PayPalConfiguration()
                .clientId(CONFIG_CLIENT_ID).environment(CONFIG_ENVIRONMENT);
        gatewayname = "paypal";
        // BigDecimal.valueOf uses the double's canonical string form, so for example 4.99 becomes
        // exactly 4.99 and not a long binary expansion.
        final PayPalPayment objPayment = new PayPalPayment(BigDecimal.valueOf(
                creditamt), "USD", "Buy credits", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent it = new Intent(this, PaymentActivity.class);
        PayPalService.clearAllUserData(Payment.this);
        it.putExtra(PaymentActivity.EXTRA_PAYPAL_CONFIGURATION,
                payPalConfiguration);
        objPayment.invoiceNumber(ordernumber);
        objPayment.custom(ordernumber);
        it.putExtra(PaymentActivity.EXTRA_PAYMENT, objPayment);
        startActivityForResult(it, REQUEST_CODE_PAYMENT);

    }

    /**
     * Sends the PayPal purchase synchronously with a progress dialog. The gateway object is left
     * empty, and the reply is handled by the Parser_PurchadseCedit branch.
     */
    private void sendPurchaseRequest() {
        Req_Purchase req_purchase = new Req_Purchase();
        req_purchase.setTransId(transId);
        req_purchase.setPckname(PkgName);
        req_purchase.setUserId(MySharedPreferences.getUserid(this));
        req_purchase.setTransTime(CustomDate.getCurrnetTime());
        req_purchase.setGatwayName(gatewayname);
        req_purchase.setGatwayobject("");
        req_purchase.setOrderno(ordernumber);
        req_purchase.setCustomobj(custobjdata);

        Request_PurchaseCredit request_purchaseCredit = new Request_PurchaseCredit(this, MyEnum.displayProgress.Show);
        request_purchaseCredit.sendRequest(this, req_purchase);
    }

    private void sendAndroidPayRequest(Model_PurchaseCreditForAndroidPay model) {

        Request_PurchaseCreditForAndroidPay req = new Request_PurchaseCreditForAndroidPay(this, MyEnum.displayProgress.Show);
        req.sendRequest(this, model);
    }

    /**
     * Builds the same purchase as sendPurchaseRequest but hands it to BackgroundIntentService
     * under the "payment" extra, so delivery continues after this activity finishes. putExtra
     * needs Req_Purchase to be Serializable or Parcelable.
     */
    private void sendPurchaseRequestAsync() {
        Req_Purchase req_purchase = new Req_Purchase();
        req_purchase.setTransId(transId);
        req_purchase.setPckname(PkgName);
        req_purchase.setUserId(MySharedPreferences.getUserid(this));
        req_purchase.setTransTime(CustomDate.getCurrnetTime());
        req_purchase.setGatwayName(gatewayname);
        req_purchase.setGatwayobject("");
        req_purchase.setOrderno(ordernumber);
        req_purchase.setCustomobj(custobjdata);
        Intent intent = new Intent(this, BackgroundIntentService.class);
        intent.putExtra("payment", req_purchase);
        startService(intent);
    }


    @Override
    public void onPopulate(JSONObject objJson, BaseParser baseParser) {
        // The base class handles the reply first, before this class dispatches on the parser type.
        super.onPopulate(objJson, baseParser);
        if (baseParser instanceof Parser_PurchadseCedit) {
            res_purchase = (Res_Purchase) baseParser.doParsing(objJson);
            // The status arrives as a string and is parsed. A positive value means the credits
            // were applied, -3 leads to showDeletedUSer, and any other value falls through to the
            // delayed-credit dialog.
            int status = Integer.parseInt(res_purchase.getStatus());
            if (status > 0) {
                Intent it = getIntent();
                it.putExtra("paypal", 1);
                // Sends result code 1 with "paypal"=1 on the launching intent. Android Pay success
                // uses RESULT_OK instead, so the two gateways report different result codes to the
                // caller.
                setResult(1, it);
                finish();
            } else if (status == -3) {
                showDeletedUSer(this);
            } else {
                if (ispendingReqsent == false) {
                    final android.app.AlertDialog Dialog = new android.app.AlertDialog.Builder(Payment.this).create();
                    Dialog.setMessage("The credits for your transaction will be updated within 2 hours or else contact to admin.");
                    Dialog.setCancelable(true);
                    // Back can still close the dialog. That path leaves ispendingReqsent false and
                    // sends no background resend.
                    Dialog.setCanceledOnTouchOutside(false);
                    Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ispendingReqsent = true;
                            sendPurchaseRequestAsync();
                            Dialog.dismiss();
                            finish();
                        }
                    });
                    Dialog.show();

                }
            }
        } else if (baseParser instanceof Parser_getPendingPurchaseOrderPaypal) {
            res_result = (Res_result) baseParser.doParsing(objJson);
            res_result.getResult();
        } else if (baseParser instanceof Parser_ChangeOrderStatus) {
            res_result = (Res_result) baseParser.doParsing(objJson);
            // Only -3 is acted on; any other change-status reply is ignored.
            if (res_result.getStatus() == -3) {
                showDeletedUSer(this);
            }
        } else if (baseParser instanceof Parser_getOrderNumber) {
            res_getorder = (Res_GetOrderNumber) baseParser.doParsing(objJson);
            // ordernumber is overwritten before the status check, so even a failed reply replaces
            // the previous value.
            ordernumber = res_getorder.getOrdernumber();
            int status = Integer.parseInt(res_getorder.getStatus());
            if (status > 0) {
                btn_payClick();
            } else if (status == -3) {
                showDeletedUSer(this);
            } else {
                displayErrorMessage(btn_paypal, "please try agin,unable to connect paypal");
            }

        } else if (baseParser instanceof Parser_GetPendingAndroidPayOrders) {
            res_androidOrders = (Res_GetAndroidPayOrders) baseParser.doParsing(objJson);
            // A positive status means the server has an unfinished Android Pay order. Its stored
            // nonce and order number are loaded with previous=true so Retry resends them. Not Now
            // only closes the dialog and starts no new payment.
            if (res_androidOrders.getStatus() > 0) {
                Log.e(TAG, "onPopulate: Found a pending order");
                purchaseCreditForAndroidPay.setPrevious(true);
                purchaseCreditForAndroidPay.setNonce(res_androidOrders.getNonce());
                purchaseCreditForAndroidPay.setOrderNo(res_androidOrders.getOrderNumber());
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Retry?")
                        .setMessage("It seems that the credits for your previous transaction were not updated, so trying to update it now. There won't be any extra amount deduction")
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendAndroidPayRequest(purchaseCreditForAndroidPay);
                            }
                        })
                        .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                // With no pending order, the model is reset before the token request so no stale
                // retry data is sent.
                purchaseCreditForAndroidPay.setPrevious(false);
                purchaseCreditForAndroidPay.setNonce("");
                purchaseCreditForAndroidPay.setOrderNo("");
                Log.e(TAG, "onPopulate: Found no pending orders, handling new request, moving on to getting token from server");
                getTokenFromServer();
            }
        } else if (baseParser instanceof Parser_PurchaseCreditForAndroidPay) {
            res_purchaseCredit = (Res_PurchaseCreditForAndroidPay) baseParser.doParsing(objJson);
            // The order of checks matters: -2, then -3, then any other negative value. Everything
            // else, including 0, counts as success; for example, status 0 shows the success dialog
            // and finishes.
            if (res_purchaseCredit.getStatus() == -2) {
                Log.e(TAG, "onPopulate: Unsuccessful payment, error code -2");
                if (purchaseCreditForAndroidPay.isPrevious())
                    showAlertMessage("Unable to complete your previous transaction, please try again later.");
                else
                    showAlertMessage("Unable to complete your transaction, please try again later.");

            } else if (res_purchaseCredit.getStatus() == -3) {
                Log.e(TAG, "onPopulate: Unsuccessful payment, error code -3");
                showDeletedUSer(this);
            } else if (res_purchaseCredit.getStatus() < 0) {
                Log.e(TAG, "onPopulate: Unsuccessful payment, error code < 0");
                if (purchaseCreditForAndroidPay.isPrevious()) {
                    showAlertMessage("Unable to complete your previous transaction");
                } else {
                    showAlertMessage("Unable to complete your transaction");
                }
            } else {
                Log.e(TAG, "onPopulate: Successful payment");
                if (purchaseCreditForAndroidPay.isPrevious())
                    showAlertMessage("Your previous transaction is successfully completed.", true);
                else
                    showAlertMessage("Your transaction is successfully completed.", true);
            }
        } else if (baseParser instanceof Parser_GetClientTokenForAndroidPay) {
            // Token reply: the client token and a fresh order number drive a new Android Pay
            // payment.
            Res_GetClientTokenFroAndroidPay res = (Res_GetClientTokenFroAndroidPay) baseParser.doParsing(objJson);
            if (res.getStatus() > 0) {
                Log.e(TAG, "onPopulate: Got token, moving to payment");
                clientToken = res.getClientToken();
                purchaseCreditForAndroidPay.setPrevious(false);
                // Both the activity field and the model get the new order number, because
                // onActivityResult later reads ordernumber.
                ordernumber = res.getOrderNumber();
                purchaseCreditForAndroidPay.setOrderNo(res.getOrderNumber());
                // The model's nonce holds the client token until onActivityResult replaces it with
                // the real payment nonce.
                purchaseCreditForAndroidPay.setNonce(clientToken);
                // Create a Cart.
                int quantity = 1;
                Cart cart = Cart.newBuilder()
                        .setCurrencyCode("USD") // Required
                        .setTotalPrice(String.valueOf(creditamt)) // Required
                        .addLineItem(LineItem.newBuilder() // Identical LineItems can be added
                                .setCurrencyCode("USD") // Must match the Cart object.
                                .setQuantity(String.valueOf(quantity))
                                .setUnitPrice(String.valueOf(creditamt)) // Represents a single cost unit of unit eg. per item.
                                .setTotalPrice(String.valueOf(creditamt)) // Optional, totalPrice = unitPrice x quantity.
                                .build())
                        .build();
// Build a payment request:
                PaymentRequest paymentRequest = new PaymentRequest()
                        .tokenizationKey(clientToken)
                        .androidPayCart(cart);
                // The Braintree result returns to onActivityResult under REQUEST_NONCE.
                startActivityForResult(paymentRequest.getIntent(this), REQUEST_NONCE);
            } else if (res.getStatus() == -3) {
                showDeletedUSer(this);
            }
        }
    }

    /**
     * Sends the user id and package name; the reply is handled by the
     * Parser_GetClientTokenForAndroidPay branch.
     */
    private void getTokenFromServer() {
        Request_GetClientTokenForAndroidPay getClientTokenForAndroidPay = new Request_GetClientTokenForAndroidPay(this, MyEnum.displayProgress.Show);
        Model_GetClientTokenForAndroidPay model_getClientTokenForAndroidPay = new Model_GetClientTokenForAndroidPay(
                MySharedPreferences.getUserid(this),
                PkgName);
        getClientTokenForAndroidPay.sendRequest(this, model_getClientTokenForAndroidPay);
    }

    /**
     * Informational dialog whose OK button only dismisses it, leaving the screen open for another
     * attempt.
     */
    private void showAlertMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * When shouldFinish is true, OK sets RESULT_OK and closes the activity; only successful
     * Android Pay payments pass true.
     */
    private void showAlertMessage(String message, final boolean shouldFinish) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (shouldFinish) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }).create().show();
    }

    @Override
    public void networkConnectionError(BaseModel reqModel) {
        // A network failure on any request shows the same base-class message, anchored on
        // btn_paypal.
        displayErrorMessage(btn_paypal, no_intenet_msg);
    }
}
