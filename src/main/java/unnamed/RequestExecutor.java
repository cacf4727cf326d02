package unnamed;

public interface RequestExecutor {
    <T> void execute(HttpRequest2 request, HttpRequestCallback<T> callback);
    /**
     * DefaultRequestExecutor disposes every tracked request whose getTag equals this tag.
     */
    void cancelByTag(Object tag);
}
