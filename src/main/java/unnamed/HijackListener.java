/*
 * Receives a detection run's result: no hijack, hijacked hosts with their IPs, or errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 劫持监听事件回调
 */
public interface HijackListener {

    void onNoHijack();
    
    void onHijacked(HashMap<String, String> hostMapping);
    
    void onError(ArrayList<Object> errors);
    
}
