/*
 * Keeps one instance per cache class in a process-wide map, backed by JSON stored in a private
 * SharedPreferences file. getCache loads lazily from preferences or builds an empty instance.
 * refreshCache decides on a background thread whether to fetch, using a once-per-day stamp and the
 * app's install time. A successful fetch goes through saveCache, which updates preferences, the
 * shared map and onCache; failures reset the day stamp so the next call fetches again. Registered
 * listeners hear about refreshes from every manager.
 */
package com.welbelix.standartstats.util.cache

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import json.AdapterFactory
import java.util.concurrent.ConcurrentHashMap
import ui.islands.IslandActions

class CacheManager<T : Cache>(
        private val context: Context,
        val cacheType: CacheType,
        private val onCache: ((T) -> Unit)? = null
) {
    companion object {
        /**
         * Shared by all managers, so two managers of the same CacheType see the same instance.
         */
        private var staticCaches = ConcurrentHashMap<Class<*>, Cache>()
        private const val CACHE_PREFS = "cache"
        private const val CACHE_TIMESTAMP_SUFFIX = "_cache_timestamp"
        private const val UPDATE_TIMESTAMP_SUFFIX = "_update_timestamp"
        val cacheRefreshListeners: ArrayList<CacheRefreshListener> = arrayListOf()
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)
    /**
     * Adapter for the concrete cache class, used both to read and to write the stored JSON.
     */
    private val moshi: JsonAdapter<Cache> = IslandActions.buildMoshi(AdapterFactory(1)).adapter(cacheType.cacheClass)

    /**
     * Delivers the cache to onCache on a new thread, so the callback does not run on the caller's
     * thread.
     */
    init {
        Thread {
            onCache?.invoke(getCache())
        }.start()
    }

    @Suppress("UNCHECKED_CAST")
    fun getCache() : T {
        // First access loads stored JSON; missing JSON, or JSON parsing to null, gives a new
        // instance, which needs a no-argument constructor.
        if (staticCaches[cacheType.cacheClass] == null) {
            val jsonCache = sharedPreferences.getString(cacheType.sharedPrefsKey, null)
            val dataCache = if (jsonCache == null) {
                cacheType.cacheClass.getDeclaredConstructor().newInstance()
            } else {
                moshi.fromJson(jsonCache) ?: cacheType.cacheClass.getDeclaredConstructor().newInstance()
            }
            staticCaches[cacheType.cacheClass] = dataCache
        }
        val result = staticCaches[cacheType.cacheClass]
        // processSavedCache runs on every call, not only after loading.
        result?.processSavedCache(context)
        return staticCaches[cacheType.cacheClass] as T
    }

    /**
     * apply writes preferences asynchronously, while the in-memory map is updated at once.
     */
    fun saveCache(cache: T) {
        sharedPreferences.edit()
            .putString(cacheType.sharedPrefsKey, moshi.toJson(cache))
            .apply()
        staticCaches[cacheType.cacheClass] = cache
        onCache?.invoke(cache)
    }

    fun invalidateCache() {
        // A day stamp of 0 is below any current day, so the next non-forced refresh fetches.
        sharedPreferences.edit()
            .putLong(cacheType.sharedPrefsKey + CACHE_TIMESTAMP_SUFFIX, 0)
            .apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun refreshCache(forceRefresh: Boolean = false, onFinished: ((T, Throwable?) -> Unit)? = null) {
        Thread {
            // Errors reset the day stamp, notify listeners and still hand onFinished the currently
            // held cache together with the error.
            val onException = { e: Throwable ->
                invalidateCache()
                e.printStackTrace()
                for (listener in cacheRefreshListeners) {
                    listener.onCacheRefreshFailed(cacheType, e)
                }
                onFinished?.invoke(getCache(), e)
            }
            try {
                // Days since epoch
                val realCacheTimestamp = (System.currentTimeMillis() / 1000) / 60 / 60 / 24
                val savedCacheTimestamp = sharedPreferences.getLong(
                    cacheType.sharedPrefsKey + CACHE_TIMESTAMP_SUFFIX,
                    0
                )
                val realUpdateTimestamp = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).lastUpdateTime
                val savedUpdateTimestamp = sharedPreferences.getLong(
                    cacheType.sharedPrefsKey + UPDATE_TIMESTAMP_SUFFIX,
                    0
                )
                // Skips the fetch when not forced, the stored day is today or later, and no app
                // update was installed since the stored install time.
                if (!forceRefresh && savedCacheTimestamp >= realCacheTimestamp &&
                        realUpdateTimestamp <= savedUpdateTimestamp //Make sure cache is refreshed after update is installed
                ) {
                    onFinished?.invoke(getCache(), null)
                    return@Thread
                }
                for (listener in cacheRefreshListeners) {
                    listener.onCacheRefreshStarted(cacheType)
                }
                // A new instance does the fetch, so the held one stays untouched until saveCache
                // replaces it.
                cacheType.cacheClass.getDeclaredConstructor().newInstance().refreshCache(context) { cache, throwable ->
                    if (throwable == null) {
                        saveCache(cache as T)
                        for (listener in cacheRefreshListeners) {
                            listener.onCacheRefreshSucceeded(cacheType)
                        }
                        onFinished?.invoke(getCache(), null)
                    } else {
                        onException(throwable)
                    }
                }
                // Stamps are written once refreshCache has returned, recording today and the
                // current install time.
                sharedPreferences.edit()
                        .putLong(cacheType.sharedPrefsKey + CACHE_TIMESTAMP_SUFFIX, realCacheTimestamp)
                        .putLong(cacheType.sharedPrefsKey + UPDATE_TIMESTAMP_SUFFIX, realUpdateTimestamp)
                        .apply()
            } catch (e: Throwable) {
                onException(e)
            }
        }.start()
    }

    /**
     * @param cacheClass must reflect the subclass of [Cache]
     */
    @Suppress("UNCHECKED_CAST")
    enum class CacheType(val sharedPrefsKey: String, val cacheClass: Class<Cache>) {
        ITEMS_CACHE        ("items_json", ItemsCache::class.java as Class<Cache>),
        /**
         * sharedPrefsKey also prefixes both stamp keys, for example bundles_json_cache_timestamp.
         */
        BUNDLES_CACHE      ("bundles_json", BundlesCache::class.java as Class<Cache>)
    }

    /**
     * Started fires only when a fetch actually begins, Succeeded after the result is saved, and
     * Failed for errors thrown or reported.
     */
    interface CacheRefreshListener {
        fun onCacheRefreshStarted(cacheType: CacheType)
        fun onCacheRefreshSucceeded(cacheType: CacheType)
        fun onCacheRefreshFailed(cacheType: CacheType, throwable: Throwable)
    }
}
