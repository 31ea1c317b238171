/*
 * Handles the update info fetched by checkDownloaded. When a flexible update has already finished
 * downloading, it shows the restart snackbar; any other install status does nothing.
 */
package com.zalrarel.ShivaTandav.common;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;

class DownloadedListener
            implements OnSuccessListener<AppUpdateInfo>
    {

        final AppUpdater appUpdater;

        @Override
        public void onSuccess(AppUpdateInfo appUpdateInfo)
        {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                appUpdater.showRestartSnackbar();
        }

        DownloadedListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
