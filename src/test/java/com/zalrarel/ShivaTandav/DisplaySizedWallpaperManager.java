/*
 * Shadows WallpaperManager so that its desired minimum wallpaper width and height are the current
 * display's pixel size, read again on each call. Tests opt in with @Config shadows.
 */
package com.zalrarel.ShivaTandav;

import android.app.WallpaperManager;
import android.util.DisplayMetrics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Robolectric reports a 0 x 0 desired wallpaper size, which devices seldom do: here it is the display's. */
@Implements(WallpaperManager.class)
public class DisplaySizedWallpaperManager extends ShadowWallpaperManager {

    /**
     * Reading the metrics on each call means a landscape qualifier yields a width larger than the
     * height.
     */
    private static DisplayMetrics display() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    }

    @Implementation
    protected int getDesiredMinimumWidth() {
        return display().widthPixels;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return display().heightPixels;
    }
}
