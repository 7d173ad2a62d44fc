/*
 * Owns the calendar state (today, the shown month, the selected day, the date range and the scheme
 * map) and pushes it into two cell views, whose taps come back through onItemClick and
 * onItemLongClick. Every change ends in refresh, which rebuilds the month grid for the shown month
 * and the week row for the selected day, copies scheme text onto them and sets which one is
 * visible. showMonth only updates the shown month and fires the year and month listeners; its
 * callers call refresh afterwards.
 */
package com.dravitro.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month/week calendar. The cell renderers are named in the layout (month_view, week_view: class
 * names of MonthView and WeekView subclasses with a (Context) constructor); calendar_height sets the
 * row height. It shows one month, or the week of the selected day once CalendarLayout shrinks it.
 * Days outside setRange can't be selected; setSchemeDate attaches a scheme text to days.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    /** a day the listener intercepts can't be selected; its taps go to onCalendarInterceptClick */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    private MonthView monthView;
    private WeekView weekView;
    /**
     * Taken once at construction, so a view kept past midnight still marks the earlier day as
     * today.
     */
    private final Calendar today = CalendarUtil.today();
    private int shownYear;
    private int shownMonth;
    /**
     * Selected day, package-visible so BaseView.isSelected can compare against it; it starts as
     * today and decides which week the week row shows.
     */
    Calendar mSelected;
    private Calendar minDate;
    private Calendar maxDate;
    private Map<String, Calendar> schemes = new HashMap<>();
    private boolean weekMode;

    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    /**
     * Defaults to true, so a long press never selects until setOnCalendarLongClickListener passes
     * false.
     */
    private boolean preventLongPressedSelected = true;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthClass = array.getString(R.styleable.CalendarView_month_view);
        String weekClass = array.getString(R.styleable.CalendarView_week_view);
        int itemHeight = array.getDimensionPixelSize(R.styleable.CalendarView_calendar_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
        array.recycle();
        monthView = (MonthView) newCellView(context, monthClass);
        weekView = (WeekView) newCellView(context, weekClass);
        // Either view is null when its class name is missing from the layout. The views that exist
        // share this FrameLayout, and refresh decides which one is visible.
        for (BaseView view : new BaseView[]{monthView, weekView}) {
            if (view != null) {
                view.mDelegate = this;
                view.setItemHeight(itemHeight);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        mSelected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        // Fills both grids with today's month and week before the first layout.
        refresh();
    }

    private static BaseView newCellView(Context context, String className) {
        if (className == null) {
            return null;
        }
        try {
            // Needs a public (Context) constructor; any failure inside this try, including a class
            // that is not a BaseView, is rethrown as IllegalArgumentException naming the class.
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("can't create calendar cell view " + className, e);
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /**
     * Days before the min or after the max date are out of range: tapping them reports
     * onCalendarOutOfRange. A shown month wholly out of range moves to the min date's month.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = CalendarUtil.date(minYear, minMonth, minDay);
        maxDate = CalendarUtil.date(maxYear, maxMonth, maxDay);
        // Compares year and month only. Showing May 2024 gives 202405, which is below 202406 for a
        // range starting 2024-06-15, so the view moves to June; a month that the range covers only
        // in part stays shown.
        int shown = shownYear * 100 + shownMonth;
        if (shown < minYear * 100 + minMonth || shown > maxYear * 100 + maxMonth) {
            showMonth(minYear, minMonth);
        }
        refresh();
    }

    boolean isInRange(Calendar calendar) {
        int date = calendar.toInt();
        // A null bound leaves that side open, so before setRange every day is in range.
        return (minDate == null || date >= minDate.toInt()) && (maxDate == null || date <= maxDate.toInt());
    }

    /** the map's keys are Calendar.toString() of the days; each value's scheme is kept */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // The map is kept as given, not copied, and read on every refresh; null becomes an empty
        // map, so the lookups in withSchemes always have a map to read.
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        refresh();
    }

    /** shows today's month (or week) and selects today */
    public void scrollToCurrent() {
        mSelected = today;
        showMonth(today.getYear(), today.getMonth());
        refresh();
        if (selectListener != null) {
            // Reports with isClick false; no week change is reported on this path.
            selectListener.onCalendarSelect(today, false);
        }
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        // A year change always counts as a month change too, so both listeners fire, the year
        // listener first and then the month listener.
        boolean monthChanged = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void refresh() {
        if (monthView != null) {
            monthView.setItems(withSchemes(CalendarUtil.monthItems(shownYear, shownMonth, today)));
            // The month grid hides only in week mode, and only if a week view exists to take its
            // place; the week view shows in week mode or when it is the only view.
            monthView.setVisibility(weekMode && weekView != null ? View.GONE : View.VISIBLE);
        }
        if (weekView != null) {
            weekView.setItems(withSchemes(CalendarUtil.weekItems(mSelected, today)));
            weekView.setVisibility(weekMode || monthView == null ? View.VISIBLE : View.GONE);
        }
    }

    private List<Calendar> withSchemes(List<Calendar> items) {
        for (Calendar item : items) {
            // Looks up each day by its yyyyMMdd key and overwrites the day's scheme, so days
            // missing from the map end up with none.
            Calendar scheme = schemes.get(item.toString());
            item.setScheme(scheme == null ? null : scheme.getScheme());
        }
        return items;
    }

    /** month (false) or week (true) display; CalendarLayout switches it */
    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        refresh();
        if (weekMode && weekChangeListener != null && weekView != null) {
            // Passes the week view's own item list, the same list object that view draws from.
            weekChangeListener.onWeekChange(weekView.mItems);
        }
    }

    void onItemClick(Calendar calendar) {
        // The order matters: out-of-range days stop here, intercepted days then go to the
        // intercept listener without being selected, and only the remaining days are selected and
        // reported with isClick true.
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(calendar);
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    void onItemLongClick(Calendar calendar) {
        // Without a long-click listener a long press does nothing, not even select.
        if (longClickListener == null) {
            return;
        }
        if (!isInRange(calendar)) {
            longClickListener.onCalendarLongClickOutOfRange(calendar);
            return;
        }
        // Selects only when selection on long press is allowed and the day is not intercepted. No
        // select listener is called for it, and the long-click listener is told either way.
        if (!preventLongPressedSelected && (interceptListener == null || !interceptListener.onCalendarIntercept(calendar))) {
            select(calendar);
        }
        longClickListener.onCalendarLongClick(calendar);
    }

    private void select(Calendar calendar) {
        // The two weeks are compared before mSelected is replaced. List.equals uses
        // Calendar.equals, so days of the same Sunday-to-Saturday week give equal lists. In week
        // mode, moving from Wednesday 2024-01-10 to Saturday 2024-01-13 reports nothing, while
        // moving to Sunday 2024-01-14 reports a new week.
        boolean weekChanged = !CalendarUtil.weekItems(calendar, today).equals(CalendarUtil.weekItems(mSelected, today));
        mSelected = calendar;
        // The shown month is left as it is, so picking a leading or trailing day does not move the
        // month grid.
        refresh();
        if (weekChanged && weekMode && weekChangeListener != null && weekView != null) {
            weekChangeListener.onWeekChange(weekView.mItems);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * @param preventLongPressedSelected true: a long press reports the day without selecting it
     */
    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        this.longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    /** this calendar has no year view, so the listener is never called */
    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
    }
}
