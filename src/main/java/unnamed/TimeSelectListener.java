package unnamed;

import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;

/**
 * Told which bank the bank wheel picker (BankSpinnerWheelFragment, on the date and time picker's
 * layout) was closed on.
 */
public interface TimeSelectListener {

    void onTimeSelected(BankInfo bank);
}
