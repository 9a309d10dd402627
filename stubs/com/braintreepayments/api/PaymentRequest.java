// Stand-in for the Braintree drop-in's PaymentRequest: opens the stand-in drop-in screen with the
// authorization (extra "authorization") and the Android Pay cart (Serializable extra "androidPayCart").
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.wallet.Cart;

public class PaymentRequest {
    private String authorization;
    private Cart cart;

    public PaymentRequest tokenizationKey(String key) {
        authorization = key;
        return this;
    }

    public PaymentRequest androidPayCart(Cart cart) {
        this.cart = cart;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, BraintreePaymentActivity.class).putExtra("authorization", authorization)
                .putExtra("androidPayCart", cart);
    }
}
