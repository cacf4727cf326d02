/*
 * Holds one identity document type as a numeric code and its display text. It can be passed
 * between Android components as a Parcelable or stored through Java serialization.
 */
package com.lorvalix.businesscomponent.account.certificate.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 证件类型
 */

public class IdCardType implements Parcelable,Serializable {

    public IdCardType(int idCard, String idCardTxt) {
        this.idCard = idCard;
        this.idCardTxt = idCardTxt;
    }

    /**
     * Reads the int first and then the string, the same order writeToParcel writes them. If one
     * order changes without the other, the fields are read back wrongly.
     */
    public IdCardType(Parcel in) {
        idCard = in.readInt();
        idCardTxt = in.readString();
    }

    public int idCard = 0;
    public String idCardTxt;

    public int getIdCard() {
        return idCard;
    }

    public void setIdCard(int idCard) {
        this.idCard = idCard;
    }

    public String getIdCardTxt() {
        return idCardTxt;
    }

    public void setIdCardTxt(String idCardTxt) {
        this.idCardTxt = idCardTxt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(idCard);
        dest.writeString(idCardTxt);

    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays when it
     * unpacks lists of them.
     */
    public static final Parcelable.Creator<IdCardType> CREATOR = new Parcelable.Creator<IdCardType>() {
        public IdCardType createFromParcel(Parcel in) {
            return new IdCardType(in);
        }

        public IdCardType[] newArray(int size) {
            return new IdCardType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
