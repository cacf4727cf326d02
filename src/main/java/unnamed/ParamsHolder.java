package unnamed;

import java.util.Map;

/**
 * EventBus event: one monitor message (a map of its fields) waiting to be queued for upload.
 */
public class ParamsHolder {
    public Map<String, String> params;

    public ParamsHolder(Map<String, String> params) {
        this.params = params;
    }
}
