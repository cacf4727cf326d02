/*
 * Order screen contract: dialogs taking varargs button labels, loading and enabled flags, a date,
 * messages and an N-typed navigator.
 */
package unnamed;

import java.util.Date;

public interface OrderView<N> extends MvpView {

	void showDialog(String title, String message, String ...positiveArray);

	void setLoading(boolean bool);

	void setEnabled(boolean bool);

	N getNavigator();

	void showDate(Date date);

	void showMessage(String title, String message);
}
