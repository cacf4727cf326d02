/*
 * Shows a simple screen with a title and a tip message, both read from the launching intent's
 * "title" and "tip" extras, plus a back arrow that closes it.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.R;

public class MyUserEmptyTip extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView emptyTipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18161, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.myuser_empty_tip_layout);
        // The title extra is handed to initTitle before initViews runs; when the intent lacks the
        // extra, getStringExtra yields null here.
        String title = getIntent().getStringExtra("title");
        initTitle(title);
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyTipText = findViewById(com.ixratia.ucar.pilot.R.id.empty_tip);
        // The tip text is read from the intent again here instead of being passed in from
        // onCreate, like the title is.
        emptyTipText.setText(getIntent().getStringExtra("tip"));

        ImageView ivBack = findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        ivBack.setVisibility(View.VISIBLE);

        // The back arrow is hidden by default in the layout's title bar until made visible above,
        // and it is wired to finish so that tapping it closes this screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18163, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }
}
