/*
 * Deep-copies an object by writing it to an in-memory Java serialization stream and reading it
 * back, and closes a Closeable while swallowing IOException. Both static methods first defer to
 * PatchProxy through the shared changeQuickRedirect field.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 深度克隆对象
     * @param src 需要克隆的源对象
     * @return 拷贝对象
     */
    public static Object clone(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 4696, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Object dest = null;
        try {
            // 将对象写到流里
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
            // src and every object it references must be Serializable; otherwise writeObject
            // throws NotSerializableException, the trace is printed and null is returned. A null
            // src writes a null reference and reads back as null.
            objectOut.writeObject(src);
            // 从流里读出来
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);
            // The copy is rebuilt from bytes, so transient fields come back at their default
            // values.
            dest = objectIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null here means either a failed copy or a null input; callers cannot tell which.
        return dest;
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 4697, new Class[]{Closeable.class}, void.class).isSupported) {
            return;
        }
        try {
            // 静默关闭，不抛异常也不返回错误码。
            if (closeable != null) {
                // A null argument is a no-op. An IOException from close is printed, not rethrown;
                // unchecked exceptions are not caught.
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
