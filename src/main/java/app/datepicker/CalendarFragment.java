package app.datepicker;

/**
 * Holds a date picker's state: its years, label styles and selection, the month shown and
 * whether days or years are offered.
 */
public class CalendarFragment<S> extends SelectorFragment<S> {

    /** What the picker offers for choosing: the days of a month or the years. */
    public enum CalendarSelector {
        DAY,
        YEAR
    }

    /** Receives a clicked day as UTC milliseconds at the start of the day. */
    public interface OnDayClickListener {
        void onDayClick(long day);
    }

    public CalendarConstraints constraints;
    public CalendarStyles styles;
    public DateSelector dateSelector;
    public Month currentMonth;
    public CalendarSelector selector = CalendarSelector.DAY;

    public void setCurrentMonth(Month month) {
        currentMonth = month;
    }

    public void setSelector(CalendarSelector selector) {
        this.selector = selector;
    }
}
