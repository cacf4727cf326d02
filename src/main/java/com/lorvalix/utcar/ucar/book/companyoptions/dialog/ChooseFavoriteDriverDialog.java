/*
 * Builds a multi-choice AlertDialog from the drivers' names each time show is called, and records
 * ticks in an array local to that call. On confirm, it turns the ticked positions back into driver
 * ids for the listener.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.mode.DriverCollectDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick some of the favourite drivers the server recommends for an order. The
 * listener gets the ids of the ticked drivers when the dialog is confirmed; cancelling sends
 * nothing.
 */
public class ChooseFavoriteDriverDialog {
    private final Context context;
    private final List<DriverCollectDTO> drivers;
    /**
     * May be set after show, because the confirm handler reads this field only when the button is
     * pressed.
     */
    private OnDriversSelectedListener listener;

    public interface OnDriversSelectedListener {
        void onDriversSelected(List<Long> driverIds);
    }

    public ChooseFavoriteDriverDialog(Context context, List<DriverCollectDTO> drivers) {
        this.context = context;
        // A null list becomes an empty one, so show still works and just lists no names.
        this.drivers = drivers != null ? drivers : new ArrayList<DriverCollectDTO>();
    }

    public void setListener(OnDriversSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[drivers.size()];
        // Starts all false, so no driver is pre-ticked. The tick callback writes into this array
        // and the confirm button reads it, so its indices line up with drivers.
        final boolean[] checked = new boolean[drivers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = drivers.get(i).getDriverName();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.choose_favorite_driver_title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Long> ids = new ArrayList<>();
                        // Ids are collected by position in list order: ticks at 0 and 2 of three
                        // drivers give [id0, id2]. With none ticked, an empty list is still sent.
                        // drivers must not change while the dialog is open.
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                ids.add(drivers.get(i).getDriverId());
                            }
                        }
                        // Without a listener, confirming just closes the dialog.
                        if (listener != null) {
                            listener.onDriversSelected(ids);
                        }
                    }
                })
                .show();
    }
}
