/*
 * Shows a guide overlay whose title comes from the arguments and which closes when the mark layout
 * is tapped. The arguments also carry a CompanyConfig plus the account name and memberId. When the
 * view is destroyed, these decide which dialog follows. The company rules dialog opens if the
 * config's service-type rules lack code 14. Otherwise an announcement opens if tips are enabled
 * and the tip content is not empty.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;

import java.util.ArrayList;

import unnamed.AnnouncementsDialog;
import unnamed.CompanyRulesDialog;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class AccountToggleGuideFragment extends BaseFragment {

    private View view;
    private TextView guideTitleView;

    private ArrayList<Integer> mServiceTypeRulesList = new ArrayList<Integer>();
    private CompanyConfig companyConfig;
    private String companyName;
    private String companyId;

    private View markLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initViews must run before readArguments, because readArguments writes into
        // guideTitleView.
        view = inflater.inflate(Layout.fragment_accout_toggle_guide_layout,null);
        initViews();
        readArguments();
        return view;
    }

    private void initViews(){
        guideTitleView = (TextView) view.findViewById(R.id.guide_title);
        markLayout = view.findViewById(R.id.mark_layout);
        markLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSelf();
            }
        });

    }

    private void readArguments(){
        Bundle bundle =getArguments();
        if(bundle!=null) {
            // A missing or empty title keeps the text the layout already has.
            String title = (String) getArguments().get("title");
            if(!TextUtils.isEmpty(title)){
                guideTitleView.setText(title);
            }

            companyConfig =(CompanyConfig)bundle.get("companyconfig");
            companyName = (String) bundle.get("accountName");
            companyId = (String) bundle.get("memberId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without a config, no dialog is shown after the guide closes.
        if (companyConfig != null) {
            if (companyConfig.getServiceTypeRulesList() != null) {
                // When the config has no rules list, mServiceTypeRulesList stays the empty initial
                // list, so the code-14 check below opens the rules dialog.
                mServiceTypeRulesList = companyConfig.getServiceTypeRulesList();
            }
            if (!mServiceTypeRulesList.contains(Integer.parseInt("14"))) {
                CompanyRulesDialog rulesDialog = new CompanyRulesDialog();
                // The rules dialog gets the now-use-car string together with the memberId and
                // account name read from the arguments.
                rulesDialog.showCompanyRules(getActivity(), Sdk.getApplication().getResources().getString(R.string.now_use_car), companyId, companyName);
            } else if (companyConfig.isTipShow() && !TextUtils.isEmpty(companyConfig.getTipContent())) {
                AnnouncementsDialog announcementsDialog = new AnnouncementsDialog();
                announcementsDialog.showAnnouncements(getActivity(), companyConfig.getTipContent());
            }
        }
    }

}
