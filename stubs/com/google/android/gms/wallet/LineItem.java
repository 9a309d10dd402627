// Stand-in for Google Wallet's LineItem: one line of a Cart, carried as given.
package com.google.android.gms.wallet;

import java.io.Serializable;

/**
 * Serializable here, whereas the Play services LineItem is Parcelable.
 */
public final class LineItem implements Serializable {
    private String currencyCode, quantity, unitPrice, totalPrice;

    public static Builder newBuilder() {
        return new LineItem().new Builder();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public final class Builder {
        public Builder setCurrencyCode(String code) {
            currencyCode = code;
            return this;
        }

        public Builder setQuantity(String quantity) {
            LineItem.this.quantity = quantity;
            return this;
        }

        public Builder setUnitPrice(String price) {
            unitPrice = price;
            return this;
        }

        public Builder setTotalPrice(String price) {
            totalPrice = price;
            return this;
        }

        public LineItem build() {
            return LineItem.this;
        }
    }
}
