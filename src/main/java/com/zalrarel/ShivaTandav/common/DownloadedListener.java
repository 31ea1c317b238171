package com.zalrarel.ShivaTandav.common;

class DownloadedListener
            implements b.a.b.d.a.g.b_2<b.a.b.d.a.a.a_2>
    {

        final AppUpdater appUpdater;

        @Override
        public void a(b.a.b.d.a.a.a_2 appUpdateInfo)
        {
            if (appUpdateInfo.j() == 11)
                appUpdater.showRestartSnackbar();
        }

        DownloadedListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
