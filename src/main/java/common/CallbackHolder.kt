package common

import app.misc.CallbackAdapter
import app.misc.TaskFunction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Holds what runs once the remote configuration is active: a callback set gives the configuration
 * its settings, fetches and activates it, and the callback held when that completes runs.
 */
object CallbackHolder {
    private var callback: (() -> Any?)? = null

    @JvmStatic
    fun setCallback(callback: (() -> Any?)?) {
        this.callback = callback
        if (callback == null) return
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().also { TaskFunction(1).invoke(it) }.build())
        remoteConfig.fetchAndActivate().addOnCompleteListener(CallbackAdapter { this.callback?.invoke() })
    }
}
