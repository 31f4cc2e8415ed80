package app.datepicker;

/** The years a picker offers: yearCount years from the year of start. */
public class CalendarConstraints {
    public final Month start;
    public final int yearCount;

    public CalendarConstraints(Month start, int yearCount) {
        this.start = start;
        this.yearCount = yearCount;
    }
}
