package unnamed;

/**
 * 请求结果
 */
public class ResultHolder {
    private dah value;

    /**
     * Returns the held value typed as Object, so callers must cast it.
     */
    public Object getValue() {
        return value;
    }
}
