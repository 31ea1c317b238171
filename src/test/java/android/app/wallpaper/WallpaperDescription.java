package android.app.wallpaper;

/** Missing from android-all 15: without it Robolectric can't load WallpaperManager (a host gap, test side only). */
public class WallpaperDescription {
}
