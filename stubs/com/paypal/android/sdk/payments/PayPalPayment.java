/*
 * Keeps only amount, currency, description, intent and invoice number, unlike PayPal's payment,
 * which also takes items, payment details and custom fields and reports whether it is processable.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Stand-in for PayPal's payment SDK: a payment to make (amount, currency, description, intent,
 * and the invoice number dl sets).
 */
public final class PayPalPayment implements Parcelable {
    private final BigDecimal amount;
    private final String currency;
    private final String description;
    private final String intent;
    private String invoiceNumber;

    public PayPalPayment(BigDecimal amount, String currency, String description, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.intent = intent;
    }

    /** Sets the invoice number. */
    public PayPalPayment dl(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    String getInvoiceNumber() {
        return invoiceNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount.toPlainString());
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeString(intent);
        dest.writeString(invoiceNumber);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel source) {
            return new PayPalPayment(new BigDecimal(source.readString()), source.readString(), source.readString(), source.readString())
                    .dl(source.readString());
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
