/*
 * Holds a status code, message, typed Parcelable payload and tag.
 */
package unnamed;

import android.os.Parcelable;

public abstract class NetResult<T extends Parcelable> {
    public int code;
    public String message;
    public T payload;
    public String tag;
}
