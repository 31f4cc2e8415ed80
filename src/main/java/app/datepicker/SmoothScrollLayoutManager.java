/*
 * Makes smoothScrollToPosition animate with a LinearSmoothScroller paced at a fixed time per inch
 * of screen travel.
 */
package app.datepicker;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} that smoothly scrolls when trying to navigate to a given position.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(
        RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller =
            new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel; dividing by densityDpi makes one inch take
                    // 100 ms on any screen. For example, at 320 dpi each pixel costs 0.3125 ms, so
                    // 960 px takes about 300 ms.
                    return 100f / displayMetrics.densityDpi;
                }
            };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
