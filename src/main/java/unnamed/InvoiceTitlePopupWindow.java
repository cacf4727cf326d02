/*
 * A drop-down popup under an anchor view that queries invoice titles for a given string and lists
 * up to five matches. setQuery cancels pending queries through the service client, then sends a
 * title query with this popup as its context provider. Its callback drives the QueryStateListener
 * start/end pair and passes a non-empty result to showTitles, which rebuilds the rows and shows
 * the popup if it is hidden. Tapping a row dismisses the popup, which cancels queries again via
 * onDismiss, and hands the row's tagged detail to TitleSelectListener. Each click is reported to
 * ClickEventTracker with a JoinPoint built from a static part set up when the class loads.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceTitleQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTitleQueryResponse;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 发票抬头查询结果控件
 */
public class InvoiceTitlePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, AndroidContextProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to inflate the layout, build row TextViews and read resources, and returned as the
     * AndroidContextProvider context for the query request.
     */
    private Context context;
    /**
     * Holds the rows from showTitles; it is cleared before each refill.
     */
    private LinearLayout titleContainer;
    private final View anchorView;
    private TitleSelectListener titleSelectListener;
    /**
     * Optional and set after construction, so every use checks it for null.
     */
    private QueryStateListener queryStateListener;

    public InvoiceTitlePopupWindow(Context context, TitleSelectListener titleSelectListener, View anchorView) {
        super(context);
        this.context = context;
        this.titleSelectListener = titleSelectListener;
        this.anchorView = anchorView;
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17333, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.utcar_invoice_popwindow_layout, null);
        titleContainer = (LinearLayout) view.findViewById(R.id.ll_invoice_title_query);
        // Clicks on ll_content also go to onClick, which dismisses the popup; a selection is
        // reported only when the clicked view is a TextView tagged with a detail entry.
        view.findViewById(R.id.ll_content).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // On older platform versions, an outside-touchable popup is dismissed by outside touches
        // only when it has a background drawable; an empty ColorDrawable provides one that draws
        // nothing visible.
        this.setBackgroundDrawable(new ColorDrawable());
        // The popup keeps its place when the soft keyboard opens.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Dismissal routes to onDismiss, which cancels pending queries.
        this.setOnDismissListener(this);
    }

    public void setQuery(String query) {
        if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 17334, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cancel comes before the empty check, so clearing the query still stops a pending
        // request and ends the state listener; the rows already shown stay as they are.
        unbindQueryListener();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The popup itself is passed as the provider, and unbindQueryListener cancels by this same
        // popup object as tag.
        InvoiceTitleQueryRequest request = new InvoiceTitleQueryRequest(this);
        request.title = query;
        HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<InvoiceTitleQueryResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceTitleQueryResponse> invoiceTitleQueryResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceTitleQueryResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17340, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // end() runs before the result is checked, so a query that started is ended even
                // when nothing is shown.
                if (queryStateListener != null) {
                    queryStateListener.end();
                }
                // A null response, null content, or a null or empty list leaves the popup and its
                // rows unchanged.
                if (invoiceTitleQueryResponseHttpMapiResponse == null
                        || invoiceTitleQueryResponseHttpMapiResponse.getContent() == null
                        || invoiceTitleQueryResponseHttpMapiResponse.getContent().invoiceInfoDetailList == null
                        || invoiceTitleQueryResponseHttpMapiResponse.getContent().invoiceInfoDetailList.size() <= 0) {
                    return false;
                }
                showTitles(invoiceTitleQueryResponseHttpMapiResponse.getContent().invoiceInfoDetailList);
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 17341, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (queryStateListener != null) {
                    queryStateListener.end();
                }
                return false;
            }


            @Override
            public void onStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17342, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The base onStarted runs before start() is signalled to the listener.
                super.onStarted();
                if (queryStateListener != null) {
                    queryStateListener.start();
                }
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    private void unbindQueryListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null service client skips both the cancel and the end() call.
        RequestExecutor executor = PilotApp.getInstance().getServiceClient();

        if (executor != null) {
            // end() follows the cancel so the state listener is told the query stopped; it is
            // called even when nothing was pending.
            executor.cancelByTag(InvoiceTitlePopupWindow.this);

            if (queryStateListener != null) {
                queryStateListener.end();
            }
        }
    }

    private void showTitles(List<InvoiceTitleQueryResponse.InvoiceInfoDetailList> infoDetailLists) {
        if (PatchProxy.proxy(new Object[]{infoDetailLists}, this, changeQuickRedirect, false, 17336, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old rows are removed first, so each result fully replaces the previous list.
        titleContainer.removeAllViews();
        List<InvoiceTitleQueryResponse.InvoiceInfoDetailList> view = infoDetailLists;
        // At most five rows are shown: with 8 matches, subList(0, 5) keeps items 0 to 4; with 3
        // matches, the list is used as is.
        if (infoDetailLists.size() > 5) {
            view = infoDetailLists.subList(0, 5);
        }
        for (InvoiceTitleQueryResponse.InvoiceInfoDetailList detailList : view) {
            TextView textView = new TextView(context);
            textView.setText(detailList.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dd_dimen_28px));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Left padding is 0; top and bottom use dd_dimen_30px and right uses dd_dimen_20px.
            // getDimension returns float pixels, which the cast truncates.
            textView.setPadding(0, (int) context.getResources().getDimension(R.dimen.dd_dimen_30px),
                    (int) context.getResources().getDimension(R.dimen.dd_dimen_20px),
                    (int) context.getResources().getDimension(R.dimen.dd_dimen_30px));
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            // The row's detail entry is stored as its tag; onClick reads it back to report the
            // selection.
            textView.setTag(detailList);
            textView.setOnClickListener(this);
            titleContainer.addView(textView);
        }
        // The popup is shown only when hidden, so a later result refreshes the rows in place.
        if (!isShowing()) {
            showAsDropDown(anchorView);
        }
    }

    public void setQueryStateListener(QueryStateListener queryStateListener) {
        this.queryStateListener = queryStateListener;
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17337, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JoinPoint is built before any work, so the finally block reports the click even if
        // dismiss or the listener throws.
        JoinPoint clickJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

        try {
            // dismiss runs first, so onDismiss cancels any pending query before the selection is
            // reported.
            dismiss();
            if (titleSelectListener != null && v instanceof TextView && v.getTag() instanceof InvoiceTitleQueryResponse.InvoiceInfoDetailList) {
                titleSelectListener.onTitleSelected((InvoiceTitleQueryResponse.InvoiceInfoDetailList) v.getTag());
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(clickJoinPoint);
        }
    }

    @Override
    public Context getAndroidContext() {
        return context;
    }


    static {
        // Fills ajc$tjp_0 once when the class loads, before any onClick can use it.
        ajc$preClinit();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17339, new Class[0], Void.TYPE).isSupported) {

            return;
        }
        // The static part describes onClick's method-execution signature, taking a View and
        // returning void; each click's JoinPoint is built from it.
        Factory factory = new Factory("InvoicePopwindow.java", InvoiceTitlePopupWindow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.widght.InvoicePopwindow", "android.view.View", "v", "", "void"), 141);
    }


    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissal, whether by an outside touch or by onClick, cancels pending queries and ends
        // the state listener.
        unbindQueryListener();
    }

    public interface TitleSelectListener {

        /**
         * 标题选中
         *
         * @param titleResult 选中的标题信息
         */
        void onTitleSelected(InvoiceTitleQueryResponse.InvoiceInfoDetailList titleResult);
    }

    /**
     * start() fires from the request's onStarted; end() fires on success, on failure, and on each
     * cancel in unbindQueryListener, so end() can arrive without a matching start().
     */
    public interface QueryStateListener {
        /**
         * 查询开始
         */
        void start();

        /**
         * 查询结束
         */
        void end();
    }
}
