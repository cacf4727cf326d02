package unnamed;

/**
 * 请求链包装
 */
public class CallWrapper {
    private daa.a_2 call;

    /**
     * Keeps the passed call; nothing else is done with it here.
     */
    public CallWrapper(daa.a_2 call) {
        this.call = call;
    }
}
