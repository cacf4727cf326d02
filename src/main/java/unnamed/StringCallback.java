/*
 * Receives a single result string through one callback method.
 */
package unnamed;

/**
 * 回调接口
 */
public interface StringCallback {

    void callback(String resultStr);
    
}
