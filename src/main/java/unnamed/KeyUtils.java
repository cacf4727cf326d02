/*
 * Static helpers that build string keys by prefixing a raw key, one of them scoped to the
 * logged-in account, plus a test for non-blank text. Each method first lets a PatchProxy redirect
 * supply its result when one is registered.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;

import java.util.regex.Pattern;

/**
 * 创建键的工具类
 */
public class KeyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造账户Key：p + 账户ID + |d + 定制键串 + |，未登录时返回空串
     *
     * @param rawKey 定制键串
     */
    public static String buildAccountKey(String rawKey) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawKey}, null, changeQuickRedirect, true, 10392,
                new Class[]{String.class}, String.class);
        // When a redirect handles the call, its result is returned and the body below is skipped;
        // the same pattern opens every method here.
        if (result.isSupported) {
            return (String) result.result;
        }
        //robust end
        Account account = PilotApp.getInstance().getAccount();
        // Example: account id 42 and rawKey "msg" give "p42|dmsg|". With no account the empty
        // string is returned.
        return (account != null) ? ("p" + account.id + "|d" + rawKey + "|") : "";
    }

    /**
     * 构造前缀Key
     *
     * @param rawKey 定制键串
     */
    public static String buildPrefixKey(String rawKey) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawKey}, null, changeQuickRedirect, true, 10393,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //robust end
        return "p" + rawKey;
    }

    /**
     * 构造设备Key
     *
     * @param rawKey 定制键串
     */
    public static String buildDeviceKey(String rawKey) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawKey}, null, changeQuickRedirect, true, 10394,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //robust end
        return "d" + rawKey;
    }

    /**
     * 判断字符串是否含有非空白字符
     *
     * @param str 字符串
     */
    public static boolean isNonBlank(String str) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10395,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //robust end
        String regex = "^(\\s*\\S+\\s*)+$";
        // The pattern accepts one or more runs of non-whitespace with optional whitespace around
        // them. It therefore matches exactly when at least one non-whitespace character is
        // present: "  a b " gives true, while "" and "   " give false.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }
}
