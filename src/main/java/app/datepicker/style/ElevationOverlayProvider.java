/*
 * Captures three theme attributes and the display density once, at construction, with false and 0
 * passed to the CommonUtils resolvers as fallbacks; later theme changes need a new instance.
 */
package app.datepicker.style;

import android.content.Context;

import app.common.CommonUtils;

import com.video.hpo.player.R;

/**
 * Reads the elevation overlay settings and the surface color of the current theme.
 */
public class ElevationOverlayProvider {
    public final boolean enabled;

    public final int overlayColor;
    public final int surfaceColor;
    public final float density;


    public ElevationOverlayProvider(Context context) {
        this.enabled =
            CommonUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = CommonUtils.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = CommonUtils.resolveColor(context, R.attr.colorSurface, 0);
        // density is the display's pixels per dp, such as 1.0 at mdpi and 2.0 at xhdpi.
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
