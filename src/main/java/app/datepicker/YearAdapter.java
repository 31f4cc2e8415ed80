/*
 * Lists one row per year, starting at constraints.start.year, for constraints.yearCount rows. Each
 * bind labels the year and styles it: selected if any selected day falls in it, else today if it
 * is the current year, else default. It then attaches a YearClickListener that switches the picker
 * to that year.
 */
package app.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;

import com.video.hpo.player.R;

import java.util.Calendar;
import java.util.Locale;

/** {@link RecyclerView.Adapter} for managing the years of a {@link CalendarFragment}. */
public class YearAdapter extends RecyclerView.Adapter {

    public final CalendarFragment<?> picker;

    public YearAdapter(CalendarFragment<?> picker) {
        this.picker = picker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView =
            (TextView)
                LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearViewHolder yearHolder = (YearViewHolder) holder;
        // Position counts years from the start of the constraints; for example, position 3 is the
        // start year + 3.
        final int year = picker.constraints.start.year + position;

        String yearContentDescriptionFormat =
            yearHolder
                .yearLabel
                .getContext()
                .getString(R.string.mtrl_picker_navigate_to_year_description);
        yearHolder.yearLabel.setText(String.format(Locale.getDefault(), "%d", year));
        yearHolder.yearLabel.setContentDescription(
            String.format(yearContentDescriptionFormat, year));

        CalendarItemStyle itemStyle;
        CalendarStyles styles = picker.styles;
        Calendar styleCalendar = CommonUtils.getTodayCalendar();
        // The loop below can override this choice, so the selected style wins over today's; the
        // same calendar object is reused for both tests.
        if (styleCalendar.get(Calendar.YEAR) == year) {
            itemStyle = styles.todayStyle;
        } else {
            itemStyle = styles.defaultStyle;
        }
        for (Long daySelected : picker.dateSelector.getSelectedDays()) {
            styleCalendar.setTimeInMillis(daySelected);
            if (styleCalendar.get(Calendar.YEAR) == year) {
                itemStyle = styles.selectedStyle;
            }
        }
        itemStyle.apply(yearHolder.yearLabel);
        // Moves on to the Day view when an item is clicked.
        yearHolder.yearLabel.setOnClickListener(new YearClickListener(this, year));
    }

    /**
     * Inverse of the mapping in onBindViewHolder: it takes a year and returns its position. For
     * example, the start year + 4 gives 4, and years before the start give a negative number.
     */
    public int positionToYearOffset(int year) {
        return year - picker.constraints.start.year;
    }

    @Override
    public int getItemCount() {
        return picker.constraints.yearCount;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearLabel;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearLabel = textView;
        }
    }
}
