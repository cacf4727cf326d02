/*
 * Declares what the message presenter reads from and writes to its screen: button highlight,
 * message text and length, count text, and sending.
 */
package unnamed;

import android.widget.TextView;

public interface TaxiMessageView<P extends Presenter> extends MvpView {
    void updateButton(TextView textView, boolean isChecked);

    void setLength(int tempLength);

    String getAccumulatedText();

    int getTextLength();

    void setMessageText(String accumulatedText);

    String getCountText();

    void sendMessage();
}
