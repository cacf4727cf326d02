/*
 * Shows a dialog with a date picker and a time picker and reports the chosen moment, as epoch
 * milliseconds, to a registered listener together with the caller's source value. The static show
 * helpers pack source and title into the fragment arguments and show the fragment under the tag
 * "timePicker". onCreateDialog reads those arguments back, loads the accent colour and builds the
 * dialog, then the tint helpers recolour the spinner dividers through reflection. Each method
 * first asks PatchProxy whether another implementation handles the call; when isSupported is set
 * it returns that result and skips its own body. startTime is read only when the dialog is built,
 * and the listener is read only when OK is tapped.
 */
package com.lorvalix.base.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.Calendar;

import com.ixratia.ucar.pilot.R;

public class DateTimePickerFragment extends DialogFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call is routed, the method
     * returns the proxied result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "source" argument and handed back unchanged with the picked time; it stays 0
     * when no arguments were set.
     */
    private int source;

    /**
     * Initial selection in epoch milliseconds; zero or a negative value leaves the pickers on the
     * current time.
     */
    private long startTime;

    private OnDateTimeSetListener listener;

    /**
     * Null or empty falls back to the date_time_pick string resource as the dialog title.
     */
    private String title;

    /**
     * Used for the divider drawables and the button text; it is loaded in onCreateDialog before
     * createPickerDialog runs the tint helpers, which read it.
     */
    private int themeColor;


    /**
     * Receives the picked moment, built in the default time zone with the second field set to
     * zero, plus the source passed to show.
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(long millis, int source);
    }

    /**
     * Delegates with a null title, so the dialog shows the default date_time_pick title.
     */
    public static DateTimePickerFragment show(FragmentManager fragmentManager, int source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager, new Integer(source)}, null, changeQuickRedirect, true, 3503, new Class[]{FragmentManager.class, int.class}, DateTimePickerFragment.class);
        if (proxyResult.isSupported) {
            return (DateTimePickerFragment) proxyResult.result;
        }
        return showWithTitle(fragmentManager, source, null);
    }

    /**
     * Returns the new fragment so the caller can still attach a listener or a start time; source
     * and title go into the arguments, but those two values are only held in fields.
     */
    public static DateTimePickerFragment showWithTitle(FragmentManager fragmentManager, int source, String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager, new Integer(source), title}, null, changeQuickRedirect, true, 3504, new Class[]{FragmentManager.class, int.class, String.class}, DateTimePickerFragment.class);
        if (proxyResult.isSupported) {
            return (DateTimePickerFragment) proxyResult.result;
        }
        DateTimePickerFragment dateTimePickerFragment = new DateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("title",title);
        dateTimePickerFragment.setArguments(bundle);
        dateTimePickerFragment.show(fragmentManager, "timePicker");
        return dateTimePickerFragment;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Restores source and title from the arguments every time the dialog is created, so both
     * survive the fragment being rebuilt from its arguments.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3505, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getInt("source");
            title = bundle.getString("title", null);
        }
        themeColor = ContextCompat.getColor(getContext(),R.color.color_dbac6f);
        return createPickerDialog();
    }

    /**
     * Inflates the picker layout, seeds both pickers from startTime or the current time, tints
     * them and wraps them in an AlertDialog; OK reports the picked time and Cancel only dismisses.
     */
    public Dialog createPickerDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3506, new Class[0], Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        Calendar calendar = Calendar.getInstance();
        // Example: with startTime 0 the calendar keeps the current time; any positive millis moves
        // both pickers to that instant.
        if (startTime > 0) {
            calendar.setTimeInMillis(startTime);
        }

        // A null change listener is passed because the date is only read back when OK is tapped.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        tintDatePicker(datePicker);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        // The 12- or 24-hour display follows the device setting, but getCurrentHour still returns
        // 0 to 23 in both modes.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        tintTimePicker(timePicker);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        builder.setView(dialogView);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        } else {
            builder.setTitle(R.string.date_time_pick);
        }
        // Reads the pickers at tap time. Month is zero-based in both DatePicker and Calendar, so
        // it passes through unchanged. Example: 5 March at 14:30 becomes set(year, 2, 5, 14, 30,
        // 0).
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, 0);

                // Without a listener the choice is dropped with no error.
                if (listener != null) {
                    listener.onDateTimeSet(calendar.getTimeInMillis(), source);
                }
            }
        }).setNegativeButton(android.R.string.cancel, null);
        final AlertDialog alertDialog = builder.create();
        // The colours are applied in the show listener because AlertDialog.getButton only returns
        // the buttons once the dialog has been created.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
            }
        });
        return alertDialog;
    }


    public DateTimePickerFragment setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    //缺点：代码侵入性强，兼容性不能保证
    private void tintTimePicker(TimePicker timePicker) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timePicker}, this, changeQuickRedirect, false, 3507, new Class[]{TimePicker.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Looks up the framework ids of the amPm, hour and minute spinners by name; a spinner that
        // is not found comes back null, and tintNumberPicker skips it.
        Resources system = Resources.getSystem();
        int amPmNumberPickerId = system.getIdentifier("amPm", "id", "android");
        int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");

        NumberPicker amPmaNumberPicker = (NumberPicker) timePicker.findViewById(amPmNumberPickerId);
        NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);

        tintNumberPicker(amPmaNumberPicker);
        tintNumberPicker(hourNumberPicker);
        tintNumberPicker(minuteNumberPicker);

    }

    /**
     * Expects the picker's first child's first child to be a LinearLayout of NumberPicker
     * spinners, and swaps each spinner's mSelectionDivider for a solid themeColor drawable; the
     * listed exceptions are only printed, which leaves the default dividers in place.
     */
    private void tintDatePicker(DatePicker datePicker) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{datePicker}, this, changeQuickRedirect, false, 3508, new Class[]{DatePicker.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        try {
            LinearLayout dateLayout = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                NumberPicker numberPicker = (NumberPicker) dateLayout.getChildAt(i);
                // Matches the private field by name on NumberPicker's own declared fields and
                // stops at the first match.
                for (Field field : NumberPicker.class.getDeclaredFields()) {
                    if (field.getName().equals("mSelectionDivider")) {
                        field.setAccessible(true);
                        field.set(numberPicker, new ColorDrawable(themeColor));
                        break;
                    }
                }
            }
        } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same reflective divider swap for a single spinner; null input returns at once,
     * and invalidate makes the view redraw with the new drawable.
     */
    private void tintNumberPicker(NumberPicker numberPicker) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numberPicker}, this, changeQuickRedirect, false, 3509, new Class[]{NumberPicker.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (numberPicker == null) return;

        Field[] fields = NumberPicker.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                if (field.getName().equals("mSelectionDivider")) {
                    field.setAccessible(true);
                    field.set(numberPicker, new ColorDrawable(themeColor));
                }
                numberPicker.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
