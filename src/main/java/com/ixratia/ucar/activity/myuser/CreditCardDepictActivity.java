/*
 * Fills a container with one numbered text line per credit description taken from the shared
 * CreditConfig instance, under a title bar whose back icon uses BackClickListener.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.BackClickListener;
import unnamed.CreditConfig;

public class CreditCardDepictActivity extends BaseActivity {
    ImageView backTitle;
    private LinearLayout depictContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcard_depict_fragment_layout);
        initTitle(R.string.myuser_createcred_title_depict);
        backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setOnClickListener(new BackClickListener(this));
        depictContainer = (LinearLayout) findViewById(R.id.depict);
        // Nothing is added when the descriptions are null or empty, which leaves the container
        // blank.
        if (CreditConfig.Holder.getInstance().getDescriptions() != null
                && CreditConfig.Holder.getInstance().getDescriptions().length > 0) {
            String[] obtainDepict = CreditConfig.Holder.getInstance().getDescriptions();
            // i indexes the array and j is the 1-based number shown; for descriptions {"a", "b"}
            // this gives the lines "1.a" and "2.b".
            for (int i = 0, j = 1; i < obtainDepict.length; i++, j++) {
                TextView contentDepict = new TextView(this);
                contentDepict.setTextColor(getResources().getColor(R.color.myuser_text_black_trans_54));
                // Size and extra line spacing come from dimension resources already in pixels, so
                // the size is set in COMPLEX_UNIT_PX to avoid scaling it again.
                contentDepict.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_24px));
                contentDepict.setText(j + "." + obtainDepict[i]);
                contentDepict.setLineSpacing(((int) getResources().getDimension(R.dimen.dd_dimen_18px)), 1f);
                depictContainer.addView(contentDepict);
            }
        }
    }
}
