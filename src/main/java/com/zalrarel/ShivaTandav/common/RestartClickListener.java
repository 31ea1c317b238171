/*
 * Action for the restart snackbar: it asks the update manager to install the downloaded flexible
 * update, which restarts the app.
 */
package com.zalrarel.ShivaTandav.common;

import android.view.View;

class RestartClickListener
            implements View.OnClickListener
    {

        final AppUpdater appUpdater;

        @Override
        public void onClick(View view)
        {
            appUpdater.updateManager.completeUpdate();
        }

        RestartClickListener(AppUpdater appUpdater)
        {
            super();
            this.appUpdater = appUpdater;
        }
    }
