/*
 * Groups two small listener interfaces whose methods take no arguments.
 */
package unnamed;

public interface OrderFlowCallbacks {
    interface ResultListener {
        void onResult();
    }

    interface ActionListener {
        void onFirstAction();

        void onSecondAction();
    }
}
