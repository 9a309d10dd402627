// Stand-in for the PayPal SDK's PaymentActivity: it never pays. Once started it answers RESULT_CANCELED
// and closes. A paid result (RESULT_OK with a PaymentConfirmation under EXTRA_RESULT_CONFIRMATION)
// can only be handed to the caller by a test.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration",
            EXTRA_PAYMENT = "com.paypal.android.sdk.payment",
            EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = RESULT_FIRST_USER + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
