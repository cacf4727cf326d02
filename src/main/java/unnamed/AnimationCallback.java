package unnamed;

/**
 * Told when a map camera animation ends: onFinish when it has run to its end, onCancel when it
 * was stopped first.
 */
public interface AnimationCallback {

    void onFinish();

    void onCancel();
}
