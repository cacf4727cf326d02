/*
 * Shows a panel of up to five company booking options, lets the user edit each one in a separate
 * activity, and hands the edited CompanyConfig back when the order button is pressed. onCreateView
 * inflates the layout, binds the views, then reads the arguments and calls refreshOptions.
 * refreshOptions walks the config's option map through applyOption, hides one divider, and sets
 * the order button's state. Tapping a row starts an editor activity for that option type. Its
 * result is written back into the shared companyConfig, and refreshOptions is run again. The
 * companyConfig field is the single state that the click handlers, the result handler and the
 * refresh path all read and change.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.UseCarRemarkActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyOptionInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

public class CompanyOptionsFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private RelativeLayout accountCenterLayout;
    private RelativeLayout useCarPurposeLayout;
    private RelativeLayout costCenterLayout;
    private RelativeLayout projectCodeLayout;
    private RelativeLayout orderRemarkLayout;
    private Button orderCarButton;
    private View closeView;
    private View blankLayout;
    /**
     * Each flag records whether its row was shown by the latest applyOption call for that type,
     * and hideDividers reads them. A type missing from the option map keeps its earlier value,
     * because the flags persist across refreshes.
     */
    private Boolean accountCenterEnabled = false;
    private Boolean useCarPurposeEnabled = false;
    private Boolean costCenterEnabled = false;
    private Boolean projectCodeEnabled = false;
    private Boolean orderRemarkEnabled = false;
    private TextView accountCenterNameTv;
    private TextView useCarPurposeNameTv;
    private TextView costCenterTv;
    private TextView projectCodeTv;
    private TextView orderRemarkTv;
    /**
     * Read from the arguments and used only as an extra for CompanyOptionsMngActivity.
     */
    private String companyId;
    /**
     * Option entries keyed by an Integer. onActivityResult changes it in place, and the order
     * button passes it back through pageParams.
     */
    private CompanyConfig companyConfig;
    private TextView costCenterRequiredTv;
    private TextView useCarPurposeRequiredTv;
    private TextView projectCodeRequiredTv;
    private TextView accountCenterRequiredTv;
    private TextView orderRemarkRequiredTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.company_options_layout, container, false);
        // initViews must run before readArguments, because refreshOptions writes into the views
        // that initViews looks up.
        initViews();
        readArguments();
        return view;
    }

    private void readArguments() {
        // With no arguments, companyId and companyConfig stay null, and refreshOptions then leaves
        // the inflated layout as it is.
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
            companyConfig = ((CompanyConfig) getArguments().getSerializable("companyConfig"));
        }
        refreshOptions();
    }

    private void initViews() {
        closeView = view.findViewById(R.id.company_option_close);
        blankLayout = view.findViewById(R.id.company_option_blank_layout);
        orderCarButton = view.findViewById(R.id.company_order_car_button);
        orderCarButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        blankLayout.setOnClickListener(this);
        accountCenterLayout = view.findViewById(R.id.account_center);
        useCarPurposeLayout = view.findViewById(R.id.use_car_purpose);
        costCenterLayout = view.findViewById(R.id.use_cost_center);
        projectCodeLayout = view.findViewById(R.id.use_project_code);
        orderRemarkLayout = view.findViewById(R.id.order_remark);
        accountCenterNameTv = view.findViewById(R.id.accountcenter_name_tv);
        useCarPurposeNameTv = view.findViewById(R.id.use_car_purpose_name_tv);
        costCenterTv = view.findViewById(R.id.cost_center_tv);
        projectCodeTv = view.findViewById(R.id.project_code_tv);
        orderRemarkTv = view.findViewById(R.id.order_remark_tv);
        costCenterRequiredTv = view.findViewById(R.id.cost_center_required_tv);
        useCarPurposeRequiredTv = view.findViewById(R.id.use_car_purpose_required_tv);
        projectCodeRequiredTv = view.findViewById(R.id.project_code_required_tv);
        accountCenterRequiredTv = view.findViewById(R.id.accountcenter_required_tv);
        orderRemarkRequiredTv = view.findViewById(R.id.order_remark_required_tv);
        accountCenterLayout.setOnClickListener(this);
        useCarPurposeLayout.setOnClickListener(this);
        costCenterLayout.setOnClickListener(this);
        projectCodeLayout.setOnClickListener(this);
        orderRemarkLayout.setOnClickListener(this);
    }

    /**
     * Re-applies every option in the config and then recomputes the dividers and the order button.
     * It can be called again after any edit, because applyOption overwrites a row's visibility and
     * text each time.
     */
    private void refreshOptions() {
        if (companyConfig != null) {
            HashMap<Integer, CompanyOptionInfo> optionMap = companyConfig.getOptionMap();
            if (optionMap != null) {
                // HashMap iteration order is unspecified, but each option type only touches its
                // own row, so the order does not affect the result.
                for (Map.Entry<Integer, CompanyOptionInfo> optionItem : optionMap.entrySet()) {
                    if (optionItem != null) {
                        applyOption(optionItem.getValue());
                    }
                }
            }
            // Runs after the loop so that the enabled flags reflect every option in the map.
            hideDividers();
            // The background and the enabled state both follow isOrderEnable, so a disabled button
            // looks disabled and also ignores taps.
            if (companyConfig.isOrderEnable()) {
                orderCarButton.setBackgroundResource(R.drawable.order_button_selected);
            } else {
                orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
            }
            orderCarButton.setEnabled(companyConfig.isOrderEnable());
        }
    }

    /**
     * Hides the divider of the first shown row in the fixed order purpose, account center, cost
     * center, project code, remark. For example, if purpose is hidden and account center is shown,
     * only account_center_divider is hidden. If no row is shown, nothing changes.
     */
    private void hideDividers() {
        if (useCarPurposeEnabled) {
            view.findViewById(R.id.purpose_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeEnabled && accountCenterEnabled) {
            view.findViewById(R.id.account_center_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeEnabled && !accountCenterEnabled && costCenterEnabled) {
            view.findViewById(R.id.cost_center_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeEnabled && !accountCenterEnabled && !costCenterEnabled && projectCodeEnabled) {
            view.findViewById(R.id.project_code_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeEnabled && !accountCenterEnabled && !costCenterEnabled && !projectCodeEnabled && orderRemarkEnabled) {
            view.findViewById(R.id.order_remark_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Maps the option type to its row: 1 purpose, 2 account center, 3 cost center, 4 project code,
     * 5 remark. Any other type is ignored. Types 1 and 5 display getOptionDesc, while 2 to 4
     * display getOptionCode.
     */
    private void applyOption(CompanyOptionInfo value) {
        switch (value.getOptionType()) {
            case 1:
                useCarPurposeLayout.setVisibility(value.isShow()?View.VISIBLE:View.GONE);
                useCarPurposeEnabled=value.isShow();
                // Setting an empty string when the option is not required clears a "required"
                // marker left by an earlier refresh.
                if(value.isRequired()) {
                    useCarPurposeRequiredTv.setText(getResources().getString(R.string.require_filled));
                } else {
                    useCarPurposeRequiredTv.setText("");
                }
                useCarPurposeNameTv.setText(value.getOptionDesc());
                break;
            case 2:
                accountCenterLayout.setVisibility(value.isShow()?View.VISIBLE:View.GONE);
                accountCenterEnabled=value.isShow();
                if(value.isRequired()) {
                    accountCenterRequiredTv.setText(getResources().getString(R.string.require_filled));
                } else {
                    accountCenterRequiredTv.setText("");
                }
                accountCenterNameTv.setText(value.getOptionCode());
                break;
            case 3:
                costCenterLayout.setVisibility(value.isShow()?View.VISIBLE:View.GONE);
                costCenterEnabled=value.isShow();
                if(value.isRequired()) {
                    costCenterRequiredTv.setText(getResources().getString(R.string.require_filled));
                } else {
                    costCenterRequiredTv.setText("");
                }
                costCenterTv.setText(value.getOptionCode());
                break;
            case 4:
                projectCodeLayout.setVisibility(value.isShow()?View.VISIBLE:View.GONE);
                projectCodeEnabled=value.isShow();
                if(value.isRequired()) {
                    projectCodeRequiredTv.setText(getResources().getString(R.string.require_filled));
                } else {
                    projectCodeRequiredTv.setText("");
                }
                projectCodeTv.setText(value.getOptionCode());
                break;
            case 5:
                orderRemarkLayout.setVisibility(value.isShow()?View.VISIBLE:View.GONE);
                orderRemarkEnabled=value.isShow();
                if(value.isRequired()) {
                    orderRemarkRequiredTv.setText(getResources().getString(R.string.require_filled));
                } else {
                    orderRemarkRequiredTv.setText("");
                }
                orderRemarkTv.setText(value.getOptionDesc());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that DeviceUtils.isFastClick reports as too quick, so one tap does not open
        // an editor twice.
        if(DeviceUtils.isFastClick()) return;
        int id = v.getId();
        // Tapping the blank area outside the panel and tapping the close view both dismiss without
        // returning a result.
        if (id == R.id.company_option_blank_layout || id == R.id.company_option_close) {
            closeSelf();
        } else if (id == R.id.account_center) {
            // Each row asks companyConfig for the entry whose type matches the number used in
            // applyOption.
            openOptionEditor(companyConfig.getOptionInfo(2));
        } else if (id == R.id.use_car_purpose) {
            openOptionEditor(companyConfig.getOptionInfo(1));
        } else if (id == R.id.order_remark) {
            openOptionEditor(companyConfig.getOptionInfo(5));
        } else if (id == R.id.use_project_code) {
            openOptionEditor(companyConfig.getOptionInfo(4));
        } else if (id == R.id.use_cost_center) {
            openOptionEditor(companyConfig.getOptionInfo(3));
        } else if (id == R.id.company_order_car_button && pageParams != null) {
            closeSelf();
            pageParams.onResult(companyConfig);
        }
    }

    /**
     * Type 5 opens UseCarRemarkActivity with the entry under "remark". All other types open
     * CompanyOptionsMngActivity with the entry under "companyOption" plus companyId. Both use
     * request code 10522, so onActivityResult handles them the same way.
     */
    private void openOptionEditor(CompanyOptionInfo optionInfo) {
        Intent optionEditIntent = new Intent();
        if(optionInfo.getOptionType() == 5) {
            optionEditIntent.setClass(getActivity(), UseCarRemarkActivity.class);
            optionEditIntent.putExtra("remark", optionInfo);
        } else {
            optionEditIntent.setClass(getActivity(), CompanyOptionsMngActivity.class);
            optionEditIntent.putExtra("companyOption", optionInfo);
            optionEditIntent.putExtra("companyId", companyId);
        }
        startActivityForResult(optionEditIntent, 10522);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to request 10522 that carry data are applied. Cancelled or empty
        // replies leave the config unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10522 && data != null) {
            CompanyOptionInfo optionInfo = (CompanyOptionInfo) data.getSerializableExtra("companyOption");
            // The returned entry is stored in the config, and refreshOptions then redraws all
            // rows, dividers and the order button from the updated config.
            companyConfig.setOptionInfo(optionInfo);
            refreshOptions();
        }
    }
}
