/*
 * Lists every gatekeeper entry with its current enabled state and lets each entry, or all of them
 * at once, be fetched again. onCreate builds one row per entry from GatekeeperEntry.getEntryList
 * and a text block of their default values, then creates a Handler and registers with EventBus;
 * onDestroy undoes both. A per-row refresh reports through a callback that posts a Message to the
 * handler, which updates that row's text. Refresh all instead relies on a GatekeeperUpdatedEvent
 * to recompute every row from GatekeeperManager.isEnabled.
 */
package com.ixratia.debug.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.gatekeeper.mode.GatekeeperEntry;

import java.util.ArrayList;

import unnamed.AppInitializer;
import de.greenrobot.event.EventBus;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.GatekeeperUpdatedEvent;

public class GatekeeperTestActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout currentValueLayout;
    TextView localValueView;
    /**
     * One pair per row, name view first and value view second; both update paths find a row by
     * matching the name view's text.
     */
    ArrayList<TextView[]> rowViews = new ArrayList<>();
    /**
     * Carries per-row fetch results to updateValue in a Bundle keyed "name" and "value"; it is
     * created in onCreate, so its messages are handled on the main thread.
     */
    Handler messageHandler;

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gatekeeper_test);
        initTitle("Gatekeeper Test");
        initViews();
        fillEntries();

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (null == msg)
                    return;

                Bundle bundle = msg.getData();
                String name = bundle.getString("name");
                String value = bundle.getString("value");
                updateValue(name, value);
            }
        };
        // Registration lets EventBus deliver GatekeeperUpdatedEvent to onEventMainThread; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing queued messages before super.onDestroy keeps late events or
        // fetch results from touching this screen's views.
        EventBus.getDefault().unregister(this);
        messageHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void initViews() {
        currentValueLayout = findViewById(R.id.current_vale_layout);
        localValueView = findViewById(R.id.local_vale_tv);
        findViewById(R.id.refresh_all_tv).setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
    }

    private void fillEntries() {
        ArrayList<GatekeeperEntry> entryList = GatekeeperEntry.getEntryList();
        StringBuilder stringBuilder = new StringBuilder();
        for (GatekeeperEntry entry : entryList) {
            View row = createEntryRow(entry);
            currentValueLayout.addView(row);

            // This block lists default values, while each row shows the live isEnabled value, so
            // they can differ: a line "x:  false" may sit beside a row for x showing true.
            stringBuilder.append(entry.modelName).append(":  ")
                    .append(entry.getDefaultValue()).append("\n");
        }
        localValueView.setText(stringBuilder.toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_all_tv:
                refreshAll();
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    private void refreshAll() {
        // Re-runs AppInitializer and FeatureKeys init before asking GatekeeperManager for every
        // module's flag; rows are redrawn only in onEventMainThread, when a GatekeeperUpdatedEvent
        // arrives.
        AppInitializer.init();
        FeatureKeys.init();
        GatekeeperManager.fetchAllModuleFlags(this);
    }

    private View createEntryRow(GatekeeperEntry entry) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView modelNameTV = new TextView(this);
        modelNameTV.setText(entry.modelName);
        linearLayout.addView(modelNameTV);

        TextView keyValueTV = new TextView(this);
        // Shows the value at build time; later refreshes replace only this view's text.
        keyValueTV.setText(String.valueOf(GatekeeperManager.isEnabled(entry)));
        keyValueTV.setTextColor(getResources().getColor(R.color.coupon_red));
        linearLayout.addView(keyValueTV);

        Button refreshBtn = new Button(this);
        refreshBtn.setText("刷新");
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // entry is captured by the listener and the callback; the result boolean is sent
                // as text, so true becomes "true", and updateValue matches it to this row by
                // modelName.
                GatekeeperManager.fetchModuleFlag(entry, new GatekeeperManager.ResultCallback() {
                    @Override
                    public void onResult(boolean aBoolean, int code, String descrip) {
                        showToast(descrip);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", entry.modelName);
                        bundle.putString("value", aBoolean + "");
                        Message message = new Message();
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }
        });
        linearLayout.addView(refreshBtn);

        // Index 0 is read as the lookup key, and index 1 is the only view either update path
        // writes.
        rowViews.add(new TextView[]{modelNameTV, keyValueTV});

        return linearLayout;
    }

    /**
     * EventBus calls this on the main thread because of the method name; each row's entry is
     * looked up again by its name text, and rows FeatureKeys cannot find keep their old value.
     */
    public void onEventMainThread(GatekeeperUpdatedEvent refreshEvent) {
        if (null == refreshEvent)
            return;

        showToast("刷新成功");
        for (TextView[] textViews : rowViews) {
            if (textViews.length == 2 && null != textViews[0] && null != textViews[1]) {
                String modelName = textViews[0].getText().toString();
                GatekeeperEntry entry = FeatureKeys.findEntry(modelName);
                if (null != entry) {
                    textViews[1].setText(GatekeeperManager.isEnabled(entry) + "");
                }
            }
        }
    }

    private void updateValue(String key, String value) {
        // Messages without a name are dropped before any row is searched.
        if (TextUtils.isEmpty(key))
            return;

        for (TextView[] textViews : rowViews) {
            if (textViews.length == 2 && null != textViews[0] && null != textViews[1]) {
                String modelName = textViews[0].getText().toString();
                // Only the first matching row changes, and only if FeatureKeys still knows the
                // name; the text comes from the message, not from isEnabled.
                if (key.equals(modelName)) {
                    GatekeeperEntry entry = FeatureKeys.findEntry(modelName);
                    if (null != entry) {
                        textViews[1].setText(value);
                    }
                    break;
                }
            }
        }
    }
}
