package app.datepicker;

/** The styles of a picker's labels: a selected day over today over the rest. */
public class CalendarStyles {
    public final CalendarItemStyle todayStyle;
    public final CalendarItemStyle defaultStyle;
    public final CalendarItemStyle selectedStyle;

    public CalendarStyles(CalendarItemStyle todayStyle, CalendarItemStyle defaultStyle,
            CalendarItemStyle selectedStyle) {
        this.todayStyle = todayStyle;
        this.defaultStyle = defaultStyle;
        this.selectedStyle = selectedStyle;
    }
}
