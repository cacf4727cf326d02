/*
 * Receives broadcasts and ignores them, because onReceive has an empty body.
 */
package com.ixratia.ucar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }


}
