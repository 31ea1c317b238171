// Stand-in for Firebase Cloud Messaging's message, read from the extras of a MESSAGING_EVENT intent: "from" is
// the sender, "gcm.notification.body" the notification body, every other extra is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
	static final String FROM = "from";
	static final String NOTIFICATION_BODY = "gcm.notification.body";

	private final String from;
	private final Map<String, String> data = new HashMap<>();
	private final Notification notification;

	RemoteMessage(Bundle extras) {
		from = extras.getString(FROM);
		String body = extras.getString(NOTIFICATION_BODY);
		notification = body == null ? null : new Notification(body);
		for (String key : extras.keySet()) {
			if (!key.equals(FROM) && !key.equals(NOTIFICATION_BODY)) {
				data.put(key, String.valueOf(extras.get(key)));
			}
		}
	}

	public String getFrom() {
		return from;
	}

	public Map<String, String> getData() {
		return data;
	}

	public Notification getNotification() {
		return notification;
	}

	public static class Notification {
		private final String body;

		Notification(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}
	}
}
