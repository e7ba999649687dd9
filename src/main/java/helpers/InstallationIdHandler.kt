package helpers

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Marks crash reports with the app installation's id. */
object InstallationIdHandler : OnSuccessListener<String> {
    override fun onSuccess(id: String) {
        FirebaseCrashlytics.getInstance().setUserId(id)
    }
}
