// Stand-in for Firebase's instance-id result; no instance-id server is reachable, so none is ever made.
package com.google.firebase.iid;

public interface InstanceIdResult {
}
