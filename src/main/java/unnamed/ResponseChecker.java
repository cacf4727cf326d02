/*
 * Checks a raw JSON reply and throws the core exception when it reports an error; text that is not
 * JSON throws with a fixed protocol message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseChecker {

    public static void checkResponse(String response) throws com.amap.lbs.nearbycar.core.c {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("errcode")){//约车的返回
                int errorCode = object.getInt("errcode");
                String errmsg = object.getString("errmsg");
                throwIfError(errorCode, errmsg);
            } else if (object.has("status") && object.has("infocode")) {
                String status = object.getString("status");
                int infoCode = object.getInt("infocode");
                if ("1".equals(status)) {
                    return;
                }
                String info = object.getString("info");
                if ("0".equals(status)) {
                    throwIfError(infoCode, info);
                }
            }
        } catch (JSONException e) {
            throw new com.amap.lbs.nearbycar.core.c("协议解析错误 - ProtocolException");
        }
    }

    private static void throwIfError(int errorCode, String errorMsg) throws com.amap.lbs.nearbycar.core.c {
        // Codes 0 and 10000 both count as success: errcode 10000 returns, while 20000 throws
        // carrying its message.
        if (errorCode == 0 || errorCode == 10000) {
            return;
        }
        throw new com.amap.lbs.nearbycar.core.c(errorCode, errorMsg);
    }

}
