package config

import com.google.android.material.color.DynamicColors

/** Options of the dynamic colours: when they apply and what runs after. */
class TrackerConfigBuilder {
    var condition: DynamicColors.Precondition? = null
    var callback: DynamicColors.OnAppliedCallback? = null
}
