/*
 * Base for share screens. It reads which share channel to show from the launching intent, and when
 * done it returns the chosen channel and share status to the caller. Subclasses read the protected
 * channel field after onCreate.
 */
package com.lorvalix.businesscomponent.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public abstract class ShareBaseActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7710, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // super.onCreate runs before this check because Android requires it even when the activity
        // finishes at once.
        if (getIntent() == null) {
            this.finish();
            return;
        }
        initChannel();
    }

    public void initChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defaults to -1 when the intent lacks the extra.
        channel = getIntent().getIntExtra("extra_show_channel", -1);
    }

    public void finishWithResult(int showChannel, int shareStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(showChannel), new Integer(shareStatus)}, this,
                changeQuickRedirect, false, 7712, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_show_channel", showChannel);
        intent.putExtra("extra_share_status", shareStatus);
        // The result must be set before finish so the caller receives these extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
