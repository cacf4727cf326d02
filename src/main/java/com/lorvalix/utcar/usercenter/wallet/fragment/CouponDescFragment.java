/*
 * Shows the coupon usage notes as a dialog. onCreateView inflates the layout, shows a back icon
 * that dismisses the dialog, sets the title, then appends one text row for each string that
 * BaseDataConfig returns as coupon usages.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseDialogFragment;

import unnamed.BaseDataConfig;
import com.ixratia.ucar.pilot.R;

/**
 * 描述: 代金卷使用说明
 * @package_name com.lorvalix.utcar.usercenter.wallet.fragment
 */
public class CouponDescFragment extends BaseDialogFragment{
    /**
     * Root of the inflated layout; addDescItems looks up its container here, so it must be set
     * before that call.
     */
    private View view;
    
    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout_ attributes are not resolved
        // against any container.
        view = inflater.inflate(R.layout.coupon_desc_fragment, null);
        
        ImageView back_title = (ImageView)view.findViewById(R.id.back_title);
        back_title.setVisibility(View.VISIBLE);
        back_title.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Closes the dialog even if the host's state has already been saved, instead of
                // throwing.
                dismissAllowingStateLoss();
            }
        });
        
        String[] coupon_usages = BaseDataConfig.getInstance().getCouponUsages();

        TextView base_title = (TextView)view.findViewById(R.id.base_title);
        base_title.setText("代金券使用说明");
        
        addDescItems(coupon_usages);
        
        // A click listener makes the content area take taps itself, so they do not pass through to
        // views behind it.
        view.findViewById(R.id.base_content_).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 消费内容区域的点击事件
            }
        });
        
        return view;
    }
    
    /**
     * addDescItems:添加说明文字
     * 
     * @param coupon_usages
     */
    private void addDescItems(String[] coupon_usages) {
        LinearLayout add_desc_layout = (LinearLayout)view.findViewById(R.id.add_desc_layout);
        // A null or empty array adds no rows. Otherwise rows follow array order: three strings
        // give three fresh coupon_tips_desc_item rows, each showing one string in coupon_desc_tx.
        if (coupon_usages != null && coupon_usages.length > 0) {
            for (int i = 0; i < coupon_usages.length; i++) {
                String desc = coupon_usages[i];
                LinearLayout layout = (LinearLayout)View.inflate(getActivity(),
                        R.layout.coupon_tips_desc_item, null);
                TextView text = (TextView)layout.findViewById(R.id.coupon_desc_tx);
                text.setText(desc);
                add_desc_layout.addView(layout);
            }
        }
    }
}
