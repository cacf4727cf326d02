package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具类: the app's string rules (empty and equal checks, input checks, masking of phone
 * numbers, money and coordinate formats) and the styling of the texts the server sends. A server
 * text may hold coloured parts written as {@code ${"color":"dbac6f","content":"12"}} and
 * highlighted parts written in braces, e.g. {@code 司机{3}分钟后到达}.
 * Several screens call the same rule by different names; each name below says which rule it is.
 */
public class StringUtils2 {

    /** The app's highlight colour (#dbac6f), used for the parts of a text in braces. */
    private static final int HIGHLIGHT_COLOR = 0xFFDBAC6F;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private static final Pattern ID_CARD_TEXT = Pattern.compile("^[0-9Xx]*$");

    private static final Pattern CERTIFICATE_TEXT = Pattern.compile("^[0-9A-Za-z]*$");

    /** Chinese characters, letters, the middle dot of foreign names and spaces. */
    private static final Pattern COMMON_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·•. ]*$");

    private static final Pattern CHINESE_OR_SPACE = Pattern.compile("[\\u4e00-\\u9fa5\\s]");

    /** Names longer than this are cut and end with "...". */
    private static final int NAME_LENGTH = 4;

    protected StringUtils2() {
    }

    // ---- empty and equal -------------------------------------------------------------------

    /**
     * Null or of length 0.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * Equal, where two nulls are equal.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equals(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean isEquals(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean areEqual(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean isSame(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean equalsText(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean isUnchanged(String original, String current) {
        return isEqual(original, current);
    }

    public static boolean matches(String first, String second) {
        return isEqual(first, second);
    }

    public static boolean isSamePackage(String first, String second) {
        return isEqual(first, second);
    }

    /**
     * Whether two city names name the same city: one holds the other, so "北京" and "北京市"
     * match. Empty names match nothing.
     */
    public static boolean isSameCity(String first, String second) {
        if (isEmpty(first) || isEmpty(second)) {
            return false;
        }
        return first.contains(second) || second.contains(first);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static boolean startsWith(String text, char first) {
        return text != null && text.length() > 0 && text.charAt(0) == first;
    }

    /**
     * How often part occurs in text, counting occurrences that do not overlap.
     */
    public static int countOccurrences(String text, String part) {
        if (isEmpty(text) || isEmpty(part)) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }

    // ---- null as empty, input cleaning -------------------------------------------------------

    /**
     * The text, or "" for null.
     */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return orEmpty(text);
    }

    public static String nonNullText(String text) {
        return orEmpty(text);
    }

    /**
     * Typed text as it is sent: emoji and other characters outside the basic plane removed and
     * the ends trimmed; "" for null.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isSurrogate(c) && !isEmojiSymbol(c)) {
                builder.append(c);
            }
        }
        return builder.toString().trim();
    }

    public static String normalize(String text) {
        return sanitize(text);
    }

    public static String filterInput(String text) {
        return sanitize(text);
    }

    public static String trimText(String text) {
        return sanitize(text);
    }

    public static String encode(String text) {
        return sanitize(text);
    }

    // ---- input checks ------------------------------------------------------------------------

    /**
     * Whether the text holds an emoji (a character outside the basic plane, or a symbol of the
     * dingbat and miscellaneous symbol blocks).
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || isEmojiSymbol(c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiSymbol(char c) {
        return (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F || c == 0x200D;
    }

    public static boolean containsSpace(String text) {
        return text != null && text.contains(" ");
    }

    /**
     * Whether a password holds a Chinese character or white space, which passwords may not.
     */
    public static boolean containsChineseOrSpace(String text) {
        return text != null && CHINESE_OR_SPACE.matcher(text).find();
    }

    /**
     * Whether a name holds a character other than Chinese characters, letters, spaces and the
     * middle dot.
     */
    public static boolean containsUncommonChar(String name) {
        return name != null && !COMMON_NAME.matcher(name).matches();
    }

    public static boolean hasInvalidChars(String name) {
        return containsUncommonChar(name);
    }

    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    /**
     * A bank account number: digits only.
     */
    public static boolean isValidBankAccount(String account) {
        return isNumeric(account);
    }

    /**
     * Text typed into an ID card number field: digits and X only.
     */
    public static boolean isIdCardText(String text) {
        return text != null && ID_CARD_TEXT.matcher(text).matches();
    }

    /**
     * Text typed into another certificate's number field: digits and letters only.
     */
    public static boolean isCertificateText(String text) {
        return text != null && CERTIFICATE_TEXT.matcher(text).matches();
    }

    /**
     * Text typed into a number field: digits and letters only (so that no emoji or symbols
     * come in through the keyboard or a paste).
     */
    public static boolean isValidInput(String text) {
        return isCertificateText(text);
    }

    // ---- phone numbers and names -------------------------------------------------------------

    /**
     * A phone number with its middle digits hidden: "13812345678" becomes "138****5678".
     * Numbers of fewer than 8 characters are shown as they are.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return orEmpty(phone);
        }
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - 4)).toString();
    }

    public static String maskMobile(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhoneNumber(String phone) {
        return maskPhone(phone);
    }

    public static String formatMobile(String phone) {
        return maskPhone(phone);
    }

    /**
     * A phone number with all but its last four digits hidden: "13812345678" becomes
     * "*******5678".
     */
    public static String maskMobileStrict(String phone) {
        if (phone == null || phone.length() <= 4) {
            return orEmpty(phone);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - 4)).toString();
    }

    /**
     * A name as it fits a line: names longer than four characters are cut to four and end with
     * "...".
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > NAME_LENGTH ? name.substring(0, NAME_LENGTH) + "..." : name;
    }

    // ---- money and coordinates ---------------------------------------------------------------

    /**
     * An amount of money rounded to the fen, without trailing zeros: 12.5 gives "12.5", 12.0
     * gives "12", 0.125 gives "0.13".
     */
    public static String formatMoney(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    public static String formatPrice(double amount) {
        return formatMoney(amount);
    }

    public static String formatDecimal(double amount) {
        return formatMoney(amount);
    }

    public static String formatDisplayAmount(double amount) {
        return formatMoney(amount);
    }

    public static String remainingAmount(double amount) {
        return formatMoney(amount);
    }

    /**
     * A fee sent as text, as it is shown: "¥" and the amount; "" for an empty fee.
     */
    public static String formatFee(String fee) {
        if (isBlank(fee)) {
            return "";
        }
        try {
            return "¥" + formatMoney(Double.parseDouble(fee.trim()));
        } catch (NumberFormatException e) {
            return fee;
        }
    }

    /**
     * A latitude or longitude as the server takes it: six decimals ("116.4" gives
     * "116.400000"). Text that is no number is given back as it is ("" for null).
     */
    public static String formatCoordinate(String coordinate) {
        if (isBlank(coordinate)) {
            return orEmpty(coordinate);
        }
        try {
            return new BigDecimal(coordinate.trim()).setScale(6, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return coordinate;
        }
    }

    public static String toCoordinate(String coordinate) {
        return formatCoordinate(coordinate);
    }

    public static String parseCoordinate(String coordinate) {
        return formatCoordinate(coordinate);
    }

    // ---- styled server texts -----------------------------------------------------------------

    /**
     * A server text with its coloured parts ({@code ${"color":..,"content":..}}) in their colours
     * and its line breaks kept; "" for null.
     */
    public static CharSequence format(String text) {
        return format(text, false);
    }

    /**
     * As {@link #format(String)}; with bigger true the coloured parts are also big and bold.
     */
    public static CharSequence format(String text, boolean bigger) {
        if (isEmpty(text)) {
            return "";
        }
        if (!text.contains("$")) {
            return text;
        }
        StringBuilder html = new StringBuilder();
        String[] parts = text.split("\\$", -1);
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int start = part.indexOf('{');
            int end = part.indexOf('}');
            if (start >= 0 && end > start) {
                try {
                    org.json.JSONObject json = new org.json.JSONObject(part.substring(start, end + 1));
                    html.append(HtmlTextUtil.buildColoredHtml(json.optString("color"), json.optString("content"), bigger));
                    html.append(part.substring(end + 1));
                    continue;
                } catch (org.json.JSONException e) {
                    // not a coloured part: kept as text
                }
            }
            if (i > 0) {
                html.append('$');
            }
            html.append(part);
        }
        return Html.fromHtml(html.toString().replace("\n", "<br />"));
    }

    public static CharSequence formatText(String text) {
        return format(text);
    }

    public static CharSequence formatText(String text, boolean bigger) {
        return format(text, bigger);
    }

    /**
     * The plain text of a server text (its coloured parts without their colours); "" for null.
     */
    public static String toDisplayText(String text) {
        return format(text).toString();
    }

    public static SpannableStringBuilder toDisplayText(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static CharSequence toDisplayText(String text, boolean bigger) {
        return format(text, bigger);
    }

    public static CharSequence formatDesc(String text) {
        return format(text);
    }

    public static CharSequence formatDescText(String text) {
        return format(text);
    }

    public static CharSequence formatEstimate(String text) {
        return format(text);
    }

    public static CharSequence formatMessage(String text) {
        return format(text);
    }

    public static CharSequence toMessageText(String text) {
        return format(text);
    }

    public static CharSequence parseGrabStatus(String text) {
        return format(text);
    }

    public static CharSequence parseFailureStatus(String text) {
        return format(text);
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(orEmpty(html));
    }

    /**
     * A server text with the parts in braces highlighted and the braces removed:
     * "司机{3}分钟后到达" shows "司机3分钟后到达" with "3" highlighted.
     */
    public static SpannableStringBuilder highlightBraces(String text, Context context) {
        return colorBraces(text, 0, HIGHLIGHT_COLOR);
    }

    public static SpannableStringBuilder formatWithContext(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static SpannableStringBuilder toStyledText(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static SpannableStringBuilder buildSpannable(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static SpannableStringBuilder toSpannable(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static SpannableStringBuilder formatRemainDesc(String text, Context context) {
        return highlightBraces(text, context);
    }

    public static SpannableStringBuilder formatRemark(String text, Context context) {
        return highlightBraces(text, context);
    }

    /**
     * As {@link #highlightBraces}, with the parts in braces in the given colour (hex digits,
     * e.g. "78472C").
     */
    public static SpannableStringBuilder colorText(String text, String colorHex) {
        return colorBraces(text, 0, parseColor(colorHex));
    }

    /**
     * The text in the first colour, and its parts in braces in the following colours in turn
     * (the last one for any further parts); the colours are hex digits, e.g. "dbac6f".
     */
    public static SpannableStringBuilder colorize(String text, String[] colorHexes) {
        int[] partColors = new int[colorHexes.length - 1];
        for (int i = 1; i < colorHexes.length; i++) {
            partColors[i - 1] = parseColor(colorHexes[i]);
        }
        return colorBraces(text, parseColor(colorHexes[0]), partColors);
    }

    public static SpannableStringBuilder setColorSpan(SpannableStringBuilder builder, int color, int start, int end) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setForegroundColor(SpannableStringBuilder builder, int color, int start, int end) {
        return setColorSpan(builder, color, start, end);
    }

    /**
     * The text with its braces removed, the text outside them in textColor (0: the view's own
     * colour) and the parts in them in partColors in turn (the last one for any further parts).
     */
    private static SpannableStringBuilder colorBraces(String text, int textColor, int... partColors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isEmpty(text)) {
            return builder;
        }
        int part = 0;
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('{', index);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            if (close < 0) {
                appendColored(builder, text.substring(index), textColor);
                break;
            }
            appendColored(builder, text.substring(index, open), textColor);
            appendColored(builder, text.substring(open + 1, close), partColors.length == 0 ? textColor : partColors[Math.min(part, partColors.length - 1)]);
            part++;
            index = close + 1;
        }
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        if (color != 0 && text.length() > 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int parseColor(String colorHex) {
        try {
            return Color.parseColor(startsWith(colorHex, '#') ? colorHex : "#" + colorHex);
        } catch (RuntimeException e) {
            return HIGHLIGHT_COLOR;
        }
    }

    // ---- stored lists ------------------------------------------------------------------------

    /**
     * Clears the list stored under key (e.g. the flight search history), as at log out.
     */
    public static void saveFlag(Context context, String key) {
        StringUtils.clearHistory(context, key);
    }
}
