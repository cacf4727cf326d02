/*
 * Carries the content of a timed list dialog: a title, a message, a duration, one button label, a
 * cancel flag and a list of TimeItem rows, each holding a typed payload. The constructor is
 * private, so the static create factory is the only way to get an instance. create fills every
 * field from its arguments.
 */
package com.lorvalix.base.view.timerdialog;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class TimerListDialogDto<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CharSequence title;
    public CharSequence message;
    public List<TimeItem<T>> items;
    public long duration;
    public String button;
    public boolean cancelable;

    /**
     * One row of the list. It is Serializable, but Java serialization also needs its data payload
     * to be Serializable, or it throws NotSerializableException.
     */
    public static class TimeItem<T> implements Serializable {

        public int type;
        public String title;
        public String des;
        public String button;
        public boolean change;
        public T data;
    }

    private TimerListDialogDto() {
    }

    public static <T> TimerListDialogDto create(CharSequence title, CharSequence message,
                                                long duration, String button, boolean cancelable, List<TimeItem<T>> items) {
        // When PatchProxy reports isSupported, its result is returned in place of a new object and
        // no field below is set. The boolean is passed as a Byte of 1 or 0.
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[]{title, message, new Long(duration), button, new Byte(cancelable ? (byte) 1 : (byte) 0), items}, null, changeQuickRedirect, true, 5243, new Class[]{CharSequence.class, CharSequence.class, Long.TYPE, String.class, Boolean.TYPE, List.class}, TimerListDialogDto.class);
        if (hotfixProxyResult.isSupported) {
            return (TimerListDialogDto) hotfixProxyResult.result;
        }
        TimerListDialogDto<T> dto = new TimerListDialogDto<>();
        dto.title = title;
        dto.duration = duration;
        dto.message = message;
        dto.button = button;
        // The caller's list is stored by reference, so later changes to that list show through
        // this dto.
        dto.items = items;
        dto.cancelable = cancelable;
        return dto;
    }
}
