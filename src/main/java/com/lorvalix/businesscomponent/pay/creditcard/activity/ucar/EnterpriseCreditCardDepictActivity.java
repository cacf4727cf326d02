/*
 * Enterprise variant of the card description screen: it wires the back button and shows the
 * enterprise credit card tips from BaseDataConfig as one numbered block of text.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseDataConfig;
import com.ixratia.ucar.pilot.R;

public class EnterpriseCreditCardDepictActivity extends CreditCardDepictActivity {

    ImageView backButton2;
    private LinearLayout depictContainer;

    @Override
    public void initViews() {
        backButton2 = (ImageView) findViewById(R.id.back_title);
        backButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        depictContainer = (LinearLayout) findViewById(R.id.depict);
        // With no tips the method returns after wiring the back button and adds nothing to the
        // container.
        if (BaseDataConfig.getInstance().getEntCreditCardTips() == null || BaseDataConfig.getInstance().getEntCreditCardTips().length <= 0) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        String[] tips = BaseDataConfig.getInstance().getEntCreditCardTips();
        // Numbering starts at 1. Example: tips {"a", "b"} build "1.a\n2.b\n", with a trailing
        // newline.
        int index = 1;
        for (String tip : tips) {
            sb.append(index);
            sb.append(".");
            sb.append(tip);
            sb.append("\n");
            index++;
        }
        TextView depictContent = new TextView(this);
        depictContent.setTextColor(getResources().getColor(R.color.color_999999));
        // The dimension resource already resolves to pixels, so COMPLEX_UNIT_PX applies it without
        // scaling it again.
        depictContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_24px));
        depictContent.setText(sb.toString());
        depictContent.setLineSpacing((int) getResources().getDimension(R.dimen.dd_dimen_18px), 1.0f);

        depictContainer.addView(depictContent);
    }
}
