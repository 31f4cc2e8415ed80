package com.google.android.material.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import app.datepicker.CalendarAdapter;

/**
 * The project's grid of a month's days, in place of the library's class of this name: its
 * adapter is always a {@link CalendarAdapter}.
 */
public class MaterialCalendarGridView extends GridView {

    public MaterialCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
    }

    @Override
    public CalendarAdapter getAdapter() {
        return (CalendarAdapter) super.getAdapter();
    }
}
