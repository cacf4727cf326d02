/*
 * Single no-argument hook that HomeDataCache runs when flushing a group.
 */
package unnamed;

public interface FinishCallback {

    void onFinish();
}
