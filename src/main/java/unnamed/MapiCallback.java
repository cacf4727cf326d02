package unnamed;

import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * Receives the outcome of one request sent through MapiClient or HttpRequester, on the main
 * thread. T is the answer's type (e.g. HttpMapiResponse&lt;UserDetail&gt;); the content is parsed
 * into the type given here.
 * <p>
 * MapiResponseHandler calls the four canonical methods: onSuccess (code 1), onFailure (false and
 * the answer for any other code, true and the VolleyError when no answer came), isShowLoading and
 * isShowErrorTip. Screens override them under other names as well; each such name is declared
 * here and feeds its canonical method: a success name gets the answer, a failure name gets the
 * failure, a loading or error-tip name decides together with the others (a "silent", "hide" or
 * "suppress" name turns it off, and a callback that has handled its errors itself gets no tip).
 */
public abstract class MapiCallback<T extends HttpMapiResponse> {

    /**
     * The answer came with code 1 (MAPIStatus.SUCCESS).
     */
    public boolean onSuccess(T response) {
        return onResponse(response) | onRequestSuccess(response) | handleResponse(response)
                | onTaskFinish(response) | onResult(response) | onSuggestSuccess(response);
    }

    /**
     * @param transportError true when no answer came (error is then the VolleyError), false for an
     *                       answer with another code (error is then the answer)
     */
    public boolean onFailure(boolean transportError, Object error) {
        return onError(transportError, error) | onRequestFailure(transportError, error)
                | onFailed(transportError, error) | handleError(transportError, error)
                | isErrorFromBusiness(transportError, error) | onResult(transportError, error)
                | onFinished(transportError, error) | handleInterceptorResponse(transportError, error)
                | handleFailure(transportError, error) | onTaskFailed(transportError, error)
                | onComplete(transportError, error)
                | onSuggestFailure(transportError, error);
    }

    /**
     * Whether the screen (a BaseActivity) shows its loading view while the request runs.
     */
    public boolean isShowLoading() {
        return showLoading() && shouldShowLoading() && showProgress() && needShowLoading() && showsLoading()
                && isShowProgress() && needLoading() && showsDefaultLoading() && isShowingProgress()
                && shouldShowProgress() && showsProgress() && autoShowLoading()
                && !isSilent() && !hideLoading() && !suppressLoading() && !silentLoading();
    }

    /**
     * Whether a failure is shown to the user as a toast or tip dialog.
     */
    public boolean isShowErrorTip() {
        return shouldShowError() && showErrorToast() && needShowError() && showErrorTip() && isShowErrorToast()
                && showErrorMessage() && showError() && isShowError() && shouldShowNetworkError()
                && showErrorReasonToast() && isShowException() && needHandleError() && handleByDefault()
                && autoHandleError()
                && !isSilent() && !silentError() && !suppressErrorToast() && !suppressFailureToast()
                && !hideErrorTip() && !ignoreError() && !shouldIgnoreError() && !isErrorHandled()
                && !handlesError() && !handlesErrorItself() && !interceptsFailure();
    }

    /**
     * Returning true drops the answer: neither success nor failure is called.
     */
    public boolean isCancelled() {
        return false;
    }

    /**
     * Called on the main thread when the request is sent, before any answer.
     */
    public void onStarted() {
        onStart();
        onPrepare();
        onPreRequest();
        onRequestStart();
        handleStart();
    }

    /**
     * Called on the main thread after the answer or the failure has been delivered.
     */
    public void onFinished() {
        onFinish();
        onRequestEnd();
        handleFinish();
        onComplete();
    }

    // Success names.

    public boolean onResponse(T response) {
        return false;
    }

    public boolean onRequestSuccess(T response) {
        return false;
    }

    public boolean handleResponse(T response) {
        return false;
    }

    public boolean onTaskFinish(T response) {
        return false;
    }

    public boolean onResult(T response) {
        return false;
    }

    public boolean onSuggestSuccess(T response) {
        return false;
    }

    // Failure names.

    public boolean onError(boolean transportError, Object error) {
        return false;
    }

    public boolean onRequestFailure(boolean transportError, Object error) {
        return false;
    }

    public boolean onFailed(boolean transportError, Object error) {
        return false;
    }

    public boolean handleError(boolean transportError, Object error) {
        return false;
    }

    public boolean isErrorFromBusiness(boolean transportError, Object error) {
        return false;
    }

    public boolean onResult(boolean transportError, Object error) {
        return false;
    }

    public boolean onFinished(boolean transportError, Object error) {
        return false;
    }

    public boolean handleInterceptorResponse(boolean transportError, Object error) {
        return false;
    }

    public boolean handleFailure(boolean transportError, Object error) {
        return false;
    }

    public boolean onTaskFailed(boolean transportError, Object error) {
        return false;
    }

    public boolean onComplete(boolean transportError, Object error) {
        return false;
    }

    public boolean onSuggestFailure(boolean transportError, Object error) {
        return false;
    }

    // Loading names: each one shows the loading view unless it returns false.

    public boolean showLoading() {
        return true;
    }

    public boolean shouldShowLoading() {
        return true;
    }

    public boolean showProgress() {
        return true;
    }

    public boolean needShowLoading() {
        return true;
    }

    public boolean showsLoading() {
        return true;
    }

    public boolean isShowProgress() {
        return true;
    }

    public boolean needLoading() {
        return true;
    }

    public boolean showsDefaultLoading() {
        return true;
    }

    public boolean isShowingProgress() {
        return true;
    }

    public boolean shouldShowProgress() {
        return true;
    }

    public boolean showsProgress() {
        return true;
    }

    public boolean autoShowLoading() {
        return true;
    }

    public boolean hideLoading() {
        return false;
    }

    public boolean suppressLoading() {
        return false;
    }

    public boolean silentLoading() {
        return false;
    }

    /**
     * A silent request shows neither the loading view nor an error tip.
     */
    public boolean isSilent() {
        return false;
    }

    // Error-tip names: each one shows the tip unless it returns false (the negative ones: true).

    public boolean shouldShowError() {
        return true;
    }

    public boolean showErrorToast() {
        return true;
    }

    public boolean needShowError() {
        return true;
    }

    public boolean showErrorTip() {
        return true;
    }

    public boolean isShowErrorToast() {
        return true;
    }

    public boolean showErrorMessage() {
        return true;
    }

    public boolean showError() {
        return true;
    }

    public boolean isShowError() {
        return true;
    }

    public boolean shouldShowNetworkError() {
        return true;
    }

    public boolean showErrorReasonToast() {
        return true;
    }

    public boolean isShowException() {
        return true;
    }

    public boolean needHandleError() {
        return true;
    }

    public boolean handleByDefault() {
        return true;
    }

    public boolean autoHandleError() {
        return true;
    }

    public boolean silentError() {
        return false;
    }

    public boolean suppressErrorToast() {
        return false;
    }

    public boolean suppressFailureToast() {
        return false;
    }

    public boolean hideErrorTip() {
        return false;
    }

    public boolean ignoreError() {
        return false;
    }

    public boolean shouldIgnoreError() {
        return false;
    }

    public boolean isErrorHandled() {
        return false;
    }

    public boolean handlesError() {
        return false;
    }

    public boolean handlesErrorItself() {
        return false;
    }

    public boolean interceptsFailure() {
        return false;
    }

    // Start and finish names, called by onStarted and onFinished.

    public boolean onStart() {
        return false;
    }

    public boolean onPrepare() {
        return false;
    }

    public boolean onPreRequest() {
        return false;
    }

    public boolean onRequestStart() {
        return false;
    }

    public boolean handleStart() {
        return false;
    }

    public boolean onFinish() {
        return false;
    }

    public boolean onRequestEnd() {
        return false;
    }

    public boolean handleFinish() {
        return false;
    }

    public boolean onComplete() {
        return false;
    }

    /**
     * Called when the pending request is dropped by MapiClient.cancelRequests, instead of any
     * answer.
     */
    public boolean onCancel() {
        return false;
    }

    // Request options the screens state; every answer is delivered once, on the main thread.

    public boolean isCancelable() {
        return false;
    }

    public boolean isLoadingCancelable() {
        return false;
    }

    public boolean loadingCancelable() {
        return false;
    }

    public boolean cancelable() {
        return false;
    }

    public boolean isProgressCancelable() {
        return false;
    }

    public boolean isRetryable() {
        return false;
    }

    public boolean shouldRetry() {
        return false;
    }

    public boolean isRetryEnabled() {
        return false;
    }

    public boolean isUiThread() {
        return true;
    }

    public boolean isMainThreadCallback() {
        return true;
    }

    public boolean runOnUiThread() {
        return true;
    }

    public boolean isAsync() {
        return true;
    }

    public boolean isBackground() {
        return false;
    }

    public boolean useCache() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean isRefresh() {
        return false;
    }

    public boolean shouldReset() {
        return false;
    }

    public boolean lockOnLoading() {
        return false;
    }

    public boolean checkLogin() {
        return false;
    }

    public boolean needSecurityCheck() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public boolean shouldCallback() {
        return true;
    }

    public boolean shouldHandle() {
        return true;
    }

    public boolean interceptResult() {
        return false;
    }

    public boolean isIntercepted() {
        return false;
    }

    public boolean shouldDismissLoading() {
        return true;
    }

    public boolean shouldAutoCloseProgress() {
        return true;
    }
}
