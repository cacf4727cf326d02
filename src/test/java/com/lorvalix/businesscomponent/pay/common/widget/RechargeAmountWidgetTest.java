/*
 * Checks, under Robolectric with a plain Application as the app, that the text handed to
 * RechargeAmountWidget.setAmount shows unchanged in the TextView that its layout holds under
 * R2.Id.amount_tv.
 */
package com.lorvalix.businesscomponent.pay.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.R2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeAmountWidgetTest {

    @Test
    public void showsTheAmountInItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // The widget is built on the application context with no activity around it, so the lookup
        // below needs the layout to be in place once the constructor returns.
        RechargeAmountWidget widget = new RechargeAmountWidget(app);

        widget.setAmount("200");

        TextView amount = (TextView) widget.findViewById(R2.Id.amount_tv);
        assertEquals("200", amount.getText().toString());
    }
}
