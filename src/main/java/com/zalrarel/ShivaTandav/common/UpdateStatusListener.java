package com.zalrarel.ShivaTandav.common;

class UpdateStatusListener
            implements b.a.b.d.a.g.b_2<b.a.b.d.a.a.a_2>
    {

        final AppUpdater appUpdater;

        @Override
        public void a(b.a.b.d.a.a.a_2 appUpdateInfo)
        {
            if (appUpdateInfo.m() == 2)
                AppUpdater.launchUpdateFlow(appUpdater, appUpdateInfo);
            else
            if (appUpdateInfo.m() == 3)
                appUpdater.showRestartSnackbar();
        }

        UpdateStatusListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
