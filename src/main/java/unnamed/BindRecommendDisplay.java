/*
 * Declares the view calls AccountRecommendPresenter.updateView makes, including separate plain and
 * masked mobile setters and the kefu text.
 */
package unnamed;

public interface BindRecommendDisplay<P extends Presenter> extends BaseView {
    void setNameVisible(boolean visible);

    void setSubmitEnabled(boolean enable);

    void setButtonVisible(boolean visible);

    void setMobileText(String text);

    void setMaskedMobileText(String text);

    void setNameText(String text);

    void setKefuText(String text);
}
