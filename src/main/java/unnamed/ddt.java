package unnamed;

import org.aspectj.lang.Signature;

/**
 * The join point {@link Factory} under the short name that some woven classes use: it makes
 * {@link ddk} join points and {@link ddk.a_2} static parts.
 */
public class ddt extends Factory {

    public ddt(String fileName, Class<?> lexicalClass) {
        super(fileName, lexicalClass);
    }

    @Override
    public ddk.a_2 a(String kind, Signature signature, int line) {
        return new ddk.a_2(makeSJP(kind, signature, line));
    }

    public static ddk a(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return new ddk(makeJP(staticPart, thisObject, target, arg));
    }
}
