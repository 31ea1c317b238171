/*
 * Drives a Play Core flexible in-app update for one activity. checkForUpdates fetches update info,
 * and its listener either starts the flow, which registers this object for install state changes,
 * or shows the restart snackbar. When the state reaches DOWNLOADED, reported by the install
 * listener or found by checkDownloaded, a snackbar with a restart action appears, and its click
 * completes the update. unregister removes the listener the flow registered.
 */
package com.zalrarel.ShivaTandav.common;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.zalrarel.ShivaTandav.R;

public class AppUpdater implements InstallStateUpdatedListener {
	private Activity activity;
	private Context appContext;
	private InstallStateUpdatedListener installListener;

	public AppUpdater(Activity activity, Context appContext) {
		this.activity = activity;
		this.appContext = appContext;
		installListener = this;
		// Built from the context passed in; the restart click listener reads this field directly.
		updateManager = AppUpdateManagerFactory.create(this.appContext);

	}

	AppUpdateManager updateManager;

	private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
		try {
			updateManager.registerListener(installListener);
			// 129 is the request code the activity receives back with the flow's result.
			updateManager.startUpdateFlowForResult(appUpdateInfo,
					AppUpdateType.FLEXIBLE, activity,
					129);
		} catch (IntentSender.SendIntentException ex) {
			ex.printStackTrace();
		}
	}

	// Lets the update info listener start the private update flow.
	static void launchUpdateFlow(AppUpdater updater, AppUpdateInfo appUpdateInfo) {
		updater.startUpdateFlow(appUpdateInfo);
	}

	final void showRestartSnackbar() {
		// The activity must contain a view with id coordinatorLayout, and the snackbar stays until
		// acted on or dismissed.
		Snackbar snackbar =
				Snackbar.make(activity.findViewById(R.id.coordinatorLayout),
						appContext.getString(R.string.an_update),
						Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(appContext.getString(R.string.restart), new RestartClickListener(this));
		snackbar.show();
	}

	public void checkForUpdates() {

		// Create a listener for the update info.
		OnSuccessListener<AppUpdateInfo> listener =
				new UpdateStatusListener(this);

		// Check for updates.
		updateManager.getAppUpdateInfo().addOnSuccessListener(listener);
	}


	@Override
	public void onStateUpdate(InstallState state) {
		// Other install states are ignored, so only a finished download prompts the restart.
		if (state.installStatus() == InstallStatus.DOWNLOADED) {
			showRestartSnackbar();
		}
	}

	public void unregister() {
		updateManager.unregisterListener(installListener);
	}

	public void checkDownloaded() {


		// Create a listener for the update info.
		OnSuccessListener<AppUpdateInfo> listener = new DownloadedListener(this);


		// Check whether the update has been downloaded and is ready for install.
		updateManager.getAppUpdateInfo().addOnSuccessListener(listener);
	}




}
