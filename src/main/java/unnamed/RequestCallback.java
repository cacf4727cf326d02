package unnamed;

/**
 * The answer of a request made outside the app's MAPI layer (the face comparison call): its
 * result, or the exception that ended it.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
