/*
 * Holds a code and name pair for a traveler ID document type as a mutable object, so the pair can
 * be passed in a Parcel or serialized. It can be built empty, from both values, or from a Parcel.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 发票添加出行人证件类型
 */
public class TravelerIdCardType implements Parcelable,Serializable {

    private String code;
    private String name;

    public TravelerIdCardType() {
    }

    public TravelerIdCardType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Reads code and then name, the same order writeToParcel uses. Both may come back null if null
     * was written.
     */
    public TravelerIdCardType(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, or code and name swap when read back.
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TravelerIdCardType> CREATOR = new Creator<TravelerIdCardType>() {
        @Override
        public TravelerIdCardType createFromParcel(Parcel in) {
            return new TravelerIdCardType(in);
        }

        @Override
        public TravelerIdCardType[] newArray(int size) {
            return new TravelerIdCardType[size];
        }
    };
}
