/*
 * Shows the confirmation screen after a family account is added. onCreate inflates the layout and
 * reads the "address" extra from the launching intent. It then sets the title and wires the back
 * arrow and the tell button. The back arrow and the system back key both set RESULT_OK before
 * closing, so the caller gets the same result either way. Tapping the tell button shows a share
 * fragment in the base_extra_layout container. getAddress exposes the value read at creation.
 */
package com.lorvalix.utcar.usercenter.familyaccout.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.familyaccout.fragment.FamilyAccountShareFragment;

import unnamed.ResourceIds;

public class FamilyAccountAddSucActivity extends BaseActivity {

    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tellButton;

    private String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16566, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_account_suc_layout);

        // Runs before the buttons are wired, so address is already set by the time any click can
        // happen.
        readAddress();
        initTitle();
        initBackButton();
        initTellButton();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.base_title);
        title.setText(getString(R.string.family_account_open_for_him));
    }

    private void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16572, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result is set before finish so the caller receives RESULT_OK, matching
                // onBackPressed.
                FamilyAccountAddSucActivity.this.setResult(RESULT_OK);
                FamilyAccountAddSucActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(RESULT_OK);
        // super.onBackPressed finishes the activity, so setResult has to come first for the OK
        // result to be delivered.
        super.onBackPressed();
    }

    private void initTellButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tellButton = (TextView) findViewById(R.id.tell_him_button_id);

        tellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16574, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A new fragment instance is built on every tap.
                FamilyAccountShareFragment fragment = FamilyAccountShareFragment.newInstance();
                showFragment(R.id.base_extra_layout, fragment);
            }
        });
    }

    /**
     * Returns the value read in readAddress, which is null if the intent carried no "address"
     * extra or if onCreate has not run yet.
     */
    public String getAddress() {
        return address;
    }

    private void readAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        address = getIntent().getStringExtra("address");
    }
}
