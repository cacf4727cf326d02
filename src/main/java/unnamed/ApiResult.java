/*
 * Carries reply fields on top of BaseResult's success flag and message, with helpers that classify
 * the outcome.
 */
package unnamed;

public class ApiResult extends BaseResult{

    public String deviceId;

    public String apiKey;

    public String version = "";

    public String code;

    public String signature;

    public String token;

    public String status;

    public String appSecret;

    public String requestId;

    /**
     * Returns 1 for success with a non-blank apiKey, 2 for success without one or for any failure
     * whose message is not APPKEY_ERROR, and 3 for that message.
     */
    public int getErrorType() {

        if (success) {
            if (StringUtils2.isBlank(apiKey)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if ("APPKEY_ERROR".equals(message)) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    public boolean isStatusOk() {
        return "1".equals(status);
    }

    /**
     * A null code reads as "0".
     */
    public String getCode() {
        if (code == null)
            return "0";
        return code;
    }
}
