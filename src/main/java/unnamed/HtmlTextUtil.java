/*
 * Builds HTML font markup for coloured text, optionally bold and enlarged. It also sets a
 * TextView's alignment, and optionally caps the height of its enclosing ScrollView, once layout
 * has run. buildColoredText delegates to buildColoredHtml with needBigger false. The two alignment
 * helpers register a one-shot global layout listener, because a TextView's line count and measured
 * height are only known after layout. Each static method and each listener callback first asks
 * PatchProxy.proxy and returns early when isSupported is set.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * HTML文本处理工具类
 */
public class HtmlTextUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取染色的Html文本
     *
     * @param colorHex 染色的十六进制颜色值
     * @param text     待改变字体颜色的文本
     * @return 修改过字体颜色的Html文本
     */
    public static String buildColoredText(String colorHex, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorHex, text}, null, changeQuickRedirect, true, 5149, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return buildColoredHtml(colorHex, text, false);
    }

    /**
     * 获取染色且加粗变大的Html文本
     *
     * @param colorHex   染色的十六进制颜色值
     * @param text       待改变字体颜色的文本
     * @param needBigger 是否加粗变大
     * @return 修改过字体颜色的Html文本
     */
    public static String buildColoredHtml(String colorHex, String text, boolean needBigger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorHex, text, new Byte(needBigger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5150, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty colour falls back to this default, which then has '#' prepended like any
        // other value without one.
        String defaultColor = "FF0000";
        String result;
        if (colorHex == null || "".equals(colorHex)) {
            colorHex = defaultColor;
        }
        // Null text becomes empty, giving an empty font element rather than the literal text
        // "null".
        if (text == null) {
            text = "";
        }
        // Example: ("#333333", "Hi", false) gives <font color='#333333'>Hi</font>, while
        // ("333333", "Hi", true) gives <font color='#333333'><big><b>Hi</b></big></font>. The text
        // is concatenated unchanged, so any markup in it becomes part of the result.
        if (StringUtils2.startsWith(colorHex, '#')) {
            if (needBigger) {
                result = "<font color='" + colorHex + "'><big><b>" + text + "</b></big></font>";
            } else {
                result = "<font color='" + colorHex + "'>" + text + "</font>";
            }
        } else {
            if (needBigger) {
                result = "<font color='#" + colorHex + "'><big><b>" + text + "</b></big></font>";
            } else {
                result = "<font color='#" + colorHex + "'>" + text + "</font>";
            }
        }
        return result;
    }

    /**
     * 根据TextView内容的行数进行内容的居中方式选择
     * 一行时居中，多行时居左
     *
     * @param textView 需要对齐的文本控件
     */
    public static void alignTextByLines(final TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 5151, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deferred to a global layout callback because getLineCount reports 0 before the text has
        // been laid out.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // One line is centred both ways; two or more lines align left and stay vertically
                // centred.
                if (textView.getLineCount() >= 2) {
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
                // Removed after the first callback, so the gravity is chosen once and later text
                // changes do not re-run this.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * TextView测量高度超过388时限制ScrollView的高度
     * 根据TextView内容的行数进行内容的居中方式选择
     *
     * @param textView   需要对齐的文本控件
     * @param scrollView 包裹文本的滚动控件
     */
    public static void alignTextAndLimitHeight(final TextView textView, final ScrollView scrollView) {
        if (PatchProxy.proxy(new Object[]{textView, scrollView}, null, changeQuickRedirect, true, 5152, new Class[]{TextView.class, ScrollView.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Heights are in pixels. A measured height of 500 sets the scroll view to 388 high
                // and full width, while 300 leaves its layout params untouched.
                if (textView.getMeasuredHeight() > 388) {
                    ViewGroup.LayoutParams params2 = scrollView.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = 388;
                    scrollView.setLayoutParams(params2);
                }
                if (textView.getLineCount() >= 2) {
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
                // The scrollbar is hidden whether or not the height was capped, and the listener
                // is then removed so this runs only once.
                scrollView.setVerticalScrollBarEnabled(false);
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
}
