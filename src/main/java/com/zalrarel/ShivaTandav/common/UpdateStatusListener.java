package com.zalrarel.ShivaTandav.common;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

class UpdateStatusListener
            implements OnSuccessListener<AppUpdateInfo>
    {

        final AppUpdater appUpdater;

        @Override
        public void onSuccess(AppUpdateInfo appUpdateInfo)
        {
            if (appUpdateInfo.updateAvailability() == 2)
                AppUpdater.launchUpdateFlow(appUpdater, appUpdateInfo);
            else
            if (appUpdateInfo.updateAvailability() == 3)
                appUpdater.showRestartSnackbar();
        }

        UpdateStatusListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
