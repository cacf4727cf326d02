/*
 * Invoice entry menu: each tap on a row opens another invoice screen. The activity registers a
 * receiver for "BROADCAST_ACTION" and starts parseAddressServeice. The most recent "bundle" extra
 * received by that receiver is kept in addressBundle and passed to the money, journey and settings
 * screens. onClick is wrapped in an AspectJ join point, so TraceAspect.afterClick runs after every
 * click, including clicks that ClickGuard drops. The receiver is unregistered in onDestroy.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.InvoicePriorSetInfo;
import com.ixratia.ucar.activity.myuser.InvoicelListActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.service.parseAddressServeice;

import unnamed.ClickGuard;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.TraceAspect;

public class InvoiceEnterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once in the static block and used for the
     * join point of each click.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Starts as an empty Bundle, so screens opened before any broadcast still receive a non-null
     * extra.
     */
    Bundle addressBundle = new Bundle();
    SettingsResultReceiver resultReceiver = new SettingsResultReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoive_enter_layout);
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered from here until onDestroy, with the action plus the default category.
        registerReceiver(resultReceiver, filter);
        initTitle(R.string.myuser_invoice);
        ImageView imageView = (ImageView) findViewById(R.id.back_title);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.text_btn);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.invoice_illustration));
        findViewById(R.id.text_btn).setOnClickListener(this);
        findViewById(R.id.invoice_money_billing).setOnClickListener(this);
        findViewById(R.id.invoice_journey_billing).setOnClickListener(this);
        findViewById(R.id.invoice_itinerary_order).setOnClickListener(this);
        findViewById(R.id.invoice_history_).setOnClickListener(this);
        findViewById(R.id.invoice_info_setting).setOnClickListener(this);
        // The receiver is already registered when the service starts, so a BROADCAST_ACTION sent
        // by it after starting would be received here.
        startService(new Intent(this, parseAddressServeice.class));
    }

    static {
        Factory factory = new Factory("InvoiceEnterActivity.java", InvoiceEnterActivity.class);
        // Describes the method as public, named onClick, taking one View parameter named v, and
        // returning void.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.invoice.InvoiceEnterActivity", "android.view.View", "v", "", "void"), 74);
    }

    @Override
    public void onClick(View v) {
        // Built before the fast-click check, so the finally block always has a join point to
        // report.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Taps that ClickGuard reports as too fast fall through with no navigation, but they
            // are still traced.
            if (!ClickGuard.isFastClick()) {
                switch (v.getId()) {
                    case R.id.back_title:
                        onBackPressed();
                        break;
                    case R.id.invoice_money_billing:
                        Intent started = new Intent(this, InvoiceMoneyActivity.class);
                        started.putExtra("addressBundle", addressBundle);
                        startActivity(started);
                        break;
                    case R.id.invoice_journey_billing:
                        Intent started1 = new Intent(this, InvoiceJourneyActivity.class);
                        started1.putExtra("addressBundle", addressBundle);
                        startActivity(started1);
                        break;
                    case R.id.invoice_itinerary_order:
                        Intent started2 = new Intent(this, ElectronicOrderActivity.class);
                        startActivity(started2);
                        break;
                    case R.id.invoice_history_:
                        Intent started3 = new Intent(this, InvoicelListActivity.class);
                        startActivity(started3);
                        break;
                    case R.id.invoice_info_setting:
                        Intent started4 = new Intent(this, InvoicePriorSetInfo.class);
                        // The settings screen receives the same address bundle under a different
                        // key, plus a flag showing it was opened from here.
                        started4.putExtra("lastSubmitBundle", addressBundle);
                        started4.putExtra("fromEnter", true);
                        // Started for a result with request code 10201.
                        startActivityForResult(started4, 10201);
                        break;
                    case R.id.text_btn:
                        Intent started5 = new Intent(this, InvoiceDescriptionActivity.class);
                        startActivity(started5);
                        break;
                }
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    final class SettingsResultReceiver extends BroadcastReceiver {
        private SettingsResultReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Each broadcast replaces the bundle, so later taps pass the newest one.
            addressBundle = intent.getBundleExtra("bundle");
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate.
        super.onDestroy();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }
}
