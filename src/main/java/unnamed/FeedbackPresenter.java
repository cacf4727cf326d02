/*
 * Presenter for a feedback screen that loads the feedback types for the attached view and equips a
 * text field with input filters. loadFeedbackTypes sends one request through MapiClient. On
 * success the types go to FeedbackTypeView.showFeedbackTypes, and on failure the hosting activity
 * is closed; both paths act only while a view is attached. applyInputFilters installs the two
 * regex filters held in fields plus a 200-character cap.
 */
package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.more.mapi.feedback.FeedbackTypeRequest;
import com.lorvalix.utcar.usercenter.more.mapi.feedback.FeedbackTypeResponse;

import java.util.regex.Pattern;

public class FeedbackPresenter extends BasePresenter<FeedbackTypeView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String emojiPattern = "^[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]+$";
    /**
     * Rejects a whole insertion when the pattern finds a match anywhere in source, while returning
     * null keeps the text unchanged. Because it tests the full source, a paste with one matching
     * character is dropped entirely, not just that character.
     */
    private InputFilter emojiFilter = new InputFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 17497, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            } else if (Pattern.compile("^[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]+$", 66).matcher(source).find()) {
                return "";
            } else {
                return null;
            }
        }
    };
    /**
     * Same rule for markup-like characters: the insertion "a<b" contains '<', so "" is returned
     * and nothing from it is added.
     */
    private InputFilter specialCharFilter = new InputFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 17498, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            } else if (Pattern.compile("[<\">'&#]").matcher(source).find()) {
                return "";
            } else {
                return null;
            }
        }
    };
    private final String specialCharPattern = "[<\">'&#]";

    public FeedbackPresenter(Activity activity) {
        super(activity);
    }

    public void loadFeedbackTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new FeedbackTypeRequest(), new MapiCallback<HttpMapiResponse<FeedbackTypeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<FeedbackTypeResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 17499, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The response can arrive after the view detaches, so the view is touched only
                // while it is attached.
                if (FeedbackPresenter.this.isViewAttached()) {
                    ((FeedbackTypeView) FeedbackPresenter.this.getView()).showFeedbackTypes(httpMapiResponse.getContent().fillbackTypeList);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean handled, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(handled ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17500, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A failed load closes the screen, and the cast needs mContext to be a
                // BaseActivity.
                if (FeedbackPresenter.this.isViewAttached()) {
                    ((BaseActivity) FeedbackPresenter.this.mContext).finish();
                }
                return false;
            }

            @Override
            public boolean autoHandleError() {
                return true;
            }

            @Override
            public boolean autoShowLoading() {
                return true;
            }
        });
    }

    /**
     * setFilters replaces any filters already on the field, including a maxLength set in the
     * layout. The filters run in array order, each on the previous one's output, so text rejected
     * by the emoji filter never reaches the others. The LengthFilter caps the field at 200
     * characters, and nothing is installed while no view is attached.
     */
    public void applyInputFilters(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 17496, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        } else if (isViewAttached()) {
            editText.setFilters(new InputFilter[]{this.emojiFilter, this.specialCharFilter, new InputFilter.LengthFilter(200)});
        }
    }
}
