package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styles parts of a text in place: one range in a colour and one range in a text size.
 */
public class BufferedTextUtils {

    /**
     * Colours [colorStart, colorEnd) and sets [sizeStart, sizeEnd) to sizePx pixels; returns the
     * same builder.
     */
    public static SpannableStringBuilder applyColorAndSize(int colorStart, int colorEnd, int sizeStart, int sizeEnd,
                                                           int color, int sizePx, SpannableStringBuilder builder) {
        builder.setSpan(new ForegroundColorSpan(color), colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(sizePx), sizeStart, sizeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
