/*
 * Assigns five platform objects integer priorities in one read-only map: confident ones 0,
 * uncertain ones 1, the unstable one 2.
 */
package app.priority

abstract class PriorityMap {
    companion object {
        @JvmField
        val priorityMap: Map<Any, Int> = buildMap<Any, Int> {
            put(ConfidentPlatform, 0)
            put(ConfidentFallbackPlatform, 0)
            put(UncertainPlatform, 1)
            put(UncertainFallbackPlatform, 1)
            put(UnstablePlatform, 2)
        }
    }
}
