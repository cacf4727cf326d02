/*
 * Shows a page that lists the order numbers which failed, with a tip text above them, and closes
 * itself when the OK view is tapped. onCreateView inflates the layout and passes it to init, which
 * reads the tip and the list of numbers from the fragment arguments. init then adds one TextView
 * with a leading icon for each number. A tap on OK closes the page and passes null to pageParams
 * when it is set. Each click is wrapped in a join point, and ClickEventTracker records it in a
 * finally block, so the click is tracked even if the handler throws.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.HtmlTextUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultiFaileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each method first asks PatchProxy whether the patch held here handles the call; when
     * isSupported is true, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11563, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11564, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_multi_faile, container, false);
        init(root);
        return root;
    }

    private void init(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 11565, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        root.findViewById(R.id.tv_ok).setOnClickListener(this);
        TextView tv_tips = root.findViewById(R.id.tv_tips);
        LinearLayout ll_content = root.findViewById(R.id.ll_content);
        // Clears any children the layout already has, so the list holds only the numbers added
        // below.
        ll_content.removeAllViews();
        Bundle data = getArguments();
        // Without arguments there is nothing to show, so the page closes itself and the list stays
        // empty.
        if (data == null) {
            closeSelf();
            return;
        }
        tv_tips.setText(data.getString("FAILE_TIPS"));
        // Runs after setText so it works on the new tip text.
        HtmlTextUtil.alignTextByLines(tv_tips);
        ArrayList<String> orderNos = data.getStringArrayList("FAILE_ORDEERS");
        // A missing list leaves the container empty while the tip is still shown.
        if (orderNos != null) {
            for (String orderNo : orderNos) {
                TextView textView = new TextView(getContext());
                textView.setText(orderNo);
                textView.setTextColor(getResources().getColor(R.color.color_c4c4c4));
                // The dimension is read as pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
                // second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
                textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dd_dimen_10px));
                Drawable img = getResources().getDrawable(R.drawable.icon_creat_multi_order_faile_info);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size.
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                textView.setCompoundDrawables(img, null, null, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_content.addView(textView, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11566, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the handler runs so the finally block can hand it to the
        // tracker on every path.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {

            if (v.getId() == R.id.tv_ok) {
                closeSelf();
                // pageParams is checked because it can be null here; the callback receives null,
                // so it learns only that OK was tapped.
                if (pageParams != null) {
                    pageParams.onResult(null);
                }
            }

        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }

    }
    static {
        // Runs when the class loads, so ajc$tjp_0 exists before any onClick builds a join point
        // from it.
        ajc$preClinit();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    // Builds the static join point used to track onClick
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 11567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("MultiFaileFragment.java", MultiFaileFragment.class);
        MultiFaileFragment.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.MultiFaileFragment", "android.view.View", "v", "", "void"), 69);
    }
}
