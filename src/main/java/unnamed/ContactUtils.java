/*
 * Static phone-number helpers: a check for the +86 country prefix and a normalizer that strips
 * surrounding and inner spaces, hyphens and that prefix. The contact projection and content
 * resolver are shared constants.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

import java.util.regex.Pattern;

public class ContactUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String[] contactProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    /**
     * Resolved once during class initialization, so PilotApp.getInstance() must already return the
     * application when this class is first used.
     */
    public final static ContentResolver contentResolver = PilotApp.getInstance().getContentResolver();
    private static Pattern pattern;

    static {
        pattern = Pattern.compile("[0-9]*");
    }

    public static boolean hasChinaPrefix(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 6186, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Null and empty strings give false. The prefix must sit at the very start, so a leading
        // space also gives false.
        return !TextUtils.isEmpty(phone) && phone.startsWith("+86");
    }

    /**
     * 获取规范化的手机号：去除两边的空格；+86开头，需要去除+86；中间的空格和-需要去除
     */
    public static String normalizePhone(String contact) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contact}, null, changeQuickRedirect, true, 6187, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // contact must be non-null. For example, " +86 123-4567 8901 " is trimmed and loses its
        // inner spaces and hyphens to become "+8612345678901", then loses the prefix, giving
        // "12345678901".
        String result = contact.trim();
        if (result.contains(" ")) {
            result = result.replaceAll(" ", "");
        }
        if (result.contains("-")) {
            result = result.replaceAll("-", "");
        }
        if (result.startsWith("+86")) {
            return result.substring(3);
        }
        return result;
    }
}
