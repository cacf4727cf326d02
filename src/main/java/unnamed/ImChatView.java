/*
 * Declares the callbacks a chat screen implements under the MvpView contract, so that a caller can
 * show statements, booking info, counts and a title, hide loading, and add, update, remove, clear,
 * append or refresh the MessageBean entries in its message list.
 */
package unnamed;

import com.ixratia.im.bean.MessageBean;
import com.lorvalix.utcar.im.model.BusinessData;
import com.lorvalix.utcar.im.model.CommonStatementBean;

import java.util.ArrayList;
import java.util.List;

public interface ImChatView extends MvpView {

    void showStatements(ArrayList<CommonStatementBean> statemenList);

    void refreshMessages();

    void hideLoading();

    void showBookInfo(String icon, String title, int type, int status, boolean isGrey);

    void removeMessages(List<String> msgLogId);

    void addMessage(MessageBean messageBean);

    void updateMessage(MessageBean messageBean);

    void clearMessage();

    void addBusinessMessage(MessageBean<BusinessData> messageBean);

    void appendMessages(List<MessageBean<BusinessData>> msgLogList, boolean isAscending);

    void setUnreadCount(int i);

    void setTotalCount(int i);

    void updateTitle(String name);
}
