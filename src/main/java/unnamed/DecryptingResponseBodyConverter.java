package unnamed;

import com.sz.ucar.framework.http.InvalidContentException;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;

public class DecryptingResponseBodyConverter<T> implements dij<dai, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The decrypted text is re-wrapped as UTF-8 JSON for the default converter.
     */
    private static final dab MEDIA_TYPE = dab.nW("application/json; charset=UTF-8");
    private dij<dai, T> delegate;
    private ResponseDecryptHandler decryptHandler;

    public DecryptingResponseBodyConverter(dij<dai, T> delegate, ResponseDecryptHandler decryptHandler) {
        this.delegate = delegate;
        this.decryptHandler = decryptHandler;
    }

    @Override
    public T convert(dai value) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 104, new Class[]{dai.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        try {
            if (this.decryptHandler == null) {
                return this.delegate.convert(value);
            } else {
                String decrypt = value.aBj();
                // The whole body is read into a string first, so it can be closed before
                // decryption.
                value.close();
                decrypt = this.decryptHandler.decrypt(decrypt);
                dai decryptBody = dai.b(MEDIA_TYPE, decrypt);
                return this.delegate.convert(decryptBody);
            }
        } catch (Exception e) {
            throw new InvalidContentException("could not parse content", e);
        }
    }

}
