/*
 * Declares the screen operations a presenter uses to show or hide passenger details, to enable,
 * clear, query and fill the coupon fields, and to set date and description text.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;

import java.util.Date;

public interface PassengerCouponView<P> extends MvpView {
    void showPassenger(PassengerEntry passenger);
    void setPassengerVisible(boolean isPassengerInfoVisible);
    void setCouponEnabled(boolean enabled);
    void clearCoupon();
    boolean isCouponSelected();
    void setCouponName(String couponName);
    void setCouponValue(String couponContent);
    void setCouponDesc(String hint);
    void setCouponCount(int availableCouponCount);
    void setCouponCode(String couponId);
    void setDateText(Date currentTimeInMillis);
    void setDescText(SpannableStringBuilder spannableStringBuilder);
}
