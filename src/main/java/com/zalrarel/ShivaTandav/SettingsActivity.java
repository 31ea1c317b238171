/*
 * Lets the user pick the chant recording and a colour theme with radio buttons, storing each
 * choice in AppPreferences. On open, it checks the buttons that match the saved values. Listeners
 * are attached before that, so each setChecked call also runs onCheckedChanged and writes the same
 * values back. A theme change repaints this screen's background at once. The song choice is only
 * stored here and is read later by the player screen.
 */
package com.zalrarel.ShivaTandav;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.ThemeUtils;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    private RadioButton rbMultiColor;

    private RadioButton rbRed;

    private RadioButton rbBlue;

    private RadioButton rbYellow;

    private RadioButton rbGreen;

    private RadioButton rbNew;

    private RadioButton rbOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // initViews looks up the buttons, attaches this as their listener and only then restores
        // the saved selections.
        initViews();

    }

    private void initViews() {
        ThemeUtils.applyLayoutBackground(this);
        rbOld = (RadioButton) findViewById(R.id.rbOld);
        rbNew = (RadioButton) findViewById(R.id.rbNew);
        rbRed = (RadioButton) findViewById(R.id.rbRed);
        rbBlue = (RadioButton) findViewById(R.id.rbBlue);
        rbYellow = (RadioButton) findViewById(R.id.rbYellow);
        rbGreen = (RadioButton) findViewById(R.id.rbGreen);
        rbMultiColor = (RadioButton) findViewById(R.id.rbMultiColor);

        rbOld.setOnCheckedChangeListener(this);
        rbNew.setOnCheckedChangeListener(this);
        rbRed.setOnCheckedChangeListener(this);
        rbBlue.setOnCheckedChangeListener(this);
        rbYellow.setOnCheckedChangeListener(this);
        rbGreen.setOnCheckedChangeListener(this);
        rbMultiColor.setOnCheckedChangeListener(this);
        checkSavedSelections();
    }

    private void checkSavedSelections() {
        // A stored theme that matches none of the five drawables leaves every colour button
        // unchecked.
        int theme = AppPreferences.getInt("change_theme");

        if (theme == R.drawable.gradient_background_red) {
            rbRed.setChecked(true);
        } else if (theme == R.drawable.gradient_background_blue) {
            rbBlue.setChecked(true);
        } else if (theme == R.drawable.gradient_background_yellow) {
            rbYellow.setChecked(true);
        } else if (theme == R.drawable.gradient_background_green) {
            rbGreen.setChecked(true);
        } else if (theme == R.drawable.gradient_background) {
            rbMultiColor.setChecked(true);
        }

        // Any stored song other than the first audio resource, including an unset value, is shown
        // as the new recording.
        int savedSongId = AppPreferences.getInt("change_song");

        if (savedSongId == AppUtils.getAudioResId(this, 0)) {
            rbOld.setChecked(true);
        } else {
            rbNew.setChecked(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved language is applied to the incoming base context after it is attached.
        AppUtils.applySavedLanguage(newBase);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbOld:
                // Only the newly checked button writes a value; unchecked events leave the stored
                // choice alone.
                if (isChecked) {
                    AppPreferences.putInt("change_song", AppUtils.getAudioResId(this, 0));
                }
                // Song changes return early because they do not affect this screen's background.
                return;
            case R.id.rbNew:
                if (isChecked) {
                    AppPreferences.putInt("change_song", AppUtils.getAudioResId(this, 1));
                }
                return;
            case R.id.rbRed:
                if (isChecked) {
                    AppPreferences.putInt("change_theme", R.drawable.gradient_background_red);
                    AppPreferences.putInt("change_theme_color", R.color.end_color_red);
                    AppPreferences.putInt("change_style_theme", R.style.red);
                } else {
                    return;
                }
                break;
            case R.id.rbBlue:
                if (isChecked) {
                    AppPreferences.putInt("change_theme", R.drawable.gradient_background_blue);
                    AppPreferences.putInt("change_theme_color", R.color.end_color_blue);
                    AppPreferences.putInt("change_style_theme", R.style.blue);
                } else {
                    return;
                }
                break;
            case R.id.rbYellow:
                if (isChecked) {
                    AppPreferences.putInt("change_theme", R.drawable.gradient_background_yellow);
                    AppPreferences.putInt("change_theme_color", R.color.end_color_yellow);
                    AppPreferences.putInt("change_style_theme", R.style.yellow);
                } else {
                    return;
                }
                break;
            case R.id.rbMultiColor:
                if (isChecked) {
                    // The multicolour option keeps its own background drawable but stores the
                    // green colour and green style.
                    AppPreferences.putInt("change_theme", R.drawable.gradient_background);
                    AppPreferences.putInt("change_theme_color", R.color.end_color_green);
                    AppPreferences.putInt("change_style_theme", R.style.green);
                } else {
                    return;
                }
                break;
            case R.id.rbGreen:
                if (isChecked) {
                    AppPreferences.putInt("change_theme", R.drawable.gradient_background_green);
                    AppPreferences.putInt("change_theme_color", R.color.end_color_green);
                    AppPreferences.putInt("change_style_theme", R.style.green);
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only when a theme button becomes checked; the background is redrawn from the
        // values just stored.
        ThemeUtils.applyLayoutBackground(this);
    }
}
