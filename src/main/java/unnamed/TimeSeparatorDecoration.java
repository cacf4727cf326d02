/*
 * Decorates a chat message list with two kinds of separator. A time label goes above the first
 * message and above any message sent more than five minutes after the one before it. A history
 * label with side lines goes under the most recent message whose orderId differs from the current
 * order. getItemOffsets reserves the space and onDraw paints into it; both ask isTimeHeaderVisible
 * and isForeignBoundary about each position, which indexes adapter.getDataList() directly.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.im.model.BusinessData;

import java.util.List;

/**
 * 消息时间线及历史消息分割线绘制处理
 */
public class TimeSeparatorDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 300000 ms is five minutes. The gap must exceed it, so messages exactly five minutes apart
     * share one header.
     */
    private final int timeGapMillis = 300000;
    /**
     * Measured once in the constructor from historyText at the paint's text size; onDraw uses it
     * to start the side lines just outside the label.
     */
    private final int textWidth;
    private final RectF textRect;
    private final Paint paint;
    /**
     * Read after the text size is set. onDraw centers text on a line y by using y - (top + bottom)
     * / 2 as the baseline.
     */
    private final Paint.FontMetrics fontMetrics;
    //数据适配器
    private DataListAdapter<MessageBean<BusinessData>> adapter = null;
    //用于计算的页面项大小
    private int smallPadding = (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_40px);
    /**
     * Each non-boundary item gets smallPadding below it, and each later item with a header gets
     * headerHeight - smallPadding above it. The gap holding a time label is therefore exactly
     * headerHeight, which is the area onDraw paints into; position 0 has nothing above it, so it
     * takes the full headerHeight.
     */
    private int headerHeight = (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_104px);
    private int bottomPadding = (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_130px);
    private int tipHeight = (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_72px);
    /**
     * Outer end of each side line, measured from the label's edge; the inner end sits 20 px from
     * the label.
     */
    private int length = (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_80px);
    //上次记录的消息数量
    private int size;
    //最后一条不属于当前订单的消息
    private MessageBean<BusinessData> firstForeignMessage;
    //订单id
    private String orderId;
    //提示文字
    private String historyText = "以上为历史消息";

    /**
     * 创建
     *
     * @param adapter 适配器
     * @param orderId 订单id
     */
    public TimeSeparatorDecoration(DataListAdapter<MessageBean<BusinessData>> adapter, String
            orderId) {
        if (adapter == null) {
            throw new NullPointerException("adapter not null");
        }
        this.adapter = adapter;
        this.orderId = orderId;

        textRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_26px));
        paint.setStrokeWidth(2);
        fontMetrics = paint.getFontMetrics();
        //以上为历史消息宽度
        Rect rect = new Rect();
        paint.getTextBounds(historyText, 0, historyText.length(), rect);
        textWidth = rect.right - rect.left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        //robust start
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 10450,
                new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class},
                void.class).isSupported) {
            return;
        }
        //robust end
        super.getItemOffsets(outRect, view, parent, state);
        // May be -1 (RecyclerView.NO_POSITION) for a view that is no longer bound; both checks
        // return false for any negative position.
        int position = parent.getChildAdapterPosition(view);
        //更新时间分割线距离
        if (isTimeHeaderVisible(position)) {
            outRect.top = position == 0 ? headerHeight : headerHeight - smallPadding;
        } else {
            outRect.top = 0;
        }
        //更新历史消息分割线距离
        if (isForeignBoundary(position)) {
            outRect.bottom = bottomPadding;
        } else {
            outRect.bottom = smallPadding;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //robust start
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 10451,
                new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        //robust end
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            //获取当前item
            View view = parent.getChildAt(i);
            //获取当前时间分割线对应的item position
            int position = parent.getChildAdapterPosition(view);
            textRect.left = parent.getPaddingLeft();
            textRect.right = parent.getWidth() - parent.getPaddingRight();
            //绘制历史消息分割线
            if (isForeignBoundary(position)) {
                textRect.top = view.getBottom();
                textRect.bottom = view.getPaddingBottom();
                //绘制历史消息文本
                paint.setColor(PilotApp.getInstance().getResources().getColor(R.color.color_999999));
                int baseline = (int) (textRect.top + tipHeight - fontMetrics.top / 2 - fontMetrics
                        .bottom / 2);
                c.drawText(historyText, textRect.centerX(), baseline, paint);
                //绘制历史消息左侧线条
                paint.setColor(PilotApp.getInstance().getResources().getColor(R.color.color_D8D8D8));
                // Example: centerX 540, textWidth 200 and length 80 give a left line from x 420 to
                // 360 and a right line from 660 to 720, both on the label's center line.
                c.drawLine(textRect.centerX() - textWidth / 2 - 20, textRect.top + tipHeight,
                        textRect.centerX() - textWidth / 2 - length, textRect.top + tipHeight,
                        paint);
                //绘制历史消息右侧线条
                c.drawLine(textRect.centerX() + textWidth / 2 + 20, textRect.top + tipHeight,
                        textRect.centerX() + textWidth / 2 + length, textRect.top + tipHeight,
                        paint);
            }

            //绘制时间分割线
            if (isTimeHeaderVisible(position)) {
                //更新时间分割线绘制区域
                textRect.top = view.getTop() - headerHeight;
                textRect.bottom = view.getTop();
                //绘制时间分割线文本
                paint.setColor(PilotApp.getInstance().getResources().getColor(R.color.color_999999));
                int baseline = (int) (textRect.centerY() - fontMetrics.top / 2 - fontMetrics
                        .bottom / 2);
                MessageBean<BusinessData> messageBean = adapter.getDataList().get(position);
                // The formatted time is computed once from createTime and stored on the message
                // data, so later passes reuse it without formatting again.
                if (TextUtils.isEmpty(messageBean.data.showTime)) {
                    messageBean.data.showTime = RelativeTimeFormatter.format2(messageBean
                            .createTime);
                }
                c.drawText(messageBean.data.showTime, textRect.centerX(), baseline, paint);
            }
        }
    }

    /**
     * 是否显示时间分割线
     */
    private boolean isTimeHeaderVisible(int position) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 10452, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //robust end
        //无效位置
        if (position < 0) {
            return false;
        }
        //第一个item显示时间
        if (position == 0) {
            return true;
        }
        //比较前后两条消息，与间隔比较
        MessageBean<BusinessData> last = adapter.getDataList().get(position - 1);
        MessageBean<BusinessData> current = adapter.getDataList().get(position);
        // Example: a previous message at 0 ms and a current one at 300001 ms give a header; at
        // 300000 ms they do not.
        return (current.createTime - last.createTime) > timeGapMillis;
    }

    /**
     * 是否为历史消息边界
     */
    private boolean isForeignBoundary(int position) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 10453, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //robust end
        if (position < 0) {
            return false;
        }
        int count = adapter.getCount();
        // The cache is refreshed only when getCount differs from the last seen size, which starts
        // at 0. Changes that keep the count reuse the earlier boundary.
        if (size != count) {
            size = count;
            refreshBoundaryMessage();
        }
        // Compared by identity, so only the exact cached bean marks the boundary. With no foreign
        // message the cache is null, and this is false for any non-null bean.
        return adapter.getDataList().get(position) == firstForeignMessage;
    }

    /**
     * 从后向前查找最后一条不属于当前订单的消息
     */
    private void refreshBoundaryMessage() {
        //robust start
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10454, new Class[0],
                void.class).isSupported) {
            return;
        }
        //robust end
        List<MessageBean<BusinessData>> models = adapter.getDataList();
        // Scanning from the end finds the latest message of another order. Example: orderIds [A,
        // A, B, B] with current order B select the second A, at index 1.
        for (int i = models.size() - 1; i > -1; i--) {
            MessageBean<BusinessData> bean = models.get(i);
            if (!TextUtils.equals(bean.data.orderId, orderId)) {
                firstForeignMessage = bean;
                return;
            }
        }
        firstForeignMessage = null;
    }

    /**
     * Changes the order used for comparison; the cached boundary is recomputed only at the next
     * count change that isForeignBoundary sees.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
