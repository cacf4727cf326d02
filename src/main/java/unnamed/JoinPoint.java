package unnamed;

import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.SourceLocation;

/**
 * The join point that the woven click tracking builds for each call (AspectJ's
 * {@link org.aspectj.lang.JoinPoint} under this app's name). It hands every call on to the
 * AspectJ runtime's join point that {@link Factory} made.
 */
public class JoinPoint implements org.aspectj.lang.JoinPoint {

    private final org.aspectj.lang.JoinPoint joinPoint;

    JoinPoint(org.aspectj.lang.JoinPoint joinPoint) {
        this.joinPoint = joinPoint;
    }

    @Override
    public Object getThis() {
        return joinPoint.getThis();
    }

    @Override
    public Object getTarget() {
        return joinPoint.getTarget();
    }

    @Override
    public Object[] getArgs() {
        return joinPoint.getArgs();
    }

    @Override
    public Signature getSignature() {
        return joinPoint.getSignature();
    }

    @Override
    public SourceLocation getSourceLocation() {
        return joinPoint.getSourceLocation();
    }

    @Override
    public String getKind() {
        return joinPoint.getKind();
    }

    @Override
    public org.aspectj.lang.JoinPoint.StaticPart getStaticPart() {
        return joinPoint.getStaticPart();
    }

    @Override
    public String toShortString() {
        return joinPoint.toShortString();
    }

    @Override
    public String toLongString() {
        return joinPoint.toLongString();
    }

    @Override
    public String toString() {
        return joinPoint.toString();
    }

    /**
     * What a join point knows before it runs: its kind, signature and source line.
     */
    public interface StaticPart extends org.aspectj.lang.JoinPoint.StaticPart {
    }

    /**
     * The static part made by {@link Factory#makeSJP}, kept in each woven class's static field;
     * it hands every call on to the AspectJ runtime's static part.
     */
    public static class JoinPointStaticPart implements StaticPart {

        private final org.aspectj.lang.JoinPoint.StaticPart staticPart;

        JoinPointStaticPart(org.aspectj.lang.JoinPoint.StaticPart staticPart) {
            this.staticPart = staticPart;
        }

        @Override
        public Signature getSignature() {
            return staticPart.getSignature();
        }

        @Override
        public SourceLocation getSourceLocation() {
            return staticPart.getSourceLocation();
        }

        @Override
        public String getKind() {
            return staticPart.getKind();
        }

        @Override
        public int getId() {
            return staticPart.getId();
        }

        @Override
        public String toShortString() {
            return staticPart.toShortString();
        }

        @Override
        public String toLongString() {
            return staticPart.toLongString();
        }

        @Override
        public String toString() {
            return staticPart.toString();
        }
    }
}
