/*
 * Contract for objects filled from JSON: onParser receives the data and onFinish runs after
 * parsing is done.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonParseTarget {


    /**
     *解析json
     */
    void onParser(JSONObject json);
    /**
     * 解析完成后处理;
     *
     */
    void onFinish();
}
