// Stand-in for Firebase Instance ID, which is not served here: with no instance-id server the request fails.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public Task<InstanceIdResult> getInstanceId() {
		return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
	}
}
