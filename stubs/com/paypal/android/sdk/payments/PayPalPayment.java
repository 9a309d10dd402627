// Stand-in for the PayPal SDK's PayPalPayment: what is to be paid, carried as given.
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable here, whereas the PayPal SDK's PayPalPayment is Parcelable.
 */
public final class PayPalPayment implements Serializable {
    public static final String PAYMENT_INTENT_SALE = "sale";
    private final BigDecimal amount;
    private final String currencyCode, shortDescription, intent;
    private String invoiceNumber, custom;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String intent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.intent = intent;
    }

    public PayPalPayment invoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public PayPalPayment custom(String custom) {
        this.custom = custom;
        return this;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("amount", amount.toPlainString()).put("currency_code", currencyCode)
                    .put("short_description", shortDescription).put("intent", intent)
                    .putOpt("invoice_number", invoiceNumber).putOpt("custom", custom);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
