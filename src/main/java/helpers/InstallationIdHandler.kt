package helpers

import app.misc.TaskFunction
import com.google.android.gms.tasks.OnSuccessListener

/** Gives the app installation's id to analytics and the crash reports as their user id. */
object InstallationIdHandler : OnSuccessListener<String> {
    override fun onSuccess(id: String) {
        // Called only when the id task succeeds. Failures never reach here.
        TaskFunction.crashlyticsKeyUpdater.invoke(id)
    }
}
