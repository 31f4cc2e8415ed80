/*
 * Forwards a tap on a month grid cell to the month adapter's OnDayClickListener, passing the day
 * value that the grid's CalendarAdapter holds at that position.
 */
package app.datepicker;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

/**
 * An {@link AdapterView.OnItemClickListener} that forwards clicks on days of the shown month
 * to the day click listener.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MonthsAdapter monthsAdapter;
    public final MaterialCalendarGridView gridView;

    public GridItemClickListener(MonthsAdapter monthsAdapter, MaterialCalendarGridView gridView) {
        this.monthsAdapter = monthsAdapter;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final CalendarAdapter dataAdapter = gridView.getAdapter();
        // Only cells from firstPositionInMonth to lastPositionInMonth, inclusive, are forwarded;
        // taps on any other cell do nothing.
        if (position >= dataAdapter.firstPositionInMonth() && position <= dataAdapter.lastPositionInMonth()) {
            // The listener is read at click time, so replacing onDayClickListener on the adapter
            // affects later clicks without rebuilding this listener.
            CalendarFragment.OnDayClickListener dayClickListener = monthsAdapter.onDayClickListener;
            long day = gridView.getAdapter().getItem(position);
            dayClickListener.onDayClick(day);
        }
    }
}
