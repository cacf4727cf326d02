/*
 * Common interface for configuring and showing either toast implementation.
 */
package unnamed;

public interface ToastBuilder {
    public ToastBuilder setDuration(long duration);

    public void setIconVisible(boolean visible);

    public void show();
}
