/*
 * A hand-written JSON writer for nested Map and List values, plus a parser for flat string maps.
 * Every leaf value is written as a quoted, escaped string; nested maps and lists recurse and write
 * into one shared StringBuilder. parseStringMap reads only objects whose values are all strings,
 * returning them sorted by key.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具类,简单对应Map<String,String>/List结构的json生成及解析
 */
public class JsonUtils2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 输出List对应的StringBuilder
   */
  public static StringBuilder appendList(List<?> list, StringBuilder json) {
    // Appends to json when one is given, so nested calls share one buffer. list must not be null.
    // Other elements are quoted toString values passed through escapeJson, and a null element becomes the
    // text null in quotes.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{list, json}, null, changeQuickRedirect, true, 3117, new Class[]{List.class, StringBuilder.class}, StringBuilder.class);
    if (result.isSupported) {
      return (StringBuilder) result.result;
    }

    if (null == json) {
      json = new StringBuilder();
    }
    json.append("[");
    for (int i = 0; i < list.size(); i++) {
      Object value = list.get(i);
      if (value instanceof Map) {
        appendMap((Map<?, ?>) value, json);
      } else if (value instanceof List) {
        appendList((List<?>) value, json);
      } else {
        json.append("\"" + escapeJson(String.valueOf(value)) + "\"");
      }
      // A comma goes between elements only; for example, a list of a and b becomes ["a","b"].
      if (i != list.size() - 1) {
        json.append(",");
      }
    }
    json.append("]");
    return json;
  }

  /**
   * 输出配置json数据,Map<String, String>,Map<String, Object>均可
   */
  public static StringBuilder appendMap(Map<?, ?> map, StringBuilder json) {
    // map must not be null. Entries are written in the map's own iteration order, which is sorted
    // for a TreeMap.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{map, json}, null, changeQuickRedirect, true, 3118, new Class[]{Map.class, StringBuilder.class}, StringBuilder.class);
    if (result.isSupported) {
      return (StringBuilder) result.result;
    }
    if (null == json) {
      json = new StringBuilder();
    }
    json.append("{");
    Set<?> keySet = map.entrySet();
    Iterator it = keySet.iterator();
    while (it.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
      // A null key is written as the empty string "".
      json.append("\"" + escapeJson(entry.getKey() != null ? entry.getKey().toString() : "") + "\":");
      Object value = entry.getValue();
      // Lists and maps nest recursively; any other value, including numbers and booleans, is
      // written as a quoted string, e.g. 5 becomes "5".
      if (value instanceof List) {
        appendList((List<?>) value, json);
      } else if (value instanceof Map) {
        appendMap((Map<?, ?>) value, json);
      } else {
        // A null value becomes "", whereas appendList writes a null element as "null".
        json.append("\"" + escapeJson(entry.getValue() != null ? entry.getValue().toString() : "") + "\"");
      }
      // hasNext checks whether more entries follow, so no comma comes after the last one.
      if (it.hasNext()) {
        json.append(",");
      }
    }
    json.append("}");
    return json;
  }

  /**
   * 转义json字符串字串
   */
  public static String escapeJson(String str) {
    // str must not be null. It escapes quote, backslash, the five control characters shown, and
    // slash; for example, a/b"c becomes a\/b\"c. All other characters are copied unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3119, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      switch (ch) {
        case '"':
          sb.append("\\\"");
          break;
        case '\\':
          sb.append("\\\\");
          break;
        case '\b':
          sb.append("\\b");
          break;
        case '\f':
          sb.append("\\f");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\t':
          sb.append("\\t");
          break;
          case '/':
            sb.append("\\/");
            break;
        default:
          sb.append(ch);
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Keys go into a TreeMap, so the result is sorted. Each value is cast to String, so a number or
   * nested object makes this throw ClassCastException rather than JSONException.
   */
  public static Map<String, String> parseStringMap(JSONObject json) throws JSONException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 3121, new Class[]{JSONObject.class}, Map.class);
    if (result.isSupported) {
      return (Map) result.result;
    }

    Map<String, String> map = new TreeMap<>();
    Iterator iterator = json.keys();
    String key;
    while (iterator.hasNext()) {
      key = (String) iterator.next();
      String value = (String) json.get(key);
      map.put(key, value);
    }
    return map;
  }

}
