// Stand-in for Google Wallet's Cart: what is being bought, carried as given.
package com.google.android.gms.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable here, where the Wallet Cart is Parcelable; the stub adds no checks on the values it
 * carries.
 */
public final class Cart implements Serializable {
    private String currencyCode, totalPrice;
    private final ArrayList<LineItem> lineItems = new ArrayList<>();

    public static Builder newBuilder() {
        return new Cart().new Builder();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public final class Builder {
        public Builder setCurrencyCode(String code) {
            currencyCode = code;
            return this;
        }

        public Builder setTotalPrice(String price) {
            totalPrice = price;
            return this;
        }

        public Builder addLineItem(LineItem item) {
            lineItems.add(item);
            return this;
        }

        public Cart build() {
            return Cart.this;
        }
    }
}
