/*
 * Holds and parcels only the environment and client id, unlike PayPal's configuration, which also
 * takes options such as merchant name and card acceptance.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PayPal's payment SDK (billing, not rebuilt): the environment and client id the
 * payment screens are given.
 */
public final class PayPalConfiguration implements Parcelable {
    private String environment = "live";
    private String clientId = "";

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(clientId);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel source) {
            return new PayPalConfiguration().environment(source.readString()).clientId(source.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
