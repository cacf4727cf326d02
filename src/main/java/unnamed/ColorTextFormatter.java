package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import org.json.JSONObject;

public class ColorTextFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Splits the text at '$' and turns every part that starts with a JSON object
     * holding "color" and "content" into colored text; other parts are kept as they are.
     */
    public static String formatColorText(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 18314, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Null, empty or '$'-free input is returned unchanged, so plain text costs no parsing.
            if (str == null || str.equals("") || !str.contains("$")) {
                return str;
            }
            // The part before the first '$' is kept like any other part. A '$' that starts no
            // coloured part is kept.
            String[] split = str.split("\\$", -1);
            StringBuffer stringBuffer = new StringBuffer();
            int length = split.length;
            int i2 = 0;
            while (i2 < length) {
                String str2 = split[i2];
                if (str2.equals("") || !str2.contains("{")) {
                    stringBuffer.append(i2 > 0 ? "$" + str2 : str2);
                } else {
                    // Only the first '{' and the first '}' count, and text between '$' and '{' is
                    // dropped. For example, "a$x{\"color\":\"red\",\"content\":\"5\"}b" gives "a",
                    // then colored "5", then "b".
                    int indexOf = str2.indexOf("{");
                    int indexOf2 = str2.indexOf("}");
                    JSONObject jSONObject = new JSONObject(str2.substring(indexOf, indexOf2 + 1));
                    stringBuffer.append(HtmlTextUtil.buildColoredText(jSONObject.optString("color"), jSONObject.optString("content")) + str2.substring(indexOf2 + 1, str2.length()));
                }
                i2++;
            }
            return stringBuffer.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }
}
