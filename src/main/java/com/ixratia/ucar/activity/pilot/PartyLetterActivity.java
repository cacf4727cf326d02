/*
 * Shows party invitations as swipeable pages with a position indicator. onCreate reads the intent
 * flags and sends an invitation request without the loading indicator, narrowed to one partyId
 * when opened from an invitation. InvitationCallback receives the activity; showParties then
 * builds the pager from partyList and resets the indicator.
 */
package com.ixratia.ucar.activity.pilot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.WidgetPilotLamp;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.CityInfo;
import unnamed.InvitationCallback;
import unnamed.InvitationPageChangeListener;
import unnamed.PartyInvitationRequest;
import unnamed.PartyItem;

public class PartyLetterActivity extends BaseActivity implements View.OnClickListener {

    // 轮播切换
    private ViewPager viewPager;
    private WidgetPilotLamp pilotLamp;
    /**
     * Public so that code outside this class can fill it before calling showParties.
     */
    public ArrayList<PartyItem> partyList = new ArrayList<PartyItem>(2);
    private boolean fromInvitation;

    public String partyInvitationId;

    private CityInfo cityInfo;

    public static WidgetPilotLamp getPilotLamp(PartyLetterActivity activity) {
        return activity.pilotLamp;
    }

    /**
     * Does nothing for an empty list. A single party hides the indicator. The indicator is sized,
     * reset and set to page 0 before the adapter is attached, so it matches the first page; later
     * page changes go through InvitationPageChangeListener.
     */
    public static void showParties(PartyLetterActivity activity) {
        if (activity.partyList != null && activity.partyList.size() > 0) {
            int size = activity.partyList.size();
            if (size == 1) {
                activity.pilotLamp.setVisibility(View.GONE);
            } else {
                activity.pilotLamp.setVisibility(View.VISIBLE);
            }
            activity.pilotLamp.init(size);
            activity.pilotLamp.reset();
            activity.pilotLamp.selectPosition(0);
            activity.viewPager.setAdapter(new PartyLetterPageAdapter(activity.context, activity.partyList, activity.cityInfo));
            activity.viewPager.setOnPageChangeListener(new InvitationPageChangeListener(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_letter_layout);

        // The app's configured city is passed to every page adapter created by showParties.
        cityInfo = PilotApp.getApplication().pilotConfig;

        viewPager = (ViewPager) findViewById(R.id.main_pager);
        pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);

        findViewById(R.id.close_layout).setOnClickListener(this);

        fromInvitation = getIntent().getBooleanExtra("isFromInvitation", false);
        partyInvitationId = getIntent().getStringExtra("partyInvitationId");
        
        PartyInvitationRequest request = new PartyInvitationRequest(context);
        request.showLoading = false;
        
        if(fromInvitation) {

            // Clears any default parameters so only the invitation's partyId is sent.
            request.params.clear();
            request.params.put("partyId", partyInvitationId);
        }
        
        request.send(new InvitationCallback(this, request));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close_layout:
            finish();
            break;
        default:
            break;
        }
    }
}
