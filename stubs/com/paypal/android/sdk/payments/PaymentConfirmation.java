// Stand-in for the PayPal SDK's PaymentConfirmation: a finished PayPal payment. The stand-ins never
// make one; a test builds it as new PaymentConfirmation(paymentId, payment).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    private final String paymentId;
    private final PayPalPayment payment;

    public PaymentConfirmation(String paymentId, PayPalPayment payment) {
        this.paymentId = paymentId;
        this.payment = payment;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    /** The "response" part of toJSONObject(). */
    public JSONObject getProofOfPayment() {
        try {
            // State and intent are fixed values, whatever the payment's own intent; the SDK takes
            // its proof of payment from PayPal's answer.
            return new JSONObject().put("id", paymentId).put("state", "approved").put("intent", PayPalPayment.PAYMENT_INTENT_SALE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("response_type", "payment").put("response", getProofOfPayment());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(paymentId);
        out.writeSerializable(payment);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), (PayPalPayment) in.readSerializable());
        }

        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
