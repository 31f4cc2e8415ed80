package app.datepicker;

import java.util.Calendar;

/** A month of a year, as the picker shows it. month counts from 0, as in {@link Calendar}. */
public class Month {
    public final int month;
    public final int year;

    public Month(Calendar calendar) {
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }
}
