/*
 * Runs one order's chat screen with its driver. loadOrderId or updateOrder sets the order id, then
 * loadPreposeInfo fetches the driver, order type and service flag. Its callback loads common
 * statements when the order is in service, then the first message page. Server pages are written
 * to SocketManager's store by saveMessages and read back by fetchMessages, whose callback fills
 * the view and, for the first page, sends a read receipt. Outgoing messages are built from the
 * driver, session and order fields that loadPreposeInfo sets, so it must finish before sending.
 * Socket events arrive through onMessage until detachView removes the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixratia.im.bean.MessageBean;
import com.ixratia.im.bean.MessageType;
import com.ixratia.im.bean.OperationMessageBean;
import com.ixratia.im.bean.ReceiveReadBean;
import com.ixratia.im.bean.SendResult;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.utcar.im.model.BusinessData;
import com.lorvalix.utcar.im.model.CommonStatementBean;
import com.lorvalix.utcar.im.model.CustomCommonLanguageResult;
import com.lorvalix.utcar.im.request.DeleteCommonStatementRequest;
import com.lorvalix.utcar.im.request.PreposeRequest;
import com.lorvalix.utcar.im.request.QueryCommonStatementListRequest;
import com.lorvalix.utcar.im.request.QueryMessageRequest;
import com.lorvalix.utcar.im.response.PreposeResponse;
import com.lorvalix.utcar.im.response.QueryMessageResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderChatPresenter extends BasePresenter<ImChatView> implements EventListener {
    /**
     * Each guarded method first passes its arguments to PatchProxy with this redirect; when the
     * returned result reports isSupported, the method returns that result at once and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String orderId = "";

    private int orderType = 1;

    /**
     * Row key of the last server page, sent by loadMoreMessages to ask for the next older page;
     * empty means no further server page is requested.
     */
    private String pageRowKey = "";

    private String driverId = "";
    private String driverName = "";

    /**
     * 1 when the prepose response says the order is in service. It gates common statements,
     * resending, the session-only local query and live incoming messages.
     */
    private int orderInServicing;

    /**
     * Built from driverId in loadPreposeInfo; incoming socket messages are shown only when their
     * sessionId equals it.
     */
    private String sessionId = "";

    private CommonStatementManager statementStore;

    private Account account;

    public OrderChatPresenter(Context context, ImChatView imChatView) {
        super(context, imChatView);
        statementStore = CommonStatementManager.getInstance();
        account = PilotApp.getInstance().getAccount();
        // Registers for socket events at construction; detachView is the place that removes this
        // listener again.
        SocketManager.getInstance().addListener(this);
    }

    /**
     * 获取前置信息
     */
    public void loadPreposeInfo() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10355, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sends the orderId set by loadOrderId or updateOrder, so one of them must run first.
        PreposeRequest request = new PreposeRequest();
        request.setOrderId(orderId);

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<PreposeResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<PreposeResponse> httpMapiResponse) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10376, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                PreposeResponse preposeResponse = httpMapiResponse.getContent();

                // Store the driver and order fields before the loads below, because fetchMessages,
                // buildMessageBean and sendReadReceipt all read them.
                driverId = preposeResponse.getDriverId();
                // A blank driver name falls back to a default string resource, which is also used
                // as the chat title.
                if (StringUtils2.isEmpty(preposeResponse.getDriverName())) {
                    driverName = mContext.getResources().getString(R.string.im_default_driver_name);
                } else {
                    driverName = preposeResponse.getDriverName();
                }
                orderInServicing = preposeResponse.orderInServicing;
                // The session key derives from driverId, so a new driver gives a new session.
                sessionId = KeyUtils.buildAccountKey(driverId);
                orderType = preposeResponse.getOrderType();

                if (getView() != null) {
                    getView().showBookInfo(preposeResponse.getMemberIcon(), preposeResponse.getDriverIcon(), preposeResponse.memberSex, preposeResponse.driverType, preposeResponse.distinguishDriver);
                    getView().updateTitle(driverName);
                    // Collapses allowChat and the service flag into one code; see
                    // getChatPermission for the mapping.
                    getView().setTotalCount(getChatPermission(preposeResponse.getAllowChat(), preposeResponse.orderInServicing));
                }

                // Common statements are only loaded for an order in service.
                if (orderInServicing == 1) {
                    loadCommonStatements();
                }

                // The first message page is requested only after the fields above are set, since
                // its callbacks read driverId and orderInServicing.
                loadMessages();

                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isNetworkError ? (byte) 1 : (byte) 0), errorInfo}, this, changeQuickRedirect, false, 10377, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (getView() != null) {
                    // On failure the view gets -1 as its permission code and only locally stored
                    // messages are shown, from offset 0.
                    getView().setTotalCount(-1);
                }
                fetchMessages(0, false);

                return false;
            }
        });
    }

    public void loadOrderId(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10356, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before loadPreposeInfo, which sends this id.
        orderId = bundle.getString("orderId");
    }

    private void loadMessages() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // First page: no row key, 20 rows per page, the same size fetchMessages reads locally.
        QueryMessageRequest request = new QueryMessageRequest();
        request.setPageSize(20);
        // orderId must hold a decimal long here, otherwise Long.valueOf throws.
        request.setOrderId(Long.valueOf(orderId));

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<QueryMessageResponse>>() {

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<QueryMessageResponse> httpMapiResponse) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10378, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                QueryMessageResponse response = httpMapiResponse.getContent();
                if (response != null) {
                    // Keep the row key so loadMoreMessages can ask for the page after this one.
                    pageRowKey = response.getRowKey();
                    // Offset 0 without append, so the view replaces rather than extends its list
                    // and a read receipt follows.
                    saveMessages(response.getList(), 0, false);
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isNetworkError ? (byte) 1 : (byte) 0), errorInfo}, this, changeQuickRedirect, false, 10379, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // If the server query fails, the view still gets what is already stored locally.
                fetchMessages(0, false);
                return false;
            }
        });
    }

    /**
     * Writes a server page into SocketManager's store and then reads it back through
     * fetchMessages, so the view receives messages from the store, including any already saved
     * there.
     */
    private void saveMessages(ArrayList<MessageBean> messages, final int start, final boolean append) {

        if (PatchProxy.proxy(new Object[]{messages, Integer.valueOf(start), Byte.valueOf(append ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10358, new Class[]{ArrayList.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        SocketManager.getInstance().saveMessages(messages);
        fetchMessages(start, append);
    }

    /**
     * Reads 20 stored messages from offset: while in service by session key alone, otherwise also
     * filtered by order id. Both callbacks pass the list to the view, appending when append is
     * true, then to onMessagesFetched for the read receipt.
     */
    private void fetchMessages(final int offset, final boolean append) {

        if (PatchProxy.proxy(new Object[]{Integer.valueOf(offset), Byte.valueOf(append ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10359, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (orderInServicing == 1) {
            SocketManager.getInstance().queryMessagesPage(KeyUtils.buildAccountKey(driverId), 20, offset, new PageCallback<BusinessData>() {
                @Override
                public void onMessagesLoaded(List<MessageBean<BusinessData>> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10380, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (getView() != null) {
                        getView().appendMessages(list, append);
                    }
                    OrderChatPresenter.this.onMessagesFetched(list, offset);
                }
            });
        } else {
            SocketManager.getInstance().queryMessages(String.valueOf(orderId), KeyUtils.buildAccountKey(driverId), 20, offset, new PageCallback<BusinessData>() {
                @Override
                public void onMessagesLoaded(List<MessageBean<BusinessData>> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10381, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (getView() != null) {
                        getView().appendMessages(list, append);
                    }
                    OrderChatPresenter.this.onMessagesFetched(list, offset);
                }
            });
        }
    }

    /**
     * 本地消息加载之后调用，用于发送已读回执
     */
    public void onMessagesFetched(List<MessageBean<BusinessData>> messages, int start) {
        if (PatchProxy.proxy(new Object[]{messages, Integer.valueOf(start)}, this, changeQuickRedirect, false, 10360, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first page, offset 0, triggers a receipt; older pages loaded by scrolling do
        // not.
        if (start != 0) {
            return;
        }

        // Scans from the end for the last message whose sendStatus is 0. Example: statuses [0, 1,
        // 0, 2] stop at index 2. If none is 0 the loop ends holding index 0; an empty list leaves
        // the variable null and no receipt is sent.
        MessageBean<BusinessData> lastUnSentMessage = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            lastUnSentMessage = messages.get(i);
            if (lastUnSentMessage.sendStatus == 0) {
                break;
            }
        }

        if (lastUnSentMessage == null) {
            return;
        } else {
            sendReadReceipt(lastUnSentMessage);
        }

    }

    /**
     * Loads the next older server page without a loading indicator; start is the local offset that
     * fetchMessages later reads from.
     */
    public void loadMoreMessages(final int start) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(start)}, this, changeQuickRedirect, false, 10361, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An empty row key means no further server page, so the view gets an empty append instead
        // of a request.
        if (StringUtils2.isEmpty(pageRowKey)) {
            if (getView() != null) {
                getView().appendMessages(new ArrayList<MessageBean<BusinessData>>(), true);
            }
            return;
        }

        QueryMessageRequest request = new QueryMessageRequest();
        request.setRowKey(pageRowKey);
        request.setPageSize(20);
        // Same 20-row page and order id as loadMessages, plus the row key that selects the next
        // page.
        request.setOrderId(Long.valueOf(orderId));

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<QueryMessageResponse>>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<QueryMessageResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10382, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                QueryMessageResponse response = httpMapiResponse.getContent();
                if (response != null) {
                    // The new row key replaces the old one; the page is saved and then read back
                    // from start and appended.
                    pageRowKey = response.getRowKey();
                    saveMessages(response.getList(), start, true);
                } else if (getView() != null) {
                    // A response without content also ends the paging with an empty append.
                    getView().appendMessages(new ArrayList<MessageBean<BusinessData>>(), true);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                // Failure returns without touching the view or pageRowKey.
                return false;
            }
        });
    }

    public void sendTextMessage(String message, String msgTag) {

        if (PatchProxy.proxy(new Object[]{message, msgTag}, this, changeQuickRedirect, false, 10362, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Blank text gets a snackbar and is not sent. Otherwise the message shows at once with
        // sendStatus 1, and sendMessage's ack later replaces that status.
        if (KeyUtils.isNonBlank(message)) {
            MessageBean textMessage = buildMessageBean(message, msgTag);
            if (getView() != null) {
                getView().addMessage(textMessage);
            }
            sendMessage(textMessage);
        } else {
            SnackBarHelper.showText(getMContext(), "不能发送空内容", true);
        }
    }

    public void resendMessage(MessageBean<BusinessData> message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10363, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;

        }
        // Resending happens only while the order is in service. The message is reset to sendStatus
        // 1, given the current session and order fields, and redrawn before it is sent again.
        if (orderInServicing == 1) {
            message.sendStatus = 1;
            message.sessionId = sessionId;
            message.isResend = true;
            message.data.orderId = orderId;
            // orderType 14 maps to "1" and any other type to "2", the same mapping as
            // buildMessageBean.
            message.data.orderType = (orderType == 14 ? "1" : "2");
            if (getView() != null) {
                getView().updateMessage(message);
            }

            sendMessage(message);
        }
    }

    private void sendMessage(final MessageBean message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10364, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends over the socket. The ack callback updates the same message object the view already
        // holds, then redraws it.
        SocketManager.getInstance().sendMessage(message, new AckCallback<SendResult<MessageBean>>() {
            @Override
            public void onFinish(boolean result, SendResult<MessageBean> sendResult, int resultCode) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0), sendResult, Integer.valueOf(resultCode)}, this, changeQuickRedirect, false, 10383, new Class[]{Boolean.TYPE, SendResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // On success the server's rowKey and createTime from sendResult.re are copied in,
                // so later delete and read receipts can name the message by rowKey.
                if (result) {
                    MessageBean messageBean = sendResult.re;
                    message.rowKey = messageBean.rowKey;
                    message.createTime = messageBean.createTime;
                } else {

                    // Result code 2140003 also hides the loading indicator.
                    if (resultCode == 2140003 && getView() != null) {
                        getView().hideLoading();
                    }

                    //记录发送失败原因
                    MonitorManager.getInstance().log("im_receive_faile_log", SocketManager.getInstance().isConnected() + "  " + JSON.toJSONString(message) + " " + JSON.toJSONString(sendResult));
                }

                // Success or not, the result code becomes the message's sendStatus.
                message.sendStatus = resultCode;
                if (getView() != null) {
                    getView().updateMessage(message);
                }
            }
        });
    }

    /**
     * 构造正常的消息文本文本bean对象
     */
    private MessageBean buildMessageBean(String messageText, String messageType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageText, messageType}, this, changeQuickRedirect, false, 10365, new Class[]{String.class, String.class}, MessageBean.class);
        if (result.isSupported) {
            return (MessageBean) result.result;
        }

        // businessMsgType carries the msgTag passed to sendTextMessage, and orderType follows the
        // 14 to "1", else "2" mapping.
        BusinessData businessData = new BusinessData();
        businessData.orderId = orderId;
        businessData.businessMsgType = messageType;
        businessData.orderType = (orderType == 14 ? "1" : "2");

        // The recipient is the driver's device key and the sender the account's prefix key. A
        // blank account name falls back to a default passenger string, and sendStatus 1 lasts
        // until sendMessage's ack replaces it.
        return new MessageBean.Builder<>().setContent(messageText).setToUserName(driverName)
                .setToUser(KeyUtils.buildDeviceKey(driverId))
                .setFromUser(KeyUtils.buildPrefixKey(account.id))
                .setFromUserName(StringUtils2.isEmpty(account.name) ? mContext.getResources().getString(R.string.im_default_passenger_name) : account.name)
                .setSessionId(sessionId)
                .setSendStatus(1)
                .setResend(false)
                .setData(businessData)
                .build();
    }

    /**
     * 删除消息
     */
    public void deleteMessage(final MessageBean message, final int position) {
        // A null message is ignored.
        if (PatchProxy.proxy(new Object[]{message, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10366, new Class[]{MessageBean.class, Integer.TYPE}, Void.TYPE).isSupported || message == null) {
            return;
        }

        // A message whose sendStatus is not 0 is only removed from the local store, and the view
        // is updated at once. A message with status 0 needs a delete operation over the socket,
        // and the view is updated only after a successful ack; a failed ack shows a snackbar.
        if (message.sendStatus != 0) {
            SocketManager.getInstance().deleteMessage(message.rowKey);

            if (getView() != null) {
                getView().setUnreadCount(position);
            }
        } else {
            OperationMessageBean deleteMessageBean = new OperationMessageBean.Builder().setDeleteType().setRowKey(message.rowKey).build();
            SocketManager.getInstance().sendOperationMessage(deleteMessageBean, new AckCallback<SendResult<String>>() {
                @Override
                public void onFinish(boolean result, SendResult<String> sendResult, int resultCode) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0), sendResult, Integer.valueOf(resultCode)}, this, changeQuickRedirect, false, 10384, new Class[]{Boolean.TYPE, SendResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result) {
                        if (getView() != null) {
                            getView().setUnreadCount(position);
                        }
                    } else {
                        SnackBarHelper.showText(mContext, "删除消息失败", true);
                    }
                }
            });
        }
    }

    private void refreshStatementView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getView() != null) {
            // Order type 14 shows custom plus immediate statements, any other type custom plus
            // order statements. The casts require the store to return ArrayList instances.
            if (orderType == 14) {
                getView().showStatements((ArrayList<CommonStatementBean>) statementStore.getCustomAndImmediateStatements());
            } else {
                getView().showStatements((ArrayList<CommonStatementBean>) statementStore.getCustomAndOrderStatements());
            }
        }
    }

    /**
     * 提供获取本地自定义常用语列表的方法
     */
    public ArrayList<CommonStatementBean> getCommonStatements() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10368, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Returns only the custom statements, without the immediate or order ones added for
        // display.
        return statementStore.getCustomStatements();
    }

    private void loadCommonStatements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The server list is requested only when no custom statements are held locally; otherwise
        // those are shown directly. A failed request leaves the view unchanged.
        if (statementStore.getCustomStatements().size() == 0) {
            MapiClient.execute(this, new QueryCommonStatementListRequest(), new MapiCallback<HttpMapiResponse<CustomCommonLanguageResult>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<CustomCommonLanguageResult> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10385, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    CustomCommonLanguageResult content = httpMapiResponse.getContent();
                    // Replaces the stored custom list with the server's list before redrawing.
                    statementStore.setCustomStatements(content.list);
                    refreshStatementView();
                    return false;
                }

                @Override
                public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                    return false;
                }
            });
        } else {
            refreshStatementView();
        }
    }

    public void addCommonStatement(CommonStatementBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10370, new Class[]{CommonStatementBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds to the local store only; no request is sent from here.
        statementStore.addCustomStatement(bean);
        refreshStatementView();
    }

    public void deleteCommonStatement(final int pos) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 10371, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DeleteCommonStatementRequest request = new DeleteCommonStatementRequest();
        // pos indexes the custom statement list. The server gets that statement's id, and the
        // entry at the same pos is removed locally only after the server reports success.
        request.setId(statementStore.getCustomStatement(pos).getId());
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10386, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                statementStore.removeCustomStatement(pos);
                refreshStatementView();
                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                // A failed delete keeps the local entry and the view unchanged.
                return false;
            }
        });
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.detachView();
        // After this, socket events no longer reach this presenter.
        SocketManager.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(String type, String content) {
        if (PatchProxy.proxy(new Object[]{type, content}, this, changeQuickRedirect, false, 10373, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps type to a case index through its hashCode and then an equals check. Any type other
        // than the three names gets 65535 and matches no case below.
        char c;
        switch (type.hashCode()) {
            case 215509393:
                if (type.equals("readMessage")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 954925063:
                if (type.equals("message")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1617305922:
                if (type.equals("loginInOther")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                // A chat message is shown only when it belongs to this session and the order is in
                // service. A read receipt is sent only when some activity is resumed.
                MessageBean<BusinessData> messageBean = JSON.parseObject(content, new TypeReference<MessageBean<BusinessData>>() {
                });
                if (messageBean.sessionId.equals(this.sessionId) && this.orderInServicing == 1) {
                    if (getView() != null) {
                        getView().addBusinessMessage(messageBean);
                    }
                    if (PilotApp.getInstance().hasResumedActivity()) {
                        sendReadReceipt(messageBean);
                    }
                }
                break;
            case 1:
                // A read event passes its row keys to the view's removeMessages.
                ReceiveReadBean readBean = JSON.parseObject(content, ReceiveReadBean.class);
                if (getView() != null) {
                    getView().removeMessages(readBean.getRowKeys());
                }
                break;
            case 2:
                // On loginInOther the common statement list is requested with the application as
                // owner, and both callbacks ignore the outcome.
                MapiClient.execute(PilotApp.getInstance(), new QueryCommonStatementListRequest(), new MapiCallback<HttpMapiResponse<CustomCommonLanguageResult>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<CustomCommonLanguageResult> httpMapiResponse) {
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, Object errorInfo) {
                        return false;
                    }
                });
                break;
        }
    }

    private void sendReadReceipt(MessageBean messageBean2) {
        if (PatchProxy.proxy(new Object[]{messageBean2}, this, changeQuickRedirect, false, 10374, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a read-type batch operation addressed to the driver's device key that names the
        // message by rowKey and session; the ack result is ignored.
        OperationMessageBean readMessageBean = new OperationMessageBean.Builder()
                .setToUser(KeyUtils.buildDeviceKey(this.driverId))
                .setToUserName(this.driverName)
                .setRowKey(messageBean2.rowKey)
                .setSessionId(messageBean2.sessionId)
                .setMsgType(MessageType.TEXT)
                .setBatchEventType()
                .setReadType()
                .build();
        SocketManager.getInstance().sendOperationMessage(readMessageBean, new AckCallback<SendResult<String>>() {
            @Override
            public void onFinish(boolean isSuccess, SendResult<String> sendResult, int resultCode) {
            }
        });
    }

    public void updateOrder(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10375, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String orderId2 = bundle.getString("orderId");
        // Same order: only ask the view to refresh. New order: switch the id, clear the view and
        // rerun the prepose load, which resets the driver, session and messages.
        if (this.orderId.equals(orderId2)) {
            if (getView() != null) {
                getView().refreshMessages();
                return;
            }
            return;
        }
        this.orderId = orderId2;
        if (getView() != null) {
            getView().clearMessage();
        }
        loadPreposeInfo();
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Examples: allowChat 1 with service flag 1 gives 1; service flag 0 gives 2 whatever allowChat
     * is; otherwise allowChat 3 gives 3 and any other value -1, so allowChat 2 with service flag 1
     * gives -1.
     */
    private int getChatPermission(int myChatPermission, int orderInServicing2) {
        if (myChatPermission == 1 && orderInServicing2 == 1) {
            return 1;
        }
        if (orderInServicing2 == 0) {
            return 2;
        }
        if (myChatPermission != 3) {
            return -1;
        }
        return 3;
    }
}
