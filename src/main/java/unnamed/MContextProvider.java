package unnamed;

import android.content.Context;

/**
 * Gives the context a presenter works in.
 */
public interface MContextProvider {
    Context getMContext();
}
