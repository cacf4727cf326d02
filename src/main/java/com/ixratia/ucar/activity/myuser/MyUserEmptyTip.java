/*
 * Shows a screen with a title and a single tip message, both taken from the launching intent's
 * "title" and "tip" extras, plus a visible back button wired to BackClickListener.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.BackClickListener;

public class MyUserEmptyTip extends BaseActivity {
    TextView emptyTipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_empty_tip_layout);
        initTitle(getIntent().getStringExtra("title"));
        emptyTipText = (TextView) findViewById(R.id.empty_tip);
        emptyTipText.setText(getIntent().getStringExtra("tip"));
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));
    }
}
