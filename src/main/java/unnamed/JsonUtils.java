/*
 * Reads a named value from a fastjson JSONObject by key, or from any other object by reflection,
 * and returns an empty string instead of null.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public final class JsonUtils {

    /**
     * 获取对象的字段值
     */
    public static <M> Object getFieldValue(M messChd, String fieldName)  {
        Object ret = null;

        if (messChd instanceof JSONObject) {
            // JSONObject 直接按键取值
            JSONObject jsonObject = (JSONObject) messChd;
            ret = jsonObject.get(fieldName);
        } else if (messChd != null) {
            // 如果是普通的Java对象，就走反射取值
            java.lang.reflect.Field field;
            try {
                // getDeclaredField sees only fields declared on the runtime class itself; a
                // missing field is logged and gives the empty string.
                field = messChd.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                ret = field.get(messChd);
            } catch (NoSuchFieldException e) {
                ImSocketLogger.log(e);
            } catch (IllegalAccessException e) {
                ImSocketLogger.log(e);
            }
        }
        if (ret == null){
            ret = "";
        }
        return ret;
    }

}
