package app.common;

import android.content.Context;
import android.util.TypedValue;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * UTC calendars for the date picker, and theme attribute look-ups with fallbacks.
 */
public class CommonUtils {

    /**
     * An empty UTC calendar (all fields cleared), for callers that set the fields they need.
     */
    public static Calendar getUtcCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        return calendar;
    }

    /**
     * Today's date at midnight UTC, as the device's clock sees it in its own time zone.
     */
    public static Calendar getTodayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar today = getUtcCalendar();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }

    /**
     * The theme's boolean for this attribute, or the default when the theme does not set it.
     */
    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /**
     * The theme's color for this attribute, or the default when the theme does not set one.
     */
    public static int resolveColor(Context context, int attributeResId, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultValue;
    }
}
