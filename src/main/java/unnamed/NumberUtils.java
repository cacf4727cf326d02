/*
 * Parses numeric strings and returns a fallback value instead of throwing, compares doubles
 * exactly, and formats a ratio to one decimal place. The one-argument parsers delegate to the
 * two-argument ones with a default of 0. Every method first lets the patch hook supply the result.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.text.DecimalFormat;

/**
 * <p>
 * 类 {@link NumberUtils} 描述:  数字转换工具类
 */
public class NumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析 double 类型。
     */
    public static double parseDouble(String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 4717, new Class[]{String.class}, Double.TYPE);
        // Null or unparsable input yields 0.0.
        return patchProxyResult.isSupported ? (Double) patchProxyResult.result : parseDouble(value, 0.0d);
    }

    /**
     * 解析 double 类型。
     */
    public static double parseDouble(String value, double defaultValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value, new Double(defaultValue)}, null, changeQuickRedirect, true, 4718, new Class[]{String.class, Double.TYPE}, Double.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Double) patchProxyResult.result).doubleValue();
        }
        double retVal = defaultValue;
        // A null value skips parsing and keeps the default. Double.parseDouble trims surrounding
        // whitespace, so " 2.5 " gives 2.5, while "abc" or "" falls back. "NaN" parses to NaN
        // rather than to the default.
        if (value != null) {
            try {
                retVal = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                retVal = defaultValue;
            }
        }
        return retVal;
    }

    /**
     * 解析 int 类型。
     */
    public static int parseInt(String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 4719, new Class[]{String.class}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : parseInt(value, 0);
    }

    /**
     * 解析 int 类型。
     */
    public static int parseInt(String value, int defaultValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4720, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int retVal = defaultValue;
        // Integer.parseInt does not trim, and it rejects decimals and values beyond the int range.
        // So " 5", "5.0" and "3000000000" all return defaultValue.
        if (value != null) {
            try {
                retVal = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                retVal = defaultValue;
            }
        }
        return retVal;
    }

    /**
     * 判断两个 double 是否相等。
     */
    public static boolean isEqual(double d1, double d2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Double(d1), new Double(d2)}, null, changeQuickRedirect, true, 4732, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE);
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and it applies
        // no tolerance, so 0.1 + 0.2 is not equal to 0.3.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : Double.compare(d1, d2) == 0;
    }

    /**
     * 将 int 类型的分子和分母之比格式化为保留一位小数的字符串。
     *
     * @param divisor  分子
     * @param dividend 分母
     * @return 格式化后的比值，分母为 0 时返回空字符串
     */
    public static String formatRatio(int divisor, int dividend) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(divisor), new Integer(dividend)}, null, changeQuickRedirect, true, 4733, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        // Computes divisor / dividend in float. For example, (1, 3) gives 0.333…, formatted as
        // "0.3"; (5, 2) gives "2.5"; and a zero dividend returns "". DecimalFormat rounds
        // half-even in the default locale, so (1, 4) gives "0.2", and the decimal separator may be
        // a comma.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : dividend != 0 ? new DecimalFormat("0.0").format(((float) divisor) / ((float) dividend)) : "";
    }
}
