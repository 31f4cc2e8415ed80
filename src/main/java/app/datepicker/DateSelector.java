package app.datepicker;

import java.util.Collection;
import java.util.LinkedHashSet;

/** The days selected in a picker, each as UTC milliseconds at the start of the day. */
public class DateSelector {
    public final LinkedHashSet<Long> selectedDays = new LinkedHashSet<>();

    public Collection<Long> getSelectedDays() {
        return selectedDays;
    }
}
