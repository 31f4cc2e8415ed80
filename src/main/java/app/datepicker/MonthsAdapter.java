package app.datepicker;

/** Hands the picker's day clicks on to its listener. */
public class MonthsAdapter {
    public final CalendarFragment.OnDayClickListener onDayClickListener;

    public MonthsAdapter(CalendarFragment.OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }
}
