package unnamed;

import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * The join point {@link Factory} under the names that the woven classes call it by: each name
 * below is one of Factory's three makers (method signature, static part, join point).
 */
public class JoinPointFactory extends Factory {

    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        super(fileName, lexicalClass);
    }

    public MethodSignature makeMethodSignature(String modifiers, String methodName, String declaringType, String paramTypes,
                                               String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createMethodSignature(String modifiers, String methodName, String declaringType, String paramTypes,
                                                 String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature makeSig(String modifiers, String methodName, String declaringType, String paramTypes,
                                   String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createSignature(String modifiers, String methodName, String declaringType, String paramTypes,
                                           String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public JoinPoint.JoinPointStaticPart makeStaticPart(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart createStaticPart(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart makeSP(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart makeStaticInfo(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart createStaticInfo(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart makeStaticData(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart makeMethodExecution(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart createMethodExecution(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.JoinPointStaticPart makeJoinPoint(String kind, Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public static JoinPoint makeJoinPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return makeJP(staticPart, thisObject, target);
    }

    public static JoinPoint makeJoinPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint makeJoinPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg0, Object arg1) {
        return makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    public static JoinPoint makeJoinPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return makeJP(staticPart, thisObject, target, args);
    }

    public static JoinPoint createJoinPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint createPoint(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint makeJoinPointWithArg(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint makeJoinPointWithArgs(org.aspectj.lang.JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return makeJP(staticPart, thisObject, target, args);
    }
}
