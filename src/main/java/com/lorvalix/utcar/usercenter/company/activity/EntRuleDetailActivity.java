/*
 * Shows the details of one company car-use rule passed in through the intent: its name, allowed
 * times, boarding and drop-off addresses, car types and service types. onCreate must receive a
 * parcelable under "entUseCarRule" before initViews runs, because every show method dereferences
 * useCarRule; without it the screen logs an error and closes. Each list field that is null or
 * empty is shown as the no-limit string rather than left blank.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.company.mode.EntUseCarRule;

import com.ixratia.ucar.pilot.R;

/**
 * 企业用车规则
 */

public class EntRuleDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent extra, and never null by the time initViews runs.
     */
    private EntUseCarRule useCarRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_rule_detail);
        initTitle(R.string.ent_use_car_rule_detail);
        useCarRule = this.getIntent().getParcelableExtra("entUseCarRule");
        // Returning right after finish() keeps initViews from running on a null rule, which would
        // throw inside the show methods.
        if (null == useCarRule) {
            Log.e("EntRuleDetailActivity", "Rule cannot be empty!!!");
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        TextView timeValue = (TextView) this.findViewById(R.id.time_value);
        TextView title = (TextView) this.findViewById(R.id.title);
        TextView upAddressValue = (TextView) this.findViewById(R.id.up_address_value);
        TextView downAddressVlaue = (TextView) this.findViewById(R.id.down_address_value);
        TextView carTypeVlaue = (TextView) this.findViewById(R.id.car_type_value);
        TextView serviceTypeValue = (TextView) this.findViewById(R.id.service_type_value);
        title.setText(useCarRule.name);
        showWeekRules(timeValue, useCarRule);
        showBoardRules(upAddressValue, useCarRule);
        showDebusRules(downAddressVlaue, useCarRule);
        showCarTypes(carTypeVlaue, useCarRule);
        showServiceTypes(serviceTypeValue, useCarRule);
        // The back button closes the screen without setting any result.
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Puts each boarding rule on its own line; every entry, the last included, is followed by a
     * newline, so the entries "A" and "B" give "A\nB\n".
     */
    private void showBoardRules(TextView view, EntUseCarRule rule) {
        if (null == rule.carRuleBoardStrs || rule.carRuleBoardStrs.isEmpty()) {
            view.setText(R.string.no_limit);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : rule.carRuleBoardStrs) {
                stringBuilder.append(str);
                stringBuilder.append("\n");
            }
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * Same line-per-entry layout as the boarding rules, applied to the drop-off rules.
     */
    private void showDebusRules(TextView view, EntUseCarRule rule) {
        if (null == rule.carRuleDebusStrs || rule.carRuleDebusStrs.isEmpty()) {
            view.setText(R.string.no_limit);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : rule.carRuleDebusStrs) {
                stringBuilder.append(str);
                stringBuilder.append("\n");
            }
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * Joins car types with " | " and then deletes the character at length - 2, which is the bar of
     * the final separator: for ["A","B"] the builder holds "A | B | " (length 8), so index 6 is
     * removed and "A | B" is left followed by two spaces.
     */
    private void showCarTypes(TextView view, EntUseCarRule rule) {
        if (null == rule.carTypeStrs || rule.carTypeStrs.isEmpty()) {
            view.setText(R.string.no_limit);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : rule.carTypeStrs) {
                stringBuilder.append(str);
                stringBuilder.append(" | ");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 2);
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * Same joining and trailing-bar removal as showCarTypes, applied to the service types.
     */
    private void showServiceTypes(TextView view, EntUseCarRule rule) {
        if (null == rule.serviceTypeStrs || rule.serviceTypeStrs.isEmpty()) {
            view.setText(R.string.no_limit);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : rule.serviceTypeStrs) {
                stringBuilder.append(str);
                stringBuilder.append(" | ");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 2);
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * Puts each allowed-time rule on its own line, the same way as the boarding rules.
     */
    private void showWeekRules(TextView view, EntUseCarRule rule) {
        if (null == rule.carRuleWeekStrs || rule.carRuleWeekStrs.isEmpty()) {
            view.setText(R.string.no_limit);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : rule.carRuleWeekStrs) {
                stringBuilder.append(str);
                stringBuilder.append("\n");
            }
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * Writes the title straight into base_title from the given string resource id.
     */
    @Override
    public void initTitle(int titleId) {
        TextView titleView = (TextView) findViewById(R.id.base_title);
        titleView.setText(getString(titleId));
    }
}
