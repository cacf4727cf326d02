package unnamed;

/**
 * The {@link JoinPoint} under the short name that some woven classes use (made by {@link ddt}).
 */
public class ddk extends JoinPoint {

    ddk(org.aspectj.lang.JoinPoint joinPoint) {
        super(joinPoint);
    }

    /**
     * The static part under its short name.
     */
    public static class a_2 extends JoinPoint.JoinPointStaticPart {

        a_2(org.aspectj.lang.JoinPoint.StaticPart staticPart) {
            super(staticPart);
        }
    }
}
