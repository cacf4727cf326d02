/*
 * Declares the calls a presenter uses to set a bind-info screen's name and mobile rows, button
 * states, and tip, title and hint texts.
 */
package unnamed;

public interface BindInfoView<P extends Presenter> extends BaseView {
    void setNameVisible(boolean visible);

    void setSubmitEnabled(boolean enable);

    void setButtonVisible(boolean visible);

    void setNameText(String text);

    void setMobileText(String text);

    void setTipText(String text);

    void setTitleText(String text);

    void setHintText(String text);
}
