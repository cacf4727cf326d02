/*
 * Builds Retrofit converters that parse bodies with fastjson's Retrofit2ConverterFactory and add a
 * decryption step in front of response parsing only. create stores an optional
 * ResponseDecryptHandler. Each responseBodyConverter call wraps the fastjson converter for that
 * type in a DecryptingResponseBodyConverter holding the same handler. Request and string
 * converters are passed straight through to fastjson. Every method first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect, and when result.isSupported is true it
 * returns that result instead of running its own body.
 */
package unnamed;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class DecryptingConverterFactory extends Converter.Factory {
    /**
     * Read by every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One fastjson factory per instance, shared by every converter this factory hands out.
     */
    private final Retrofit2ConverterFactory delegate = Retrofit2ConverterFactory.create();
    /**
     * May be null, in which case the response converter parses the body without decrypting it.
     */
    private ResponseDecryptHandler decryptHandler;

    public static DecryptingConverterFactory create(ResponseDecryptHandler handler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler}, null, changeQuickRedirect, true, 100, new Class[]{ResponseDecryptHandler.class}, DecryptingConverterFactory.class);
        if (result.isSupported) {
            return (DecryptingConverterFactory) result.result;
        }

        return new DecryptingConverterFactory(handler);
    }

    private DecryptingConverterFactory(ResponseDecryptHandler decryptHandler) {
        this.decryptHandler = decryptHandler;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotation, Retrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, annotation, retrofit}, this, changeQuickRedirect, false, 101, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        if (result.isSupported) {
            return (Converter) result.result;
        }

        // Example: for a call whose body type is User, this returns fastjson's User converter
        // wrapped so that the body is decrypted before fastjson reads it.
        return new DecryptingResponseBodyConverter(this.delegate.responseBodyConverter(type, annotation, retrofit), this.decryptHandler);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotation, Annotation[] annotations, Retrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, annotation, annotations, retrofit}, this, changeQuickRedirect, false, 102, new Class[]{Type.class, Annotation[].class, Annotation[].class, Retrofit.class}, Converter.class);
        if (result.isSupported) {
            return (Converter) result.result;
        }

        // Outgoing bodies are serialized by fastjson as they are, with no matching encryption
        // step.
        return this.delegate.requestBodyConverter(type, annotation, annotations, retrofit);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotation, Retrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, annotation, retrofit}, this, changeQuickRedirect, false, 103, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        if (result.isSupported) {
            return (Converter) result.result;
        }

        return this.delegate.stringConverter(type, annotation, retrofit);
    }
}
