package unnamed;

/**
 * The button callback of a {@link DialogBuilder} dialog ({@link DialogCallback} under the name
 * some screens use).
 */
public abstract class DialogButtonListener extends DialogCallback {
}
