package app.misc

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import app.navigation.MultiplexLambda
import await.PendingResultImpl
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.welbelix.standartstats.R
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.util.Locale
import kotlin.coroutines.resumeWithException

/**
 * The app's one HTTP client, with a disk cache that answers from entries up to a day old while
 * offline. Ktor's OkHttp engine and Picasso use it too.
 *
 * The setting [SERVER_PROPERTY] (a system property, unset on a phone) points the fixed hosts of
 * the game services at another server: a request for one of [FIXED_HOSTS] then goes to
 * `<server>/<host><path>?<query>`.
 */
object NetworkHelper {
    const val SERVER_PROPERTY = "standartstats.server"
    private val FIXED_HOSTS = setOf(
        "fortniteapi.io", "media.fortniteapi.io", "fortnite-api.com", "fn-api.com",
        "account-public-service-prod.ol.epicgames.com", "fortnite-public-service-prod11.ak.epicgames.com",
    )
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    private const val CACHE_SIZE = 50L * 1024 * 1024

    @JvmStatic
    lateinit var client: OkHttpClient
        private set
    private var cache: Cache? = null

    /** Headers of every fortniteapi.io request: its key, from the resource `fortnite_api_key`. */
    @JvmField
    var defaultHeaders: Map<String, String> = emptyMap()

    /** Builds the client; with [clearCache] the HTTP cache is emptied first. */
    @JvmStatic
    fun start(application: Application, clearCache: Boolean) {
        defaultHeaders = mapOf("Authorization" to application.getString(R.string.fortnite_api_key))
        val noDiskCache = SettingsHelper.getSetting<Boolean>(SettingKey.NO_DISK_CACHING, application)
        // With disk caching off there is no cache, so clearHttpCache does nothing.
        cache = if (noDiskCache) null else Cache(File(application.cacheDir, "http"), CACHE_SIZE)
        // Application interceptors run in the order added and before the cache, so the cache
        // stores the redirected url. The network interceptor runs only for requests that reach the
        // network, not for cache hits.
        client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(Interceptor { redirectToServer(it) })
            .addInterceptor(OfflineCacheInterceptor(application))
            .addNetworkInterceptor(OnlineCacheInterceptor())
            .build()
        try {
            Picasso.setSingletonInstance(Picasso.Builder(application).downloader(OkHttp3Downloader(client)).build())
        } catch (alreadySet: IllegalStateException) {
            // Picasso keeps its first instance for the life of the process.
        }
        // Runs after cache is assigned, so it clears the cache just created.
        if (clearCache) clearHttpCache(application, false)
    }

    private fun redirectToServer(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val redirected = serverUrl(request.url)
        // serverUrl returns the same instance when nothing changes, so an identity check is enough
        // to pass the request on untouched.
        if (redirected === request.url) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(redirected).build())
    }

    /** Where [url] is fetched from: with the setting, a url of one of [FIXED_HOSTS] goes to the server. */
    @JvmStatic
    fun serverUrl(url: HttpUrl): HttpUrl {
        val server = System.getProperty(SERVER_PROPERTY)
        // An empty property counts as unset.
        if (server.isNullOrEmpty() || url.host !in FIXED_HOSTS) return url
        val query = url.encodedQuery?.let { "?$it" } ?: ""
        // toHttpUrl throws IllegalArgumentException when the property is not a valid http or https
        // url.
        return "${server.trimEnd('/')}/${url.host}${url.encodedPath}$query".toHttpUrl()
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The language of game content: the device's when it is to be translated, else English. */
    @JvmStatic
    fun getDeviceLanguage(): String =
        if (SettingsHelper.getSetting(SettingKey.TRANSLATE_GAME_CONTENT)) Locale.getDefault().language else "en"

    /** Empties the HTTP cache; with [keepShopCache] the shop's entries stay. */
    @JvmStatic
    fun clearHttpCache(context: Context, keepShopCache: Boolean) {
        val cache = cache ?: return
        if (!keepShopCache) {
            cache.evictAll()
            return
        }
        // urls() walks the cache's entries, and remove() evicts the current one. Any url
        // containing "/shop" anywhere is kept.
        val urls = cache.urls()
        while (urls.hasNext()) {
            if ("/shop" !in urls.next()) urls.remove()
        }
    }

    /**
     * Requests fortniteapi.io JSON whose "result" must be true. [onSuccess] runs on the owner's UI
     * thread; a failure goes to [onFailure] and, with [showErrorDialog], to a dialog.
     *
     * @param owner a Fragment or a Context
     */
    @JvmStatic
    fun request(
        owner: Any,
        url: String,
        showErrorDialog: Boolean,
        headers: Map<String, String>?,
        onFailure: ((Throwable) -> Unit)?,
        onSuccess: (JSONObject) -> Unit,
    ) {
        // A fragment without an activity, or an owner that is neither type, drops the request
        // without calling onFailure.
        val context = (owner as? Fragment)?.activity ?: owner as? Context ?: return
        requestAsync(context, url, headers, ResponseLambda(0, null), ErrorDialogHandler(onFailure, showErrorDialog, owner), onSuccess)
    }

    /**
     * Requests JSON: [check] runs on the network thread and fails the request by throwing; then
     * [onSuccess] runs on the UI thread when [context] is an activity. Failures go to [onFailure].
     */
    @JvmStatic
    fun requestAsync(
        context: Context,
        url: String,
        headers: Map<String, String>?,
        check: (JSONObject) -> Any?,
        onFailure: (Throwable) -> Any?,
        onSuccess: (JSONObject) -> Any?,
    ) {
        // Logs, instead of losing, what the failure handler itself throws.
        val onError = MultiplexLambda({ value: Any? -> onFailure(value as Throwable) }, 4, url)
        val callback = HttpCallback(
            url,
            { value: Any? -> check(value as JSONObject) },
            ReminderScheduler(context, { onError.invoke(it) }, 0),
            { value: Any? -> onSuccess(value as JSONObject) },
            { error: Any? -> onError.invoke(error) },
        )
        // enqueue returns at once. The callback runs later on OkHttp's dispatcher thread.
        client.newCall(buildRequest(url, headers)).enqueue(callback)
    }

    /** Requests JSON and suspends until it arrives; throws what the request failed with. */
    @JvmStatic
    suspend fun requestAwait(context: Context, endpoint: String): JSONObject =
        suspendCancellableCoroutine { continuation ->
            requestAsync(
                context, endpoint, null, { },
                { if (continuation.isActive) continuation.resumeWithException(it) },
                ResumeLambda(0, PendingResultImpl(continuation)),
            )
        }

    private fun buildRequest(url: String, headers: Map<String, String>?): Request {
        val builder = Request.Builder().url(url)
        // The host is checked on the url as given, before the redirect interceptor runs, so a
        // redirected request still carries the key.
        if (url.toHttpUrl().host == "fortniteapi.io") defaultHeaders.forEach { (name, value) -> builder.header(name, value) }
        // header() replaces the value, so a caller header with the same name overrides a default
        // one.
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return builder.build()
    }
}
