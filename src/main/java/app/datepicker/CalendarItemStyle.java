package app.datepicker;

import android.widget.TextView;

/** The look of one kind of calendar label: its text color and its background color. */
public class CalendarItemStyle {
    public final int textColor;
    public final int backgroundColor;

    public CalendarItemStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public void apply(TextView label) {
        label.setTextColor(textColor);
        label.setBackgroundColor(backgroundColor);
    }
}
