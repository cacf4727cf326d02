/*
 * Checks a JSON response body and throws the SDK exception `b` when it reports a failure. It
 * accepts two shapes: an "errcode"/"errmsg" pair, or "status"/"infocode"/"info", where status "1"
 * is success and "0" is failure. Any other status passes silently. Codes 0 and 10000 count as
 * success, and a body that is not valid JSON becomes a protocol-error exception.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PickupSpotResponseChecker {

    public static void checkResponse(String responseText) throws com.amap.pickupspot.core.b {
        try {
            JSONObject responseObj = new JSONObject(responseText);
            if (responseObj.has("errcode")) {
                int errorCode = responseObj.getInt("errcode");
                // If "errcode" is present but "errmsg" is missing, getString throws JSONException,
                // and the catch turns it into the protocol error.
                String errorMsg = responseObj.getString("errmsg");
                checkErrorCode(errorCode, errorMsg);
                return;
            } else {
                // A body without either key is treated as success and nothing is thrown.
                if (!responseObj.has("status") || !responseObj.has("infocode")) {
                    return;
                }
                String status = responseObj.getString("status");
                int infoCode = responseObj.getInt("infocode");
                if ("1".equals(status)) {
                    return;
                }
                String infoMsg = responseObj.getString("info");
                if ("0".equals(status)) {
                    checkErrorCode(infoCode, infoMsg);
                    return;
                }
                return;
            }
        } catch (JSONException e) {
            throw new com.amap.pickupspot.core.b("协议解析错误 - ProtocolException");
        }

    }

    private static void checkErrorCode(int code, String msg) throws com.amap.pickupspot.core.b {
        // For example, errcode 10000 returns normally, while errcode 20003 with message "x" throws
        // b(20003, "x").
        if (code != 0 && code != 10000) {
            throw new com.amap.pickupspot.core.b(code, msg);
        }
    }
}
