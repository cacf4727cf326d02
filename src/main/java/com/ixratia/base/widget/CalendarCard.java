/*
 * Draws a seven-column month grid of daily prices on a canvas and highlights the days from a
 * pick-up date through a return date. setData stores the price entries, the row count and both
 * dates, then buildGrid turns them into WeekRow objects that hold one DayCell per column.
 * onSizeChanged sets the cell size and text sizes, and onDraw asks each row to draw its cells. The
 * cells read the outer view's paints, cell size, selection list and isSelect flag, so cell
 * positions stay zero until layout has run. Each method first hands its arguments to PatchProxy
 * with a fixed number; when the result is supported, the body is skipped and a value-returning
 * method returns the proxy's result instead.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.base.utils.CustomDate;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.mode.VehiclePriceDayDetailInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ResourceIds;

/**
 * 自定义日历
 */
public class CalendarCard extends View {
    /**
     * Passed to every PatchProxy.proxy call made by the view itself; each nested type keeps its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both dates are expected in yyyy-MM-dd form, as parseDate reads them; buildGrid re-formats
     * them before comparing them with entry dates.
     */
    String takeDate = null;
    String returnDate = null;
    private Paint paint = new Paint();
    /**
     * Number of rows to build and draw. It stays 0 until setData runs, so onDraw never touches the
     * null weeks array before then.
     */
    private int weekCount = 0;
    private WeekRow[] weeks = null;
    private Paint selectBgPaint;
    private boolean sizeInitialized;
    private float cellWidth;
    private float cellHeight;
    private RectF selectRect = new RectF();
    private ArrayList<VehiclePriceDayDetailInfo> priceInfos = new ArrayList<>();
    /**
     * Cursor into priceInfos that buildGrid moves on for every current-month and next-month cell;
     * setData resets it so a rebuild starts again from the first entry.
     */
    private int index = 0;

    /**
     * Each DayCell sets this while it draws and reads it later in the same drawDay call to pick
     * the price colour; it is cleared at the start of every cell.
     */
    private boolean isSelect;
    /**
     * Positions in priceInfos from the pick-up entry through the return entry; drawDay highlights
     * each cell whose index is in this list.
     */
    private List<Integer> list;
    private Paint pricePaint;
    private Paint rangePaint;
    private Paint dateTextPaint;
    private Paint specialPricePaint;
    private Paint normalPricePaint;
    private int mViewWidth;


    public CalendarCard(Context context) {
        super(context);
        init();
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);//这是关键,没有这个就无法从父控件传递自定义的属性和值进来
        init();
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 设置价格和行数
     * @param priceInfos 价格
     * @param weekCount 行数
     * @param takeDate 提车时间
     * @param returnDate 还车时间
     */
    public void setData(ArrayList<VehiclePriceDayDetailInfo> priceInfos, int weekCount, String takeDate, String returnDate) {
        if (!PatchProxy.proxy(new Object[]{priceInfos, weekCount, takeDate, returnDate}, this, changeQuickRedirect, false, 590, new Class[]{ArrayList.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // Entries replace those already held. buildGrid reads every field set here, so
            // they are all assigned before it runs.
            this.priceInfos.clear();
            this.priceInfos.addAll(priceInfos);
            this.index = 0;
            this.weekCount = weekCount;
            this.takeDate = takeDate;
            this.returnDate = returnDate;
            buildGrid();
        }
    }

    /**
     * 初始化画笔
     */
    private void init() {
        // All paints are created with anti-aliasing; their colours and sizes are set later, in
        // onSizeChanged and drawDay.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE).isSupported) {
            selectBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            normalPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            specialPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 把天数规划成7列多行的表格,准备截取对应位置绘制数据
     */

    private void buildGrid() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592, new Class[0], Void.TYPE).isSupported) {
            weeks = new WeekRow[weekCount];
            //当前月
            int month = 0;
            int initDay = 0;
            int initYear = 0;
            if (priceInfos != null && priceInfos.size() > 0) {
                // The first entry's date is split on "-" into year, month and day, which fixes the
                // month shown and the day in the first priced cell. With no entries, all three
                // stay 0.
                String[] str = priceInfos.get(0).getDate().split("-");
                initDay = Integer.parseInt(str[2]);
                initYear = Integer.parseInt(str[0]);
                month = Integer.parseInt(str[1]);
            }

            //已知的第一天是几号
            int currentIndex = initDay;

            //该月从第一天起剩余的天数
            int currentMonthDaySize = DateUtils.getMonthDays(initYear, month) - initDay + 1;
            //上个月月份
            int lastMonth = month - 1;
            //上个月的天数
            int lastMonthDays = DateUtils.getMonthDays(initYear, lastMonth);
            //第一天的星期
            int weekNumber = DateUtils.getWeekDayFromDate(initYear, month, currentIndex);
            // 以提车日期为起始日期,还车日期为结束日期的日期,待选定
            String pickDate = formatDate(takeDate);
            String returnDate = formatDate(CalendarCard.this.returnDate);

            // Collects positions from the entry matching the pick-up date up to and including the
            // one matching the return date; if no return match follows, every position to the end
            // of the list is added.
            list = new ArrayList<>();
            boolean isFind = false;
            for (int n = 0; n < priceInfos.size() && !isFind; n++) {
                if (priceInfos.get(n).getDate().equals(pickDate)) {
                    for (int j = n; j < priceInfos.size(); j++) {
                        if (priceInfos.get(j).getDate().equals(returnDate)) {
                            list.add(j);
                            isFind = true;
                            break;
                        }
                        list.add(j);
                    }
                }
            }

            for (int week = 0; week < weeks.length; week++) {
                weeks[week] = new WeekRow(week);
                for (int j = 0; j < 7; j++) {
                    // Cells are numbered row by row, so row 2, column 3 is cell 17.
                    int cellNumber = (week) * 7 + j;
                    // The three ranges cover every cell number, so all seven slots of every row
                    // get a DayCell.
                    if (cellNumber >= weekNumber && cellNumber < weekNumber + currentMonthDaySize) {
                        int isSpecial = 0;
                        String price = "";
                        String dayIndex = "";
                        // Once the entries run out, the cell keeps an empty price and empty index
                        // text, and drawDay draws nothing for it.
                        if (index <= priceInfos.size() - 1) {
                            price += priceInfos.get(index).getPrice();
                            isSpecial = priceInfos.get(index).getIsSpecial();
                            dayIndex += index;
                        }

                        weeks[week].days[j] = new DayCell(CustomDate.modifiDayForObject(initYear, month, currentIndex), State.CURRENT_MONTH_DAY, j, week, price, isSpecial, index, dayIndex);
                        currentIndex++;
                        // index moves on even when no entry remains, so each cell's index stays
                        // equal to its entry position.
                        index++;

                    } else if (cellNumber < weekNumber) {
                        // Leading cells count back from the previous month's length: with
                        // weekNumber 3 and a 30-day previous month, cells 0, 1 and 2 get days 28,
                        // 29 and 30. They carry no price, so they are drawn blank.
                        weeks[week].days[j] = new DayCell(new CustomDate(initYear, month, lastMonthDays - (weekNumber - cellNumber - 1)), State.PAST_MONTH_DAY, j, week, "", 0, 0, "");

                    } else if (cellNumber >= weekNumber + currentMonthDaySize) {
                        int isSpecial = 0;
                        String price = "";
                        String dayIndex = "";
                        if (index <= priceInfos.size() - 1) {
                            isSpecial = priceInfos.get(index).getIsSpecial();
                            price += priceInfos.get(index).getPrice();
                            dayIndex += index;
                        }
                        // Trailing cells restart at day 1: with weekNumber 3 and 12 current-month
                        // cells, cell 15 gets 15 - 3 - 12 + 1 = 1. These cells still take prices
                        // through index.
                        weeks[week].days[j] = new DayCell(new CustomDate(initYear, month + 1, cellNumber - weekNumber - currentMonthDaySize + 1), State.NEXT_MONTH_DAY, j, week, price, isSpecial, index, dayIndex);
                        index++;
                    }

                }
            }

        }
    }

    /**
     * 日期格式化
     */
    private String formatDate(String str) {
        // The date is parsed and then formatted again with the same pattern, so an accepted date
        // with a single-digit month or day comes out zero-padded, as the exact string match in
        // buildGrid requires.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 593, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result;
        Date date = parseDate(str);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        result = simpleDateFormat.format(date);
        return result;
    }

    /**
     * 解析日期,失败时返回null
     */
    public Date parseDate(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 594, new Class[]{String.class}, Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads a date from the start of the text and ignores anything after it; when no
            // date can be read, the ParseException is printed and null is returned.
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        return date;
    }


    /**
     * One row of the grid; buildGrid fills its seven cells, and drawRow draws them from left to
     * right.
     */
    public class WeekRow {
        public static ChangeQuickRedirect changeQuickRedirect;

        WeekRow(int week) {
            this.row = week;
        }

        public DayCell[] days = new DayCell[7];
        public int row;

        public void drawRow(Canvas canvas) {
            if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 599, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                for (int j = 0; j < days.length; j++) {
                    if (days[j] != null) {
                        days[j].drawDay(canvas);
                    }
                }
            }
        }
    }


    /**
     * One grid cell: its date, row and column, price text, special flag and position in
     * priceInfos, which drawDay turns into text and a highlight.
     */
    public class DayCell {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Text form of index; it is empty when no price entry backed the cell, and drawDay then
         * skips the highlight.
         */
        public String indexText;
        public State state;
        public int column;//横轴，代表一个week里面的第几天
        public int row;//纵轴代表的意义是当前的月历里面的第几个星期
        public CustomDate date;
        public String price;
        /**
         * A value of 1 marks a special price; any other value is drawn as a normal price.
         */
        public int isSpecial;
        public int index;

        public DayCell(CustomDate date, State state, int column, int row, String price, int isSpecial, int index, String indexText) {
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
            this.price = price;
            this.isSpecial = isSpecial;
            this.index = index;
            this.indexText = indexText;
        }

        public String formatPrice(String price) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 597, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String pri = "¥" + price;
            return pri;
        }

        public void drawDay(Canvas canvas) {
            if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 598, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                // Colours are set again for every cell because earlier cells change the shared
                // rangePaint and pricePaint.
                isSelect = false;

                pricePaint.setColor(getResources().getColor(R.color.rcar_car_selection_grey_2));
                normalPricePaint.setColor(getResources().getColor(R.color.rcar_car_selection_grey_1));
                rangePaint.setColor(getResources().getColor(R.color.calendar_price_txt));
                specialPricePaint.setColor(getResources().getColor(R.color.calender_price_color));
                dateTextPaint.setColor(getResources().getColor(R.color.date_text_color));
                dateTextPaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_36px));
                selectBgPaint.setColor(getResources().getColor(R.color.calender_select_bg));
                selectBgPaint.setStyle(Paint.Style.FILL);


                // 选中范围添加高亮
                if (!indexText.equals("")) {
                    // The larger pricePaint size is set for any priced cell while the selection
                    // list is non-empty, and it stays for later cells until onSizeChanged sets it
                    // again.
                    if (index == Integer.parseInt(indexText) && list != null && list.size() > 0) {
                        pricePaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_26px));
                        for (int n = 0; n < list.size(); n++) {
                            // list holds Integer objects; comparing one with the int index unboxes
                            // it, so values are compared.
                            if (list.get(n) == index) {
                                isSelect = true;
                                // The box is inset 3 pixels on each side and by dimension values
                                // at the top and bottom. It is filled first and then stroked in a
                                // border colour, with the same corner radius both times.
                                selectRect.set(column * cellWidth + 3, row * cellHeight + getResources().getDimension(R.dimen.dd_dimen_3px),
                                        (column + 1) * cellWidth - 3, (row + 1) * cellHeight - getResources().getDimension(R.dimen.dd_dimen_5px));
                                rangePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                rangePaint.setColor(getResources().getColor(R.color.calendar_price_bg));
                                canvas.drawRoundRect(selectRect, 15, 15, rangePaint);
                                rangePaint.setStyle(Paint.Style.STROKE);
                                rangePaint.setStrokeWidth(getResources().getDimension(R.dimen.dd_dimen_1px));
                                rangePaint.setColor(getResources().getColor(R.color.calendar_price_boder));
                                canvas.drawRoundRect(selectRect, 15, 15, rangePaint);
                            }
                        }

                    }
                }

                String day_string = date.day + "";
                // Cells without a price, that is previous-month cells and those past the last
                // entry, draw neither a price nor a day number.
                if (!"".equals(price)) {
                    if (isSpecial == 1) {
                        paint.setColor(getResources().getColor(R.color.rcar_car_selection_yellow_4));
                        paint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_18px));
                        // The marker sits at the top right, with its right edge a fixed margin in
                        // from the cell's right edge.
                        canvas.drawText("特", (column + 1) * cellWidth - paint.measureText("特") - getResources().getDimension(R.dimen.dd_dimen_12px), row * cellHeight + getResources().getDimension(R.dimen.dd_dimen_20px), paint);
                    }

                    if (isSelect) {
                        pricePaint.setColor(getResources().getColor(R.color.rcar_car_selection_yellow_4));
                    } else {
                        pricePaint.setColor(getResources().getColor(R.color.rcar_car_selection_grey_2));
                    }
                    Paint tempPaint;
                    if (isSpecial == 1) {
                        tempPaint = specialPricePaint;
                    } else {
                        tempPaint = normalPricePaint;
                    }
                    // The width comes from specialPricePaint or normalPricePaint, though
                    // pricePaint does the drawing. x centres the text in the cell, and y is 0.7 of
                    // the cell height plus half the width of the first character.
                    canvas.drawText(formatPrice(price), (float) ((column + 0.5) * cellWidth - tempPaint.measureText(formatPrice(price)) / 2), (float) ((row + 0.7) * cellHeight + tempPaint.measureText(formatPrice(price), 0, 1) / 2), pricePaint);

                    // Columns 5 and 6, the last two of each row, use grey_2; the other columns use
                    // grey_1.
                    if (column > 4) {
                        dateTextPaint.setColor(getResources().getColor(R.color.rcar_car_selection_grey_2));
                    } else {
                        dateTextPaint.setColor(getResources().getColor(R.color.rcar_car_selection_grey_1));
                    }

                    // The day number is centred like the price but measured with normalPricePaint,
                    // moved left by a dimension value and raised above mid-height by half the
                    // width of its first digit.
                    canvas.drawText(day_string, (float) ((column + 0.5) * cellWidth - normalPricePaint.measureText(day_string) / 2 - getResources().getDimension(R.dimen.dd_dimen_6px)), (float) ((row + 0.5) * cellHeight - normalPricePaint.measureText(day_string, 0, 1) / 2), dateTextPaint);
                }
            }
        }
    }

    /**
     * 绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 595, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            for (int i = 0; i < weekCount; i++) {
                if (weeks[i] != null) {
                    weeks[i].drawRow(canvas);
                }
            }
        }
    }

    /**
     * 尺寸改变时，计算单元格大小和字号
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 596, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            mViewWidth = w;
            // The division is done on ints, so the width is cut down before it becomes a float: a
            // 1000-pixel view gives cells 142 wide and leaves 6 pixels unused on the right.
            cellWidth = mViewWidth / 7;
            // The cell height is a fixed dimension and does not depend on h.
            cellHeight = getResources().getDimension(R.dimen.dd_dimen_95px);
            if (!sizeInitialized) {
                sizeInitialized = true;
            }
            dateTextPaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_36px));
            normalPricePaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_26px));
            // drawDay may later replace this size with a larger one for highlighted ranges.
            pricePaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_24px));
            rangePaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_0_5px));
            specialPricePaint.setTextSize(getResources().getDimension(R.dimen.dd_dimen_24px));
        }
    }


    /**
     * buildGrid assigns only CURRENT_MONTH_DAY, PAST_MONTH_DAY and NEXT_MONTH_DAY, and drawing
     * does not read a cell's state.
     */
    public enum State {
        TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY, SELECT_DAY;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
