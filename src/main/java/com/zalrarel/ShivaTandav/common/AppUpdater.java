package com.zalrarel.ShivaTandav.common;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.material.snackbar.Snackbar;
import com.zalrarel.ShivaTandav.R;

public class AppUpdater implements b.a.b.d.a.b.c_2 {
	private Activity activity;
	private Context appContext;
	private b.a.b.d.a.b.c_2 installListener;

	public AppUpdater(Activity activity, Context appContext) {
		this.activity = activity;
		this.appContext = appContext;
		installListener = this;
		updateManager = b.a.b.d.a.a.c_2.a(this.appContext);

	}

	b.a.b.d.a.a.b_2 updateManager;

	private void startUpdateFlow(b.a.b.d.a.a.a_2 appUpdateInfo) {
		try {
			updateManager.a(installListener);
			updateManager.a(appUpdateInfo,
					0, activity,
					129);
		} catch (IntentSender.SendIntentException ex) {
			ex.printStackTrace();
		}
	}

	// Lets the update info listener start the private update flow.
	static void launchUpdateFlow(AppUpdater updater, b.a.b.d.a.a.a_2 appUpdateInfo) {
		updater.startUpdateFlow(appUpdateInfo);
	}

	final void showRestartSnackbar() {
		Snackbar snackbar =
				Snackbar.make(activity.findViewById(R.id.coordinatorLayout),
						appContext.getString(R.string.an_update),
						-2);
		snackbar.setAction(appContext.getString(R.string.restart), new RestartClickListener(this));
		snackbar.j();
	}

	public void checkForUpdates() {

		// Create a listener for the update info.
		b.a.b.d.a.g.b_2<b.a.b.d.a.a.a_2> listener =
				new UpdateStatusListener(this);

		// Check for updates.
		updateManager.a().a(listener);
	}


	@Override
	public void a(b.a.b.d.a.b.b_2 state) {
		if (state.c() == 11) {
			showRestartSnackbar();
		}
	}

	public void checkDownloaded() {


		// Create a listener for the update info.
		b.a.b.d.a.g.b_2<b.a.b.d.a.a.a_2> listener = new DownloadedListener(this);


		// Check whether the update has been downloaded and is ready for install.
		updateManager.a().a(listener);
	}




}
