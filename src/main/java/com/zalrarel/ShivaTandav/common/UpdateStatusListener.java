/*
 * Decides what to do with the info fetched by checkForUpdates. An available update starts the
 * flexible flow through AppUpdater.launchUpdateFlow, an update already in progress shows the
 * restart snackbar, and other states are ignored.
 */
package com.zalrarel.ShivaTandav.common;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class UpdateStatusListener
            implements OnSuccessListener<AppUpdateInfo>
    {

        final AppUpdater appUpdater;

        @Override
        public void onSuccess(AppUpdateInfo appUpdateInfo)
        {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                AppUpdater.launchUpdateFlow(appUpdater, appUpdateInfo);
            else
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                appUpdater.showRestartSnackbar();
        }

        UpdateStatusListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
