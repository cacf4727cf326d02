/*
 * Shows the family-account introduction screen with two tappable views, both of which delegate to
 * the host FamilyAccoutActivity. One opens the add-account flow. The other opens a web page titled
 * with the family_account string, at the introduction URL taken from the activity's family
 * account. Both taps do nothing when the fragment is detached or hosted by another activity. The
 * second also does nothing until the activity holds a family account.
 */
package com.lorvalix.utcar.usercenter.familyaccout.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;

import com.ixratia.ucar.pilot.R;

public class FamilyAccoutIntroFragment extends BaseFragment {

    public static final FamilyAccoutIntroFragment newInstance() {

        FamilyAccoutIntroFragment fragment = new FamilyAccoutIntroFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_family_account_introduce_layout,null);

        // The view is passed in explicitly, since this fragment keeps no field for it.
        bindClickListeners(view);

        return view;
    }

    /**
     * 绑定点击事件
     */
    private void  bindClickListeners(final View view) {
        view.findViewById(R.id.family_account_open_for_him_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check makes the cast safe to perform; a null activity also fails
                // instanceof, so the explicit null test only short-circuits earlier.
                if(getActivity() != null && getActivity() instanceof FamilyAccoutActivity){
                    ((FamilyAccoutActivity) getActivity()).openAddAccount();
                }
            }
        });

        ((TextView)view.findViewById(R.id.family_account_what_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFamilyAccount is checked for null because the URL is read from it; without an
                // account, the tap is ignored.
                if(getActivity() != null && getActivity() instanceof FamilyAccoutActivity
                        && ((FamilyAccoutActivity) getActivity()).getFamilyAccount() != null){
                    ((FamilyAccoutActivity) getActivity()).openWebPage(getActivity().getString(R.string.family_account),
                            ((FamilyAccoutActivity) getActivity()).getFamilyAccount().getFamilyAccountIntroductionUrl());
                }

            }
        });
    }
}
