/*
 * Screen shown after a failed recharge, with a back icon and a recharge-again button that both
 * close the screen through onBackPressed. Each click is traced: a join point is built from a
 * static description plus the target and view, and handed to TraceAspect after the click is
 * handled.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.TraceAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RechargeFailedActivity extends BaseActivity implements
        View.OnClickListener {
    TextView rerechargeButton;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_failed_layout);
        initTitle(R.string.myuser_recharge_failed_title);

        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        rerechargeButton = (TextView) findViewById(R.id.rerecharge);
        rerechargeButton.setOnClickListener(this);
    }

    /**
     * Built once when the class loads, describing onClick by name, declaring class, parameter type
     * and return type; each click adds only the target and the clicked view.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;
    static {
        Factory factory = new Factory("RechargeFailedActivity.java", RechargeFailedActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.RechargeFailedActivity", "android.view.View", "v", "", "void"), 48);
    }

    public void onClick(View v) {
		/* run code with behavior tracing - start */
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // The trace call sits in finally, so it runs even if the switch throws.
        try {
		/* run code with behavior tracing - invoke */
            switch (v.getId()) {
                case R.id.back_title:
                    onBackPressed();
                    break;
                // Retrying starts no new recharge here; like back, it returns to the previous
                // screen.
                case R.id.rerecharge:
                    onBackPressed();
                    break;
            }
        } finally {
		/* run code with behavior tracing - end */
            TraceAspect.getInstance();
            TraceAspect.trace(joinPoint);
        }
    }
}
