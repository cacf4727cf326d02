/*
 * Wraps the outcome of a pickup spot query: a status code, a message and an optional
 * PickupSpotResult. It is parcelled as code, then message, then result, and the Parcel constructor
 * reads them in that same order.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接驳点请求响应结果
 */
public final class PickupResponse implements Parcelable {

    public int code;
    public String message;
    public PickupSpotResult result;

    public PickupResponse() {
    }

    public PickupResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // The result is written with writeParcelable, so a null result comes back as null.
        result = in.readParcelable(PickupSpotResult.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(result, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<PickupResponse> CREATOR = new Creator<PickupResponse>() {
        @Override
        public PickupResponse createFromParcel(Parcel in) {
            return new PickupResponse(in);
        }

        @Override
        public PickupResponse[] newArray(int size) {
            return new PickupResponse[size];
        }
    };
}
