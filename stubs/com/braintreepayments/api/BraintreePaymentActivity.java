// Stand-in for the Braintree drop-in screen: it never pays. Once started it answers RESULT_CANCELED and
// closes. A paid result (RESULT_OK with a PaymentMethodNonce under EXTRA_PAYMENT_METHOD_NONCE) can only
// be handed to the caller by a test.
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Bundle;

public class BraintreePaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
