/*
 * Clickable text span that, when tapped, clears the TextView tap highlight, calls the supplied
 * ClickCallback, and then hands a prebuilt AspectJ join point to ClickEventTracker.
 * updateDrawState draws the span in the color_dbac6f resource color with no underline. The join
 * point's static part is built once in the static initializer and reused on every click.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClickSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; onClick then only clears the highlight and tracks the click.
     */
    private ClickCallback callback;

    /**
     * Used only to resolve color resources for drawing and for the highlight.
     */
    private Context context;

    public interface ClickCallback {
        void onLinkClick();
    }

    public ClickSpan(Context context, ClickCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4988, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The join point is built before the try, so the finally block always has one to pass on.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            removeHighlight(view);
            if (callback != null) {
                callback.onLinkClick();
            }
        } finally {
            // Runs in finally, so the click is tracked even if the callback throws.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 4989, new Class[]{TextPaint.class},
                void.class).isSupported) {
            return;
        }
        super.updateDrawState(ds);
        // Overrides the link color that super.updateDrawState just applied.
        ds.setColor(context.getResources().getColor(R.color.color_dbac6f));
        ds.setUnderlineText(false);
    }

    private void removeHighlight(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4990, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Setting a transparent highlight on the hosting TextView stops the tap from leaving a
        // colored background behind the span.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(
                    context.getResources().getColor(android.R.color.transparent));
        }
    }

    // 点击埋点切面使用的连接点静态信息
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // This block comes after the onClickStaticPart field declaration. Its null initializer
        // therefore runs first, and this assignment is not overwritten by it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4991, new Class[0], void.class).isSupported) {
            return;
        }
        Factory factory = new Factory("ClickTextView.java", ClickSpan.class);
        // Builds the static method-execution signature for onClick(View) that each click's join
        // point refers to.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.ClickTextView", "android.view.View", "view", "", "void"), 26);
    }
}
