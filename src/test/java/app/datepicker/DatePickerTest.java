/*
 * Robolectric tests of the date picker pieces: the year list's labels, styles and click
 * navigation, the month grid's handling of clicks inside and outside the month, the
 * smooth-scrolling layout manager, the theme-derived elevation overlay and the order of selection
 * listeners. The static helpers build a picker with fixed styles and turn dates into UTC
 * start-of-day milliseconds, the form DateSelector and CalendarAdapter.getItem use, so values
 * compare equal. Tests that read bound rows first run the main looper, because RecyclerView lays
 * out in posted work.
 */
package app.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.datepicker.style.ElevationOverlayProvider;

import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.video.hpo.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {
    /**
     * The three styles differ in text color (red, black, white), so one text-color assertion shows
     * which style a label received.
     */
    static final CalendarItemStyle TODAY = new CalendarItemStyle(Color.RED, Color.WHITE);
    static final CalendarItemStyle DEFAULT = new CalendarItemStyle(Color.BLACK, Color.WHITE);
    static final CalendarItemStyle SELECTED = new CalendarItemStyle(Color.WHITE, Color.BLUE);

    /**
     * Month counts from 0 as in Calendar, and getUtcCalendar clears every field, so the result is
     * exactly midnight UTC of that date.
     */
    static long day(int year, int month, int dayOfMonth) {
        Calendar calendar = CommonUtils.getUtcCalendar();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    /** A picker offering the given number of years from the start's year, with nothing selected. */
    static CalendarFragment<Long> picker(Calendar start, int years) {
        CalendarFragment<Long> picker = new CalendarFragment<>();
        // Month copies the calendar's year and month into ints, so later changes to the start
        // calendar do not reach these constraints.
        picker.constraints = new CalendarConstraints(new Month(start), years);
        picker.styles = new CalendarStyles(TODAY, DEFAULT, SELECTED);
        picker.dateSelector = new DateSelector();
        return picker;
    }

    /**
     * Works only for rows already laid out; for any other position the holder lookup returns null
     * and this throws NullPointerException.
     */
    static TextView label(RecyclerView list, int position) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void yearListShowsStylesAndMovesThePickerToAClickedYear() {
        // The year comes from the device's local calendar; with a start two years earlier and 5
        // years, positions 0 to 4 are thisYear-2 to thisYear+2, so position 2 is this year and 3
        // is next year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar start = CommonUtils.getUtcCalendar();
        start.set(thisYear - 2, Calendar.JANUARY, 1);
        CalendarFragment<Long> picker = picker(start, 5);
        // A selected day in next year is expected to give position 3 the selected style.
        picker.dateSelector.selectedDays.add(day(thisYear + 1, Calendar.MAY, 3));
        // Reusing start is harmless because the constraints' Month already holds January; the
        // current month becomes August of thisYear-2.
        start.set(Calendar.MONTH, Calendar.AUGUST);
        picker.setCurrentMonth(new Month(start));
        // Starting in YEAR mode lets the click at the end show that picking a year switches back
        // to DAY.
        picker.setSelector(CalendarFragment.CalendarSelector.YEAR);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new SmoothScrollLayoutManager(host, LinearLayoutManager.VERTICAL, false));
        YearAdapter adapter = new YearAdapter(picker);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Runs the posted layout so view holders exist before label() reads them.
        ShadowLooper.idleMainLooper();

        assertEquals(5, adapter.getItemCount());
        assertEquals(String.valueOf(thisYear - 2), label(list, 0).getText().toString());
        assertEquals("Navigate to year " + (thisYear - 2), label(list, 0).getContentDescription().toString());
        // Expected text colors: default black for position 0, today's red for this year, selected
        // white for the year holding a selected day.
        assertEquals(Color.BLACK, label(list, 0).getCurrentTextColor());
        assertEquals(Color.RED, label(list, 2).getCurrentTextColor());
        assertEquals(Color.WHITE, label(list, 3).getCurrentTextColor());
        // Adding a day in this year and rebinding position 2 turns it white, so the selected style
        // is expected to win over today's.
        picker.dateSelector.selectedDays.add(day(thisYear, Calendar.JANUARY, 1));
        adapter.notifyItemChanged(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, label(list, 2).getCurrentTextColor());
        // The expected offset 3 is (thisYear+1) - (thisYear-2).
        assertEquals(3, adapter.positionToYearOffset(thisYear + 1));

        // Clicking thisYear+2 is expected to keep the shown month (August) but move it to that
        // year.
        label(list, 4).performClick();
        assertEquals(thisYear + 2, picker.currentMonth.year);
        assertEquals(Calendar.AUGUST, picker.currentMonth.month);
        assertEquals(CalendarFragment.CalendarSelector.DAY, picker.selector);
    }

    @Test
    public void onlyCellsOfTheMonthHandOnTheirDay() {
        // The method reference clicked::add serves as the OnDayClickListener, boxing each long day
        // into the list.
        List<Long> clicked = new ArrayList<>();
        Calendar february = CommonUtils.getUtcCalendar();
        february.set(2024, Calendar.FEBRUARY, 1);
        // The activity is only created, not set up: performItemClick calls the listener directly,
        // so no layout is needed.
        MaterialCalendarGridView grid = new MaterialCalendarGridView(Robolectric.buildActivity(Activity.class).get(), null);
        grid.setAdapter(new CalendarAdapter(new Month(february)));
        grid.setOnItemClickListener(new GridItemClickListener(new MonthsAdapter(clicked::add), grid));
        // 1 February 2024 is a Thursday: with weeks from Sunday, the month fills cells 4 to 32.
        for (int position : new int[] {3, 4, 32, 33}) {
            // Positions 3 and 33 fall outside the month, so CalendarAdapter.getItem returns null
            // for them; the cell numbering assumes the default locale starts weeks on Sunday, as
            // Calendar takes its first day of the week from the locale.
            grid.performItemClick(null, position, position);
        }
        // Exactly two days in click order means both out-of-month cells handed on nothing.
        assertEquals(Arrays.asList(day(2024, Calendar.FEBRUARY, 1), day(2024, Calendar.FEBRUARY, 29)), clicked);
    }

    @Test
    public void smoothScrollReachesThePosition() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        SmoothScrollLayoutManager layout = new SmoothScrollLayoutManager(host, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layout);
        // 200 year rows is far more than fit on screen, so position 150 starts off-screen and must
        // really be scrolled to.
        list.setAdapter(new YearAdapter(picker(CommonUtils.getTodayCalendar(), 200)));
        host.setContentView(list);
        ShadowLooper.idleMainLooper();
        list.smoothScrollToPosition(150);
        // Smooth scrolling is still running right after the request, before any time passes.
        assertTrue(layout.isSmoothScrolling());
        // Advancing the fake clock five seconds lets the scroll animation run to its end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(layout.isSmoothScrolling());
        // The scroll is expected to stop with row 150 as the last fully visible row, that is, at
        // the bottom edge.
        assertEquals(150, layout.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void elevationOverlayComesFromTheThemeOrFallsBack() {
        // Only a context for themes is needed, so the activity is not set up.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ElevationOverlayProvider dark = new ElevationOverlayProvider(
                new ContextThemeWrapper(host, R.style.Theme_MaterialComponents));
        // Under the Material Components theme the overlay is expected on, with the theme's surface
        // color and white as the overlay color.
        assertTrue(dark.enabled);
        assertEquals(0xFF121212, dark.surfaceColor);
        assertEquals(Color.WHITE, dark.overlayColor);
        ElevationOverlayProvider plain = new ElevationOverlayProvider(
                new ContextThemeWrapper(host, android.R.style.Theme_DeviceDefault));
        // The device default theme lacks these attributes, so the expected result is the
        // fallbacks: off and zero colors, as resolveBoolean and resolveColor return the defaults
        // they are given.
        assertFalse(plain.enabled);
        assertEquals(0, plain.overlayColor);
        assertEquals(0, plain.surfaceColor);
    }

    @Test
    public void selectionListenersKeepTheirOrderWithoutRepeats() {
        // No constraints or styles are needed, since only the listener collection is used.
        CalendarFragment<Long> picker = new CalendarFragment<>();
        OnSelectionChangedListener<Long> first = selection -> { };
        OnSelectionChangedListener<Long> second = selection -> { };
        picker.selectionListeners.add(first);
        picker.selectionListeners.add(second);
        // Adding first again must neither duplicate it nor move it after second.
        picker.selectionListeners.add(first);
        // Copying into an ArrayList turns the collection's iteration order into a list that can be
        // compared with the expected one.
        assertEquals(Arrays.asList(first, second), new ArrayList<>(picker.selectionListeners));
    }
}
