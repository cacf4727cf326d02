/*
 * Builds styled text for display. highlightValues colors one price and one integer inside a
 * sentence with the same color resource. toHtmlWithColorTags turns $-separated JSON segments into
 * markup from HtmlTextUtil.buildColoredText and turns newlines into HTML breaks. Both methods are
 * static and share only the redirect hook.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * 文字处理工具类
 */

public class ColorTextUtils {
    /**
     * Redirect hook passed to each PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 凸显高亮数字文字
     *
     * @param context 上下文环境对象
     * @param text    原始的文字
     * @param number  普通数字
     * @param price   价格数字
     * @return Span文字
     */
    public static SpannableStringBuilder highlightValues(Context context, String text, int number, float price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(number), new Float(price)}, null, changeQuickRedirect, true, 10901, new Class[]{Context.class, String.class, Integer.TYPE, Float.TYPE}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Null or empty text yields a new empty builder, never null.
        if (text != null && text.length() != 0) {
            String sNumber = String.valueOf(number);
            // String.valueOf(float) always prints a decimal part, so price 12f becomes "12.0"; a
            // text that shows only "12" gets no price highlight.
            String sPrice = String.valueOf(price);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            String gozo = builder.toString();
            // Without a context or resources, the builder is returned with no spans.
            if (!TextUtils.isEmpty(builder) && context != null && context.getResources() != null) {
                // indexOf colors only the first occurrence of the price.
                if (gozo.contains(sPrice)) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_abnormal)),
                            gozo.indexOf(sPrice), gozo.indexOf(sPrice) + sPrice.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }//标记高亮
                // lastIndexOf colors the last occurrence of the number, which may fall inside the
                // price: in "5 orders earn 5.0" with number 5, the match is at index 14, the first
                // digit of "5.0".
                if (gozo.contains(sNumber)) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_abnormal)),
                            gozo.lastIndexOf(sNumber), gozo.lastIndexOf(sNumber) + sNumber.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }//标记高亮
            }
            return builder;
        } else {
            return new SpannableStringBuilder();
        }
    }

    /**
     * Replaces each $-separated {"color":...,"content":...} segment with colored text
     * and every newline with an HTML line break; returns "" if a segment can't be parsed.
     *
     * @param text The original text.
     */
    public static String toHtmlWithColorTags(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 10904, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null, empty and $-free input is returned as is, including null.
        if (text == null || text.equals("") || !text.contains("$"))
            return text;

        String[] partOfText = null;
        try {
            // A '$' that starts no coloured part is kept below.
            partOfText = text.split("\\$", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        StringBuffer htmlText = new StringBuffer();
        for (int i = 0; i < partOfText.length; i++) {
            String str = partOfText[i];
            if (!str.equals("") && str.contains("{")) {
                int firstPonit = str.indexOf("{");
                // The first '}' ends the JSON; a missing or nested brace makes parsing throw, so
                // the whole result becomes "".
                int lastPonit = str.indexOf("}");
                try {
                    // Any text between the '$' and the '{' is dropped, because parsing starts at
                    // the brace.
                    JSONObject json = new JSONObject(str.substring(firstPonit, lastPonit + 1));
                    String color = json.optString("color");
                    String content = json.optString("content");
                    // Text after the closing brace is kept as plain text. The separating '$' is
                    // not re-added for colored pieces.
                    String end = str.substring(lastPonit + 1, str.length());
                    htmlText.append(HtmlTextUtil.buildColoredText(color, content) + end);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }
            } else {
                // Plain pieces after the first get their '$' back, so "a$b" comes out as "a$b" and
                // "a$" as "a$", since the -1 split limit keeps the trailing empty piece.
                htmlText.append(i > 0 ? "$" + str : str);
            }
        }
        String resultText = htmlText.toString();
        // The regex \n matches the newline character itself, so each line break becomes <br />.
        resultText = resultText.replaceAll("\\n", "<br />");

        return resultText;
    }

}
