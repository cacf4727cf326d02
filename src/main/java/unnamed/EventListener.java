/*
 * Receives an event name together with its data as a string.
 */
package unnamed;

public interface EventListener {

    void onMessage(String event, String data);
}
