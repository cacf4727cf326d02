package android.databinding;

/**
 * Stand-in for the data-binding runtime (com.android.databinding:library, not served): the
 * component handed to bindings. The app declares no binding adapters that need an instance, so
 * it has no members.
 */
public interface DataBindingComponent {
}
