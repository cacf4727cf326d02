/*
 * Shows up to five company booking option rows and lets the user edit each one, working on a
 * CompanyConfig and company id taken from the launching Intent. bindOptions walks the config's
 * option map, and applyOption sets each row's visibility, text and colour while recording
 * visibility flags. updateDividers then uses those flags to hide one divider. Tapping a row opens
 * an editor activity with request code 10522, and onActivityResult writes the returned option into
 * the config and rebinds. Leaving through the title back button, or through system back when
 * deliverBackPressed returns false, hands the config back with RESULT_OK.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyOptionInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

public class CompanyOptionsActivity extends BaseActivity implements View.OnClickListener {
    //title
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout accountCenterLayout;
    private RelativeLayout useCarPurposeLayout;
    private RelativeLayout costCenterLayout;
    private RelativeLayout projectCodeLayout;
    private RelativeLayout orderRemarkLayout;

    private TextView accountCenterText;
    private TextView useCarPurposeText;
    private TextView costCenterText;
    private TextView projectCodeText;
    private TextView orderRemarkText;

    /**
     * 是否显示
     * */
    private Boolean accountCenterShow = false;
    /**
     * Flags set by applyOption from each option's isShow(), read only by updateDividers; all start
     * false so rows absent from the config count as hidden.
     */
    private Boolean useCarPurposeShow = false;
    private Boolean costCenterShow = false;
    private Boolean projectCodeShow = false;
    private Boolean orderRemarkShow = false;

    /**
     * Stays null when the Intent carries no "companyConfig" extra; in that case no rows are bound
     * and taps on option rows are ignored.
     */
    private CompanyConfig companyConfig;
    /**
     * Forwarded only to CompanyOptionsMngActivity; the remark editor does not receive it.
     */
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyoptions);
        initTitle();
        initViews();
    }

    private void initTitle() {
        backButton = (ImageView) this.findViewById(R.id.back_title);
        titleText = (TextView) this.findViewById(R.id.base_title);
        backButton.setImageResource(R.drawable.button_back);
        backButton.setOnClickListener(this);
        titleText.setText(getString(R.string.company_options));
    }

    private void initViews() {
        accountCenterLayout = (RelativeLayout) findViewById(R.id.account_center);
        useCarPurposeLayout = (RelativeLayout) findViewById(R.id.use_car_purpose);
        costCenterLayout = (RelativeLayout) findViewById(R.id.use_cost_center);
        projectCodeLayout = (RelativeLayout) findViewById(R.id.use_project_code);
        orderRemarkLayout = (RelativeLayout) findViewById(R.id.order_remark);

        accountCenterText = (TextView) findViewById(R.id.accountcenter_name_tv);
        useCarPurposeText = (TextView) findViewById(R.id.use_car_purpose_name_tv);
        costCenterText = (TextView) findViewById(R.id.cost_center_tv);
        projectCodeText = (TextView) findViewById(R.id.project_code_tv);
        orderRemarkText = (TextView) findViewById(R.id.order_remark_tv);

        accountCenterLayout.setOnClickListener(this);
        useCarPurposeLayout.setOnClickListener(this);
        costCenterLayout.setOnClickListener(this);
        projectCodeLayout.setOnClickListener(this);
        orderRemarkLayout.setOnClickListener(this);

        if (getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
            // Read after the views are looked up so that bindOptions can apply it immediately.
            companyConfig = (CompanyConfig) getIntent().getSerializableExtra("companyConfig");
        }

        bindOptions();
    }

    /**
     * Runs once at creation and again after every accepted edit; because applyOption rewrites
     * visibility, text and colour of the row it touches, rebinding refreshes rows from the current
     * config.
     */
    private void bindOptions() {
        if (companyConfig != null) {
            HashMap<Integer, CompanyOptionInfo> optionMap = companyConfig.getOptionMap();
            if (optionMap != null) {
                for (Map.Entry<Integer, CompanyOptionInfo> entry : optionMap.entrySet()) {
                    // Map iteration order does not matter, since each option type writes only its
                    // own row.
                    if (entry != null) {
                        applyOption(entry.getValue());
                    }
                }
            }
            // Called after all options are applied so the flags reflect the final visibility of
            // every row.
            updateDividers();
        }
    }

    // hides the divider of the first visible option row
    private void updateDividers() {
        // Rows are checked in the order purpose, account centre, cost centre, project code,
        // remark; e.g. purpose hidden and account centre shown hides account_center_divider and
        // leaves the others untouched.
        if (useCarPurposeShow) {
            findViewById(R.id.purpose_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeShow && accountCenterShow) {
            findViewById(R.id.account_center_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeShow && !accountCenterShow && costCenterShow) {
            findViewById(R.id.cost_center_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeShow && !accountCenterShow && !costCenterShow && projectCodeShow) {
            findViewById(R.id.project_code_divider).setVisibility(View.GONE);
        } else if (!useCarPurposeShow && !accountCenterShow && !costCenterShow && !projectCodeShow && orderRemarkShow) {
            findViewById(R.id.order_remark_divider).setVisibility(View.GONE);
        }
    }
    /**
     * Option types map to rows as 1 purpose, 2 account centre, 3 cost centre, 4 project code, 5
     * remark; any other type changes nothing. Show type 2 displays the stored value, 3 blanks the
     * text, 1 shows the required label in yellow, and any other show type leaves the text as it
     * was.
     */
    private void applyOption(CompanyOptionInfo option) {
        switch (option.getOptionType()) {
            case 1:
                useCarPurposeLayout.setVisibility(option.isShow() == true ? View.VISIBLE : View.GONE);
                useCarPurposeShow = option.isShow();
                // Colour is reset to grey first, so a row that was yellow from an earlier bind
                // turns grey again unless show type 1 applies.
                useCarPurposeText.setTextColor(getResources().getColor(R.color.color_999999));
                if (option.getOptionShowType() == 2) {
                    useCarPurposeText.setText(option.getOptionDesc());
                }else if(option.getOptionShowType() == 3) {
                    useCarPurposeText.setText("");
                }else if(option.getOptionShowType() == 1) {
                    useCarPurposeText.setText(getResources().getString(R.string.require_filled));
                    useCarPurposeText.setTextColor(getResources().getColor(R.color.base_yellow));
                }
                break;
            case 2:
                accountCenterLayout.setVisibility(option.isShow() == true ? View.VISIBLE : View.GONE);
                accountCenterShow = option.isShow();
                accountCenterText.setTextColor(getResources().getColor(R.color.color_999999));
                if (option.getOptionShowType() == 2) {
                    // Account centre, cost centre and project code display the option code,
                    // whereas purpose and remark display the description.
                    accountCenterText.setText(option.getOptionCode());
                }else if(option.getOptionShowType() == 3) {
                    accountCenterText.setText("");
                }else if(option.getOptionShowType() == 1) {
                    accountCenterText.setText(getResources().getString(R.string.require_filled));
                    accountCenterText.setTextColor(getResources().getColor(R.color.base_yellow));
                }
                break;
            case 3:
                costCenterLayout.setVisibility(option.isShow() == true ? View.VISIBLE : View.GONE);
                costCenterShow = option.isShow();
                costCenterText.setTextColor(getResources().getColor(R.color.color_999999));
                if (option.getOptionShowType() == 2) {
                    costCenterText.setText(option.getOptionCode());
                }else if(option.getOptionShowType() == 3) {
                    costCenterText.setText("");
                }else if(option.getOptionShowType() == 1) {
                    costCenterText.setText(getResources().getString(R.string.require_filled));
                    costCenterText.setTextColor(getResources().getColor(R.color.base_yellow));
                }
                break;
            case 4:
                projectCodeLayout.setVisibility(option.isShow() == true ? View.VISIBLE : View.GONE);
                projectCodeShow = option.isShow();
                projectCodeText.setTextColor(getResources().getColor(R.color.color_999999));
                if (option.getOptionShowType() == 2) {
                    projectCodeText.setText(option.getOptionCode());
                }else if(option.getOptionShowType() == 3) {
                    projectCodeText.setText("");
                }else if(option.getOptionShowType() == 1) {
                    projectCodeText.setText(getResources().getString(R.string.require_filled));
                    projectCodeText.setTextColor(getResources().getColor(R.color.base_yellow));
                }
                break;
            case 5:
                orderRemarkLayout.setVisibility(option.isShow() == true ? View.VISIBLE : View.GONE);
                orderRemarkShow = option.isShow();
                orderRemarkText.setTextColor(getResources().getColor(R.color.color_999999));
                if (option.getOptionShowType() == 2) {
                    orderRemarkText.setText(option.getOptionDesc());
                }else if(option.getOptionShowType() == 3) {
                    orderRemarkText.setText("");
                }else if(option.getOptionShowType() == 1) {
                    orderRemarkText.setText(getResources().getString(R.string.require_filled));
                    orderRemarkText.setTextColor(getResources().getColor(R.color.base_yellow));
                }
                break;
        }
    }

    /**
     * Returns the config object including every edit merged in by onActivityResult; the caller
     * receives it under "companyConfig".
     */
    public void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("companyConfig", companyConfig);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored whenever DeviceUtils.isFastClick() returns true.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            if (id == R.id.back_title) {
                saveAndFinish();
            } else if (companyConfig == null) {
                // without a config there is no option to edit
            } else if (id == R.id.account_center) {
                // The view-to-type mapping here matches the type numbers used in applyOption.
                openOptionEditor(companyConfig.getOptionInfo(2));
            } else if (id == R.id.use_car_purpose) {
                openOptionEditor(companyConfig.getOptionInfo(1));
            } else if (id == R.id.order_remark) {
                openOptionEditor(companyConfig.getOptionInfo(5));
            } else if (id == R.id.use_project_code) {
                openOptionEditor(companyConfig.getOptionInfo(4));
            } else if (id == R.id.use_cost_center) {
                openOptionEditor(companyConfig.getOptionInfo(3));
            }
        }
    }

    /**
     * Type 5 opens UseCarRemarkActivity with the option under "remark"; every other type opens
     * CompanyOptionsMngActivity with "companyOption" plus the company id. Both share request code
     * 10522, and the remark editor returns its result under "companyOption", so one result handler
     * serves all of them.
     */
    private void openOptionEditor(CompanyOptionInfo cOption) {
        Intent intent = new Intent();
        if (cOption.getOptionType() == 5) {
            intent.setClass(this, UseCarRemarkActivity.class);
            intent.putExtra("remark", cOption);
        } else {
            intent.setClass(this, CompanyOptionsMngActivity.class);
            intent.putExtra("companyOption", cOption);
            intent.putExtra("companyId", companyId);
        }
        startActivityForResult(intent, 10522);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the config unchanged.
        if (resultCode == RESULT_OK && requestCode == 10522 && data != null) {
            CompanyOptionInfo cOption = (CompanyOptionInfo) data.getSerializableExtra("companyOption");
            // The returned option replaces the config's entry before rebinding, so the row shows
            // the edited value.
            companyConfig.setOptionInfo(cOption);
            bindOptions();
        }
    }

    @Override
    public void onBackPressed() {
        // System back saves only when deliverBackPressed returns false.
        if (!deliverBackPressed()) {
            saveAndFinish();
        }
    }

    @Override
    public int[] setFragmentContainerIds() {
        // Gives BaseActivity base_extra_layout as the single fragment container id.
        return new int[] { R.id.base_extra_layout };
    }
}
