/*
 * Carries one order's invoice display data (time, paid and original amounts as strings, boarding
 * and drop-off positions, member name and phone, and a flag) between Android components, either as
 * a Parcelable or by Java serialization. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order: seven strings, then one byte. CREATOR is the hook the framework
 * uses to call that constructor. The fields are public and also have getters and setters, so
 * callers may use either.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能描述：发票订单信息
 **/
public class OrderInfoModel implements Parcelable, Serializable {
    public String orderTime;
    public String payableMoney;//实付金额
    public String orderMoney;//订单原价
    public String boardPosition;
    public String offPosition;
    public String memberName;//会员姓名
    public String memberPhone;//会员电话
    public boolean showEndPoint;

    public OrderInfoModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Adding or reordering a field on one side only
     * shifts every later value, so the fields after it come back wrong.
     */
    public OrderInfoModel(Parcel in) {
        orderTime = in.readString();
        payableMoney = in.readString();
        orderMoney = in.readString();
        boardPosition = in.readString();
        offPosition = in.readString();
        memberName = in.readString();
        memberPhone = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        showEndPoint = in.readByte() != 0;
    }


    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getBoardPosition() {
        return boardPosition;
    }

    public void setBoardPosition(String boardPosition) {
        this.boardPosition = boardPosition;
    }

    public String getOffPosition() {
        return offPosition;
    }

    public void setOffPosition(String offPosition) {
        this.offPosition = offPosition;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public boolean getShowEndPoint() {
        return showEndPoint;
    }

    public void setShowEndPoint(boolean showEndPoint) {
        this.showEndPoint = showEndPoint;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(String payableMoney) {
        this.payableMoney = payableMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderTime);
        dest.writeString(payableMoney);
        dest.writeString(orderMoney);
        dest.writeString(boardPosition);
        dest.writeString(offPosition);
        dest.writeString(memberName);
        dest.writeString(memberPhone);
        // The flag travels as a byte: true becomes 1 and false becomes 0, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte((byte) (showEndPoint ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors.
        return 0;
    }

    /**
     * Android finds this through reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<OrderInfoModel> CREATOR = new Creator<OrderInfoModel>() {
        @Override
        public OrderInfoModel createFromParcel(Parcel in) {
            return new OrderInfoModel(in);
        }

        @Override
        public OrderInfoModel[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new OrderInfoModel[size];
        }
    };
}
