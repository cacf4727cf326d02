/*
 * Declares view calls for a bind-recommend screen: name, mobile and tip text, button state, and
 * hiding a loading indicator.
 */
package unnamed;

public interface BindRecommendView<P extends Presenter> extends BaseView {
    void setNameVisible(boolean visible);

    void setSubmitEnabled(boolean enable);

    void setButtonVisible(boolean visible);

    void setNameText(String text);

    void setMobileText(String text);

    void setTipText(String text);

    void hideLoading();
}
