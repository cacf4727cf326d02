package unnamed;

import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Makes the join points of the woven click tracking (AspectJ's
 * {@link org.aspectj.runtime.reflect.Factory} under this app's name): each woven class makes
 * its static parts once, and each call makes a {@link JoinPoint} from one of them. The work is
 * handed on to the AspectJ runtime.
 */
public class Factory {

    private final org.aspectj.runtime.reflect.Factory factory;

    public Factory(String fileName, Class<?> lexicalClass) {
        this.factory = new org.aspectj.runtime.reflect.Factory(fileName, lexicalClass);
    }

    /**
     * The signature of a method, from its modifiers, name, declaring type, parameter types and
     * names (joined by ':'), exception types and return type.
     */
    public MethodSignature makeMethodSig(String modifiers, String methodName, String declaringType, String paramTypes,
                                         String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * The static part of a join point of the given kind (e.g. "method-execution") at a line.
     */
    public JoinPoint.JoinPointStaticPart makeSJP(String kind, Signature signature, int line) {
        return new JoinPoint.JoinPointStaticPart(factory.makeSJP(kind, signature, line));
    }

    public static JoinPoint makeJP(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return new JoinPoint(org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target));
    }

    public static JoinPoint makeJP(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return new JoinPoint(org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target, arg));
    }

    public static JoinPoint makeJP(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg0, Object arg1) {
        return new JoinPoint(org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target, arg0, arg1));
    }

    public static JoinPoint makeJP(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return new JoinPoint(org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target, args));
    }

    /** {@link #makeMethodSig} under its shortened name. */
    public MethodSignature e(String modifiers, String methodName, String declaringType, String paramTypes,
                             String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /** {@link #makeSJP} under its shortened name. */
    public JoinPoint.JoinPointStaticPart a(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    /** {@link #makeJP(org.aspectj.lang.JoinPoint.StaticPart, Object, Object, Object)} under its shortened name. */
    public static JoinPoint a(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }
}
