package f7;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Firebase Remote Config under the names the shrinker gave it: t() the instance, a(key) a value. */
public final class v_2 {
    private final FirebaseRemoteConfig config;

    private v_2(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public static v_2 t() {
        return new v_2(FirebaseRemoteConfig.getInstance());
    }

    public String a(String key) {
        return config.getString(key);
    }
}
