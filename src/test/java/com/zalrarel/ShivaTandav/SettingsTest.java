/*
 * Tests that SettingsActivity saves each radio choice to AppPreferences at once and that
 * MainActivity then uses the saved background. It also tests that saved values check the matching
 * radio buttons on reopening, and that applySavedLanguage maps saved language names to locales.
 * background returns the resource id that layoutParent's background drawable was created from.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioButton;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings saved at once and used by the other screens; the saved language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static int background(Activity activity) {
        return shadowOf(activity.findViewById(R.id.layoutParent).getBackground()).getCreatedFromResId();
    }

    @Test
    public void choicesAreSavedAndThemeEveryScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rbRed)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rbOld)).setChecked(true);
        // Checking red stores three linked ids, the drawable, the color and the style, while
        // checking rbOld stores the index-0 audio resource.
        assertEquals(R.drawable.gradient_background_red, AppPreferences.getInt("change_theme"));
        assertEquals(R.color.end_color_red, AppPreferences.getInt("change_theme_color"));
        assertEquals(R.style.red, AppPreferences.getInt("change_style_theme"));
        assertEquals(AppUtils.getAudioResId(settings, 0), AppPreferences.getInt("change_song"));
        // The settings screen changes its own background at once, without being reopened.
        assertEquals(R.drawable.gradient_background_red, background(settings));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.gradient_background_red, background(main));
    }

    @Test
    public void savedChoicesAreCheckedOnReopening() {
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.putInt("change_theme", R.drawable.gradient_background);
        AppPreferences.putInt("change_song", AppUtils.getAudioResId(app, 0));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbMultiColor)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbOld)).isChecked());

        // An unknown song id of -1 checks rbNew and is replaced in preferences by the index-1
        // audio resource.
        AppPreferences.putInt("change_song", -1);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbNew)).isChecked());
        assertEquals(AppUtils.getAudioResId(app, 1), AppPreferences.getInt("change_song"));
    }

    @Test
    public void savedLanguageIsApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty name yields hi, Kannada yields kn, and an unrecognised name falls back to en.
        String[][] cases = {{"", "hi"}, {"Kannada", "kn"}, {"unknown", "en"}};
        for (String[] c : cases) {
            AppPreferences.putString("DEVICE_LANGUAGE", c[0]);
            AppUtils.applySavedLanguage(app);
            assertEquals(c[1], app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }
}
