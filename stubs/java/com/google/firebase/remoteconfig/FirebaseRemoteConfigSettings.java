/*
 * Stand-in for Firebase Remote Config's settings, which no registry here serves: the builder the
 * app's settings block is given, with no setting, as the block sets none.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
