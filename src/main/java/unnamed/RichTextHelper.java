/*
 * Turns server text into styled text. highlightText tints a price and a countdown value inside a
 * plain string. joinHtmlParts strips backslashes from each part, expands $-delimited JSON color
 * tags through parseColorTags, concatenates the parts and parses the result with Html.fromHtml.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

public class RichTextHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SpannableStringBuilder highlightText(Context context, String orgText, int price, float countTime) {
        Object[] objArr = {context, orgText, Integer.valueOf(price), Float.valueOf(countTime)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14728, new Class[]{Context.class, String.class, Integer.TYPE, Float.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        if (orgText == null || orgText.length() == 0) {
            return new SpannableStringBuilder();
        }
        String priceStr = String.valueOf(price);
        // The float is formatted by String.valueOf, so 30f becomes "30.0" and text reading "30s"
        // gets no highlight.
        String countTimeStr = String.valueOf(countTime);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(orgText);
        String tempStr = spannableStringBuilder.toString();
        if (!TextUtils.isEmpty(spannableStringBuilder) && context != null && context.getResources() != null) {
            // The first match of the countdown and the last match of the price are tinted, and a
            // null context or resources leaves the text plain. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text later inserted at either edge is not tinted.
            if (tempStr.contains(countTimeStr)) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_dbac6f)), tempStr.indexOf(countTimeStr), tempStr.indexOf(countTimeStr) + countTimeStr.length(), 33);
            }
            if (tempStr.contains(priceStr)) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_dbac6f)), tempStr.lastIndexOf(priceStr), tempStr.lastIndexOf(priceStr) + priceStr.length(), 33);
            }
        }
        return spannableStringBuilder;
    }
    public static CharSequence joinHtmlParts(List<String> tagParts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagParts}, null, changeQuickRedirect, true, 14730, new Class[]{List.class}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        StringBuffer sb = new StringBuffer();
        int size = tagParts.size();
        for (int i = 0; i < size; i++) {
            // The regex matches one literal backslash, so every backslash is removed before tags
            // are parsed; tagParts and its elements must be non-null.
            sb.append(parseColorTags(tagParts.get(i).toString().replaceAll("\\\\", "")));
        }
        return Html.fromHtml(sb.toString());
    }
    public static String parseColorTags(String tagText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagText}, null, changeQuickRedirect, true, 14731, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (tagText != null) {
                if (!tagText.equals("")) {
                    if (tagText.contains("$")) {
                        // Limit -1 keeps trailing empty pieces, so a text ending in "$" still gets
                        // that dollar back below.
                        String[] myspan = tagText.split("\\$", -1);
                        StringBuffer sb = new StringBuffer();
                        int length = myspan.length;
                        for (int i = 0; i < length; i++) {
                            String str = myspan[i];
                            // A piece containing "{" is read as JSON from its first "{" to its
                            // first "}". Its color and content become colored HTML, followed by
                            // the rest of the piece, while any text before "{" and the opening "$"
                            // are dropped. For example, Pay ${"color":"#f00","content":"5"} now
                            // yields "Pay ", colored 5, then " now".
                            if (!str.equals("") && str.contains("{")) {
                                int start = str.indexOf("{");
                                int end = str.indexOf("}") + 1;
                                JSONObject jsonObject = new JSONObject(str.substring(start, end));
                                sb.append(HtmlTextUtil.buildColoredText(jsonObject.optString("color"), jsonObject.optString("content")) + str.substring(end, str.length()));
                            } else {
                                // Pieces without a tag get their splitting "$" back, except the
                                // first, which had none.
                                sb.append(i > 0 ? "$" + str : str);
                            }
                        }
                        // Newlines become <br /> only on this tagged path; text without "$" is
                        // returned unchanged.
                        return sb.toString().replaceAll("\\n", "<br />");
                    }
                    return tagText;
                }
            }
            return tagText;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
