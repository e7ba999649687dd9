package tracking

import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import config.TrackerConfigBuilder

/** The dynamic-colour options built from a [TrackerConfigBuilder]. */
class TrackerConfig(builder: TrackerConfigBuilder) {
    val options: DynamicColorsOptions = DynamicColorsOptions.Builder().apply {
        builder.condition?.let { setPrecondition(it) }
        builder.callback?.let { setOnAppliedCallback(it) }
    }.build()

    companion object {
        /** Applies to every activity. */
        @JvmField
        val DEFAULT_CONDITION = DynamicColors.Precondition { _, _ -> true }

        /** Does nothing after applying. */
        @JvmField
        val DEFAULT_CALLBACK = DynamicColors.OnAppliedCallback { }
    }
}
