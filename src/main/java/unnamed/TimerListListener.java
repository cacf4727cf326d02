package unnamed;

import com.lorvalix.base.view.timerdialog.TimerListDialogDto;

/**
 * T is the payload type of the dialog's items. Each click callback receives the tapped item
 * itself.
 */
public interface TimerListListener<T> {

    /**
     * call on item click
     * @param timeItem time item
     */
    void onItemClick(TimerListDialogDto.TimeItem<T> timeItem);

    /**
     * call on change click
     * @param timeItem time item
     */
    void onItemChangeClick(TimerListDialogDto.TimeItem<T> timeItem);

    /**
     * call on close click
     */
    void onCloseClick();

    /**
     *  call on time out or when the dialog is cancelled
     */
    void onCancel();
}
