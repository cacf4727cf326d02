/*
 * Declares a single no-argument method to be called back when an action completes.
 */
package unnamed;

public interface ActionCallback {
    
    /**
     * 功能描述：动作回调
     */
    void callback();
}
