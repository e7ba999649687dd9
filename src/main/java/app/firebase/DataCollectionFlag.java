/*
 * Decides once, at construction, whether Firebase data collection is on by default for one named
 * app instance. A value stored in that instance's shared preferences takes priority. Without one,
 * the manifest meta-data entry under the same key is used, and if neither exists the flag stays
 * true. The result is fixed in the final field enabled.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ApplicationContextProvider;
import compat.FirebaseLock;

public final class DataCollectionFlag {
    public final boolean enabled;

    public DataCollectionFlag(Context context, String firebaseApp) {
        Object lock = FirebaseLock.lock;
        Context appContext = ApplicationContextProvider.get(context);

        // Check for shared preferences value.
        final SharedPreferences sharedPrefs = appContext.getSharedPreferences(
                "com.google.firebase.common.prefs:" + firebaseApp, 0);
        // A key present in the preferences decides the result even when it is false, and the
        // manifest is then not read; getBoolean's default of true never applies once contains has
        // succeeded.
        if (sharedPrefs.contains("firebase_data_collection_default_enabled")) {
            boolean preferenceValue = sharedPrefs.getBoolean("firebase_data_collection_default_enabled", true);
            this.enabled = preferenceValue;
            return;
        }

        // Stays true when the package manager, the application info or its meta-data bundle is
        // null, when the key is absent, or when the package name can't be found.
        boolean manifestValue = true;
        // Check for manifest value.
        try {
            final PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    if (applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        manifestValue = applicationInfo.metaData.getBoolean(
                                "firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default value
        }
        this.enabled = manifestValue;
    }
}
