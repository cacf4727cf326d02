/*
 * Checks the string helpers with fixed inputs. They cover phone masking, money, fee and coordinate
 * formatting, comparisons and input checks, and turning texts marked with braces or ${...} into
 * coloured spans. The last case takes the detail address from a reverse geocode result, with and
 * without a full formatted address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The string rules the booking, account and invoice screens send and show through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtils2Test {

    @Test
    public void masksPhoneNumbers() {
        // For 11 digits, maskPhone keeps the first three and the last four, and the strict mask
        // hides everything but the last four. A 5-character input comes back unchanged, and null
        // gives an empty string.
        assertEquals("138****5678", StringUtils2.maskPhone("13812345678"));
        assertEquals("*******5678", StringUtils2.maskMobileStrict("13812345678"));
        assertEquals("12345", StringUtils2.maskPhone("12345"));
        assertEquals("", StringUtils2.maskPhone(null));
    }

    @Test
    public void formatsMoneyToTheFenAndCoordinatesToSixDecimals() {
        assertEquals("12.5", StringUtils2.formatMoney(12.5));
        assertEquals("12", StringUtils2.formatMoney(12.0));
        // Money is rounded to two decimals, so 0.125 becomes 0.13, and trailing zeros are dropped,
        // so 12.0 becomes "12".
        assertEquals("0.13", StringUtils2.formatMoney(0.125));
        // 500 - 420.5 = 79.5.
        assertEquals("79.5", StringUtils2.remainingAmount(500 - 420.5));
        // A number is padded to six decimals, while a non-number comes back unchanged.
        assertEquals("116.400000", StringUtils2.formatCoordinate("116.4"));
        assertEquals("abc", StringUtils2.formatCoordinate("abc"));
        // A fee of 30.00 loses its zero decimals and gets ¥ in front. A blank fee gives an empty
        // string.
        assertEquals("¥30", StringUtils2.formatFee("30.00"));
        assertEquals("", StringUtils2.formatFee(" "));
    }

    @Test
    public void comparesAndChecksInput() {
        assertTrue(StringUtils2.isEqual(null, null));
        assertFalse(StringUtils2.isEqual("1", null));
        // A city name matches with or without its trailing 市, but an empty name matches nothing.
        assertTrue(StringUtils2.isSameCity("北京市", "北京"));
        assertFalse(StringUtils2.isSameCity("", "北京"));
        assertEquals(2, StringUtils2.countOccurrences("a-b-c", "-"));
        assertTrue(StringUtils2.isMobile("13812345678"));
        assertFalse(StringUtils2.isMobile("23812345678"));
        assertTrue(StringUtils2.isEmail("a.b@c.cn"));
        assertFalse(StringUtils2.isEmail("a@b"));
        assertTrue(StringUtils2.containsEmoji("好\uD83D\uDE00"));
        // The spaces are trimmed and the emoji, a surrogate pair, is removed, leaving 好的.
        assertEquals("好的", StringUtils2.sanitize(" 好\uD83D\uDE00的 "));
        assertTrue(StringUtils2.containsChineseOrSpace("ab 1"));
        // A digit in a name counts as uncommon, but the middle dot of a transliterated name does
        // not.
        assertTrue(StringUtils2.containsUncommonChar("张三1"));
        assertFalse(StringUtils2.containsUncommonChar("约翰·史密斯"));
    }

    @Test
    public void stylesServerTexts() {
        // The braces are removed and the text they held, "3" at index 2, gets one span from 2 to
        // 3.
        SpannableStringBuilder text = StringUtils2.highlightBraces("司机{3}分钟后到达", null);
        assertEquals("司机3分钟后到达", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));

        // With three colours, "a{b}c{d}" gives the plain text abcd with four spans.
        SpannableStringBuilder colored = StringUtils2.colorize("a{b}c{d}", new String[]{"666666", "dbac6f", "ff0000"});
        assertEquals("abcd", colored.toString());
        assertEquals(4, colored.getSpans(0, colored.length(), ForegroundColorSpan.class).length);

        // The ${...} block holds JSON with a color and a content. It is replaced by its content
        // 12, which gets one span.
        CharSequence tagged = StringUtils2.format("共${\"color\":\"dbac6f\",\"content\":\"12\"}元");
        assertEquals("共12元", tagged.toString());
        assertEquals(1, ((Spanned) tagged).getSpans(0, tagged.length(), ForegroundColorSpan.class).length);
        assertEquals("plain", StringUtils2.format("plain").toString());
    }

    @Test
    public void keepsADollarThatStartsNoColouredPart() {
        // The $ in US$5 is not followed by {, so it stays as plain text.
        assertEquals("US$5，共12元", StringUtils2.format("US$5，共${\"color\":\"dbac6f\",\"content\":\"12\"}元").toString());
    }

    @Test
    public void givesTheAddressWithinTheDistrict() {
        ReverseGeocodeAddress address = new ReverseGeocodeAddress();
        address.setProvince("北京市");
        address.setCityName("北京市");
        address.setDistrictName("朝阳区");
        address.setFormatAddress("北京市朝阳区望京街10号");
        // With a full formatted address, the prefix 北京市朝阳区, made of the city and district, is cut
        // off.
        assertEquals("望京街10号", address.getDetailAddress());

        ReverseGeocodeAddress noWhole = new ReverseGeocodeAddress();
        noWhole.setStreet("望京街");
        noWhole.setNumber("10号");
        // With no formatted address, the street and the number are joined.
        assertEquals("望京街10号", noWhole.getDetailAddress());
    }
}
