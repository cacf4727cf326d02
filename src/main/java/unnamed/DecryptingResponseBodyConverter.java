/*
 * Turns an HTTP response body into T, optionally decrypting the body text first and handing a
 * rebuilt JSON body to the wrapped converter. Any exception from reading, decrypting or parsing is
 * rethrown as an InvalidContentException.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import com.sz.ucar.framework.http.InvalidContentException;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;

public class DecryptingResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Media type for the rebuilt body: the decrypted text is re-encoded as UTF-8 JSON, whatever
     * content type the server sent.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private Converter<ResponseBody, T> delegate;
    private ResponseDecryptHandler decryptHandler;

    public DecryptingResponseBodyConverter(Converter<ResponseBody, T> delegate, ResponseDecryptHandler decryptHandler) {
        this.delegate = delegate;
        this.decryptHandler = decryptHandler;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 104, new Class[]{ResponseBody.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        try {
            if (this.decryptHandler == null) {
                return this.delegate.convert(value);
            } else {
                // Reads the whole body into memory as one string, so the body can be closed right
                // after; only this copy is used from here on.
                String decrypt = value.string();
                value.close();
                decrypt = this.decryptHandler.decrypt(decrypt);
                ResponseBody decryptBody = ResponseBody.create(MEDIA_TYPE, decrypt);
                return this.delegate.convert(decryptBody);
            }
        } catch (Exception e) {
            // Also catches failures from the no-handler path, so callers see one exception type
            // for every parse error.
            throw new InvalidContentException("could not parse content", e);
        }
    }

}
