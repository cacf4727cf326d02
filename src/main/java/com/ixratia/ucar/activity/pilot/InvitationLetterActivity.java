/*
 * Shows the invitations passed in the intent as swipeable pages, with a WidgetPilotLamp indicator
 * that InvitationPageChangeListener keeps in step with the pager. The list and the CityInfo come
 * from intent extras and go unchanged into InvitationLetterPageAdapter. With no invitations, only
 * the close button is wired up.
 */
package com.ixratia.ucar.activity.pilot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.WidgetPilotLamp;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfo;
import unnamed.InvitationInfo;
import unnamed.InvitationPageChangeListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.TraceAspect;

/**
 * 邀请函
 */
public class InvitationLetterActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Static description of onClick. Each click wraps it in a JoinPoint that is reported to
   * TraceAspect after the switch.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;

  static {
    Factory factory = new Factory("InvitationLetterActivity.java",
        InvitationLetterActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.ixratia.ucar.activity.pilot.InvitationLetterActivity", "android.view.View",
            "v", "", "void"), 107);
  }

  private ViewPager pager;

  private WidgetPilotLamp pilotLamp;

  private List<InvitationInfo> invitations;

  private CityInfo cityInfo;

  /**
   * Static accessor for the private indicator; callers pass the activity explicitly.
   */
  public static WidgetPilotLamp getPilotLamp(InvitationLetterActivity activity) {
    return activity.pilotLamp;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invitation_letter_layout);

    // The extra must hold a serialized list of InvitationInfo. A missing extra gives null and
    // skips the setup below.
    invitations = (ArrayList<InvitationInfo>) getIntent().getSerializableExtra("invitationList");
    cityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");

    pager = (ViewPager) findViewById(R.id.main_pager);
    pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);

    findViewById(R.id.close_layout).setOnClickListener(this);

    if (invitations != null && invitations.size() > 0) {
      int count = invitations.size();
      // 当邀请函数为1时候，隐藏指示灯
      if (count == 1) {
        pilotLamp.setVisibility(View.GONE);
      } else {
        pilotLamp.setVisibility(View.VISIBLE);
      }
      // The indicator gets one light per invitation and starts at index 0, matching the pager's
      // first page.
      pilotLamp.init(count);
      pilotLamp.applyDefaultStyle();
      pilotLamp.setSelectedIndex(0);
      pager.setAdapter(new InvitationLetterPageAdapter(context, invitations, cityInfo));
      pager.setOnPageChangeListener(new InvitationPageChangeListener(this));
    }
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    try {
      switch (v.getId()) {
        case R.id.close_layout:
          finish();
          break;
      }
    } finally {
      TraceAspect.instance();
      TraceAspect.afterExecution(joinPoint);
    }
  }
}
