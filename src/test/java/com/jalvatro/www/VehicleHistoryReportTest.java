/*
 * Drives the vehicle history report screen under Robolectric against the server reached through
 * call(). open() registers a user, can buy credits by creating a PayPal order and completing it on
 * the server, then logs in and starts Vehicle_history_report. The tests click the screen's
 * buttons, answer its dialogs with alert() and press(), and follow the activities it starts with
 * started(). Payment results are fed back by hand with receiveResult, from the PayPal or Braintree
 * screen to Payment and from Payment to the report screen. Checks read both the screen text and
 * the server state through server().
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Vehicle history reports and buying credit packs with PayPal or Android Pay. */
public class VehicleHistoryReportTest extends AppTest {
    static final String VIN = "1HGCM82633A004352";

    ActivityController<Vehicle_history_report> screen;
    Vehicle_history_report vhr;
    /**
     * Set by open() and read by server(), so server() gives meaningful results only after open().
     */
    int user;

    /** A signed-in user with the given credits (bought as a paid PayPal order on the server), on the report screen. */
    void open(int credits, String vin) throws Exception {
        // The chained assignment keeps the new id in the field for later server() calls.
        int id = user = registerUser("Ann", "ann@example.com", "secret1");
        if (credits > 0) {
            // The package name is "vhr" plus the count, so open(5, ...) orders "vhr5". The
            // returned order number is then completed at once with a fixed transaction id.
            String order = call("/CarTrader_Service.svc/GetOrderNumberForPaypal", "{\"request\":{\"userid\":\"" + id + "\",\"package\":\"vhr" + credits + "\"}}")
                    .getJSONObject("GetOrderNumberForPaypalResult").getString("OrderNumber");
            call("/CarTrader_Service.svc/PurcaseCreditForPaypal", "{\"request\":{\"tranid\":\"PAY-0\",\"ordernumber\":\"" + order + "\"}}");
        }
        logIn(org.robolectric.RuntimeEnvironment.getApplication(), id, "Ann", "ann@example.com");
        Intent start = new Intent().putExtra("vin", vin);
        screen = Robolectric.buildActivity(Vehicle_history_report.class, start).setup();
        vhr = screen.get();
        // Blocks until the credit label is filled in, so tests never read it before the screen's
        // credit lookup has answered.
        waitFor(() -> credits().contains(" Credits"));
    }

    /** What the server holds for the user under the given call (GetUserCredit, GetPeindingPurchaseOrder). */
    JSONObject server(String call) throws Exception {
        // For example, server("GetUserCredit") posts the user id and returns the object under
        // "GetUserCreditResult".
        return call("/CarTrader_Service.svc/" + call, "{\"request\":{\"userid\":\"" + user + "\"}}").getJSONObject(call + "Result");
    }

    String credits() {
        return ((TextView) vhr.findViewById(R.id.vhr_txt_credits)).getText().toString();
    }

    /** The alert the app shows, once no "Loading..." progress dialog stands in its place. */
    static AlertDialog alert() {
        // ProgressDialog extends AlertDialog, so the latest alert can be the loading dialog; the
        // wait lasts until a different dialog is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        // Clearing the latest alert before the click makes a following alert() wait for a dialog
        // shown after this press, not return the one just pressed.
        ShadowAlertDialog.reset();
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main thread before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the purchase dialog and returns the report link the app opens. */
    String viewReport() {
        vhr.findViewById(R.id.vhr_btn_viewReport).performClick();
        AlertDialog confirm = alert();
        assertEquals("Confirm Purchase?", shadowOf(confirm).getTitle().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        return started(vhr, WebviewActiviy.class).getStringExtra("url");
    }

    /** Waits for the screen to start the expected activity and returns the Intent it used (the system's permission request is passed over). */
    static Intent started(Activity from, Class<?> expected) {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] it = new Intent[1];
        // Each poll takes the next recorded intent, so intents without a component, such as the
        // permission request, are dropped and the loop moves on to the next one.
        waitFor(() -> (it[0] = shadowOf(from).getNextStartedActivity()) != null && it[0].getComponent() != null);
        assertEquals(expected.getName(), it[0].getComponent().getClassName());
        return it[0];
    }

    @Test
    public void reportForScannedThenPurchasedVinCostsOneCredit() throws Exception {
        open(5, "");
        assertEquals("You have 5 Credits remaining", credits());
        // Scan: the camera permission is asked for and granted, the scanner returns the VIN.
        vhr.findViewById(R.id.vhr_btn_scan).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(vhr).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(vhr.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric only records the permission request, so the test delivers the grant to the
        // screen's callback itself.
        vhr.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = started(vhr, ScannerActivity.class);
        // Returns the scanned VIN to the screen's onActivityResult, as the scanner activity would.
        shadowOf(vhr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("vin", VIN));
        assertEquals(VIN, ((EditText) vhr.findViewById(R.id.vhr_ed_vin)).getText().toString());
        String link = viewReport();
        assertTrue(link, link.contains("/report/"));
        // The report costs one credit: 5 becomes 4.
        waitFor(() -> credits().equals("You have 4 Credits remaining"));
        // Robolectric only records the started intent, so the web view activity is built by hand
        // to check that it loads the link.
        WebviewActiviy page = Robolectric.buildActivity(WebviewActiviy.class, new Intent().putExtra("url", link)
                .putExtra("title", "Vehicle History Report")).setup().get();
        assertEquals(link, shadowOf((android.webkit.WebView) page.findViewById(R.id.info_webview)).getLastLoadedUrl());
        // Pick it again from the purchased reports: the same report, no second charge.
        vhr.findViewById(R.id.vhr_btn_purchase_report).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Utility.DetailSelectionDialog);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.selection_dialog_listview);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        assertEquals(VIN, ((TextView) rows.getChildAt(0).findViewById(R.id.lbl_selectionrow_dialog)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals(link, started(vhr, WebviewActiviy.class).getStringExtra("url"));
        // The server still holds 4, so opening an already purchased report charged nothing.
        assertEquals(4, server("GetUserCredit").getInt("usercredit"));
    }

    @Test
    public void paidPayPalPackAddsCreditsAndShowsThem() throws Exception {
        open(0, null);
        vhr.findViewById(R.id.vhr_btn_5Credit).performClick();
        Intent pay = started(vhr, Payment.class);
        Payment payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        payment.findViewById(R.id.payment_btn_paypal).performClick();
        Intent paypal = started(payment, PaymentActivity.class);
        PayPalPayment order = (PayPalPayment) paypal.getSerializableExtra(PaymentActivity.EXTRA_PAYMENT);
        JSONObject what = order.toJSONObject();
        // The 5-credit pack is priced at 19.99, and the order number is sent both as
        // invoice_number and as custom.
        assertEquals("19.99", what.getString("amount"));
        assertEquals(what.getString("invoice_number"), what.getString("custom"));
        // Only the test can pay: it hands the app a confirmation the way PayPal's screen does.
        shadowOf(payment).receiveResult(paypal, Activity.RESULT_OK, new Intent()
                .putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation("PAY-77", order)));
        waitFor(payment::isFinishing);
        // The pause and resume around receiveResult follow the platform's order, in which a
        // returning activity gets its result while paused and is resumed afterwards.
        screen.pause();
        shadowOf(vhr).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        screen.resume();
        AlertDialog done = alert();
        assertEquals("Your transaction is successfully completed.", shadowOf(done).getMessage().toString());
        press(done, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> credits().equals("You have 5 Credits remaining"));
        // An empty pending list shows that the paid order was completed on the server.
        assertEquals(0, server("GetPeindingPurchaseOrder").getJSONArray("orderlist").length());
    }

    @Test
    public void androidPayPackWithNonceAddsCredits() throws Exception {
        open(0, null);
        vhr.findViewById(R.id.vhr_btn_10Credit).performClick();
        Intent pay = started(vhr, Payment.class);
        Payment payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        payment.findViewById(R.id.payment_btn_android_pay).performClick();
        Intent dropIn = started(payment, BraintreePaymentActivity.class);
        // The authorization reaches the drop-in intent through PaymentRequest.tokenizationKey.
        assertEquals("sandbox_cartrader_local", dropIn.getStringExtra("authorization"));
        shadowOf(payment).receiveResult(dropIn, Activity.RESULT_OK, new Intent()
                .putExtra(BraintreePaymentActivity.EXTRA_PAYMENT_METHOD_NONCE, new PaymentMethodNonce("nonce-1")));
        AlertDialog done = alert();
        assertEquals("Your transaction is successfully completed.", shadowOf(done).getMessage().toString());
        press(done, DialogInterface.BUTTON_POSITIVE);
        // Unlike the PayPal path, Payment finishes only when the success dialog's OK is pressed.
        assertTrue(payment.isFinishing());
        screen.pause();
        shadowOf(vhr).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        screen.resume();
        waitFor(() -> credits().equals("You have 10 Credits remaining"));
    }

    @Test
    public void reportCodesShortVinAndNoCamera() throws Exception {
        // With no credits, the prefilled VIN reaches the server, which refuses the purchase.
        open(0, VIN);
        // No credit: -2.
        vhr.findViewById(R.id.vhr_btn_viewReport).performClick();
        // Confirms the purchase; the refusal then shows as a second alert.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog none = alert();
        assertEquals("Sorry, you don't have enough credits.", shadowOf(none).getTitle().toString());
        press(none, DialogInterface.BUTTON_POSITIVE);
        // Sixteen characters pass the screen's check; the server answers -10.
        ((EditText) vhr.findViewById(R.id.vhr_ed_vin)).setText(VIN.substring(1));
        vhr.findViewById(R.id.vhr_btn_viewReport).performClick();
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid vin", shadowOf(alert()).getMessage().toString());
        // Clears the alert so that the assertNull below proves the short VIN opened no dialog.
        ShadowAlertDialog.reset();
        // Under sixteen: refused on the screen, nothing asked.
        ((EditText) vhr.findViewById(R.id.vhr_ed_vin)).setText("1HGCM826");
        vhr.findViewById(R.id.vhr_btn_viewReport).performClick();
        assertEquals("Invalid vin.", message(vhr));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Nothing bought yet.
        vhr.findViewById(R.id.vhr_btn_purchase_report).performClick();
        // The purchased-reports lookup answers later, so the message is waited for.
        waitFor(() -> "You haven’t purchased any reports.".equals(message(vhr)));
        // The camera refused: no scanner.
        vhr.findViewById(R.id.vhr_btn_scan).performClick();
        vhr.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("This app requires camera permission to work", message(vhr));
    }

    @Test
    public void unpaidPayPalAndAndroidPayAddNoCredit() throws Exception {
        open(0, null);
        vhr.findViewById(R.id.vhr_btn_1Credit).performClick();
        Payment payment = Robolectric.buildActivity(Payment.class, started(vhr, Payment.class)).setup().get();
        // PayPal: the stand-in screen answers unpaid; the order is cancelled on the server.
        payment.findViewById(R.id.payment_btn_paypal).performClick();
        Intent paypal = started(payment, PaymentActivity.class);
        // Building the PayPal screen runs its onCreate, and the result it sets is read from its
        // shadow and passed on.
        Activity paypalScreen = Robolectric.buildActivity(PaymentActivity.class, paypal).setup().get();
        // Choosing PayPal left one pending order on the server.
        assertEquals(1, server("GetPeindingPurchaseOrder").getJSONArray("orderlist").length());
        shadowOf(payment).receiveResult(paypal, shadowOf(paypalScreen).getResultCode(), shadowOf(paypalScreen).getResultIntent());
        // The unpaid answer removes the pending order, so the list empties.
        waitFor(() -> server("GetPeindingPurchaseOrder").getJSONArray("orderlist").length() == 0);
        // Android Pay: no pending order, a token, the drop-in answers unpaid.
        payment.findViewById(R.id.payment_btn_android_pay).performClick();
        Intent dropIn = started(payment, BraintreePaymentActivity.class);
        // BraintreePaymentActivity's onCreate sets RESULT_CANCELED and finishes, so Payment
        // receives a cancel without data.
        Activity dropInScreen = Robolectric.buildActivity(BraintreePaymentActivity.class, dropIn).setup().get();
        shadowOf(payment).receiveResult(dropIn, shadowOf(dropInScreen).getResultCode(), shadowOf(dropInScreen).getResultIntent());
        // An unpaid drop-in result leaves Payment open.
        assertTrue(!payment.isFinishing());
        assertEquals(0, server("GetUserCredit").getInt("usercredit"));
    }
}
