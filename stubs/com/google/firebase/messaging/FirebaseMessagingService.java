// Stand-in for Firebase Cloud Messaging's service: there is no messaging server, so each intent the service is
// started with (action com.google.firebase.MESSAGING_EVENT) is taken as one message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
