/*
 * Builds a Month from the clicked year and the picker's current month index, makes it the picker's
 * current month, and then switches the picker to its day selector.
 */
package app.datepicker;

import android.view.View;

import app.common.CommonUtils;

import java.util.Calendar;

/** A {@link View.OnClickListener} that moves the calendar to the clicked year and shows its days. */
public class YearClickListener implements View.OnClickListener {
    public final YearAdapter yearAdapter;
    public final int year;

    public YearClickListener(YearAdapter yearAdapter, int year) {
        this.yearAdapter = yearAdapter;
        this.year = year;
    }

    @Override
    public void onClick(View view) {
        // Keeps the month that was being viewed: if month index 5 is shown and year Y is clicked,
        // the new month is month 5 of Y.
        int monthOfYear = yearAdapter.picker.currentMonth.month;
        Calendar calendar = CommonUtils.getUtcCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        Month month = new Month(calendar);
        yearAdapter.picker.setCurrentMonth(month);
        yearAdapter.picker.setSelector(CalendarFragment.CalendarSelector.DAY);
    }
}
