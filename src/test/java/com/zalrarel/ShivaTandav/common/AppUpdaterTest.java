/*
 * Tests MainActivity's in-app update flow under Robolectric against a scripted
 * FakeAppUpdateManager. openMainScreen creates the activity and swaps the fake into its updater,
 * and each test then sets the fake's state, drains the main looper and checks the confirmation
 * dialog, the snackbar or the install splash. snackbarText idles the looper before its lookup, so
 * snackbars posted from update callbacks are already attached.
 */
package com.zalrarel.ShivaTandav.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.zalrarel.ShivaTandav.AppController;
import com.zalrarel.ShivaTandav.MainActivity;
import com.zalrarel.ShivaTandav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The in-app update of MainActivity, with Play Core's FakeAppUpdateManager in place of the Play Store. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    private ActivityController<MainActivity> controller;
    private FakeAppUpdateManager store;

    /**
     * The activity is only created, not started or resumed; the private appUpdater field is read
     * by reflection and its updateManager replaced. Calling again swaps in a new controller and a
     * new fake.
     */
    private AppUpdater openMainScreen() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        Field field = MainActivity.class.getDeclaredField("appUpdater");
        field.setAccessible(true);
        AppUpdater updater = (AppUpdater) field.get(controller.get());
        store = new FakeAppUpdateManager(controller.get());
        updater.updateManager = store;
        return updater;
    }

    private TextView snackbarText() {
        // Idling runs posted work first; the lookup returns null while no snackbar is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void flexibleUpdateIsDownloadedThenRestartCompletesIt() throws Exception {
        AppController.setFirstRun(true);
        AppUpdater updater = openMainScreen();
        // Creating the main screen alone clears the first-run flag set just above.
        assertFalse(AppController.isFirstRun());
        store.setUpdateAvailable(27);
        updater.checkForUpdates();
        // Lets the availability task's listener run, which opens the flexible update dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), store.getTypeForUpdateInProgress());

        store.userAcceptsUpdate();
        store.downloadStarts();
        // A started but unfinished download shows no snackbar yet.
        assertEquals(null, snackbarText());
        store.downloadCompletes();
        assertEquals(controller.get().getString(R.string.an_update), snackbarText().getText().toString());
        // The snackbar's action completes the update, which the fake reports as the install
        // splash.
        controller.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void checkActsOnAvailabilityAndResumeFindsDownloadedUpdate() throws Exception {
        AppUpdater updater = openMainScreen();
        store.setUpdateNotAvailable();
        updater.checkForUpdates();
        assertEquals(null, snackbarText());
        assertFalse(store.isConfirmationDialogVisible());

        store.setUpdateAvailable(27);
        updater.checkForUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        store.userAcceptsUpdate();
        store.downloadStarts();
        assertEquals(null, snackbarText());
        // Checking again while that download is under way brings up a snackbar.
        updater.checkForUpdates();
        assertTrue(snackbarText() != null);

        // On a fresh screen the update is started on the fake directly, bypassing the updater, so
        // only resuming the activity leads to the snackbar.
        openMainScreen();
        store.setUpdateAvailable(27);
        store.getAppUpdateInfo().addOnSuccessListener(
                info -> store.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, controller.get(), 129));
        shadowOf(Looper.getMainLooper()).idle();
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        assertEquals(null, snackbarText());
        controller.start().resume();
        assertTrue(snackbarText() != null);
    }
}
