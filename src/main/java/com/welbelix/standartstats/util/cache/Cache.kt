/*
 * Base type that CacheManager loads, refreshes and post-processes after loading.
 */
package com.welbelix.standartstats.util.cache

import android.content.Context

abstract class Cache {
    abstract fun refreshCache(context: Context, onUpdated: (Cache, Throwable?) -> Unit)
    abstract fun processSavedCache(context: Context)
}
