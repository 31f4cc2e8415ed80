package app.datepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.CommonUtils;

import java.util.Calendar;

/**
 * A grid of one month's days, a row a week from the first day of the week. Cells before the
 * first and after the last day of the month are empty.
 */
public class CalendarAdapter extends BaseAdapter {
    public final Calendar firstDay;

    public CalendarAdapter(Month month) {
        firstDay = CommonUtils.getUtcCalendar();
        firstDay.set(month.year, month.month, 1);
    }

    public int firstPositionInMonth() {
        int offset = firstDay.get(Calendar.DAY_OF_WEEK) - firstDay.getFirstDayOfWeek();
        return offset < 0 ? offset + 7 : offset;
    }

    public int lastPositionInMonth() {
        return firstPositionInMonth() + firstDay.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
    }

    @Override
    public int getCount() {
        return (lastPositionInMonth() / 7 + 1) * 7;
    }

    /** The day at this cell, as UTC milliseconds at the start of the day; null outside the month. */
    @Override
    public Long getItem(int position) {
        if (position < firstPositionInMonth() || position > lastPositionInMonth()) {
            return null;
        }
        Calendar day = (Calendar) firstDay.clone();
        day.add(Calendar.DAY_OF_MONTH, position - firstPositionInMonth());
        return day.getTimeInMillis();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = convertView instanceof TextView
                ? (TextView) convertView : new TextView(parent.getContext());
        boolean inMonth = position >= firstPositionInMonth() && position <= lastPositionInMonth();
        label.setText(inMonth ? String.valueOf(position - firstPositionInMonth() + 1) : "");
        return label;
    }
}
