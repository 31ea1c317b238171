/*
 * Runs once per process start, before any activity: it sets up AppPreferences with the application
 * context and logs when Crashlytics reports a crash in the previous run. It then requests the
 * Firebase instance id asynchronously, logging only failures, and rewrites stored preference
 * values. applyThemeSettings turns each of four known drawable ids saved under "change_theme" into
 * a matching gradient, end colour and style. The static first-run flag lives only in memory for
 * the life of the process, and MainActivity reads and clears it so its update check runs once per
 * process.
 */
package com.zalrarel.ShivaTandav;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zalrarel.ShivaTandav.common.AppPreferences;
import com.zalrarel.ShivaTandav.common.AppUtils;

public class AppController extends Application{
    /**
     * Not persisted, so it returns to true whenever the process is recreated.
     */
    private static boolean firstRun=true;

    public static void setFirstRun(boolean isFirstRun){
        AppController.firstRun=isFirstRun;
    }

    public static boolean isFirstRun(){
        return AppController.firstRun;
    }

    /**
     * The successful result is discarded; the completion listener only logs when the task failed.
     */
    private void fetchInstanceId(){
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "getInstanceId failed", task.getException());
                }
            }
        });
    }

    private void applyThemeSettings(){
        // A stored song value equal to the string resource id R.string.Video is replaced with the
        // audio resource id AppUtils returns for index 0.
        if(AppPreferences.getInt("change_song") == R.string.Video){
            AppPreferences.putInt("change_song", AppUtils.getAudioResId(this,0));

        }
        // Read once before the checks, so the writes in the branches cannot change which branch
        // matches; drawable ids are distinct, so at most one branch runs, and any other value is
        // left untouched.
        int imageValue = AppPreferences.getInt("change_theme");
        if(imageValue == R.drawable.ic_navigate_next_white_42dp) {
            AppPreferences.putInt("change_theme", R.drawable.gradient_background_blue);
            AppPreferences.putInt("change_theme_color", R.color.end_color_blue);
            AppPreferences.putInt("change_style_theme", R.style.blue);

        }
        if(imageValue == R.drawable.menu_like){
            AppPreferences.putInt("change_theme",R.drawable.gradient_background_red);
            AppPreferences.putInt("change_theme_color",R.color.end_color_red);
            AppPreferences.putInt("change_style_theme",R.style.red);

        }
        if(imageValue == R.drawable.more){
            AppPreferences.putInt("change_theme",R.drawable.gradient_background_yellow);
            AppPreferences.putInt("change_theme_color",R.color.end_color_yellow);
            AppPreferences.putInt("change_style_theme",R.style.yellow);

        }
        if(imageValue == R.drawable.ic_settings_black_24dp){
            AppPreferences.putInt("change_theme", R.drawable.gradient_background_green);
            AppPreferences.putInt("change_theme_color", R.color.end_color_green);
            AppPreferences.putInt("change_style_theme", R.style.green);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // The instance is not kept; it is built before any AppPreferences static call in this
        // method.
        new AppPreferences(this);

        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            Log.e("Tag", "Previous Crash");
        }

        // The returned instance is not used.
        FirebaseCrashlytics.getInstance();
        fetchInstanceId();
        // Runs at process start, so the rewritten theme keys are in place before any activity
        // reads them.
        applyThemeSettings();

    }
}
