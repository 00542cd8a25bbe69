/*
 * Runs a process-wide singleton that keeps the host app's settings, obtains and renews an OAuth
 * access token, holds embedded feed players by id, and sends session and tracking events. init
 * registers for process lifecycle events; the first foreground event reads manifest meta-data,
 * sets up the player, requests a token and, on success, activates all players and starts a refresh
 * loop that reschedules itself from each response. Backgrounding pauses the session and cancels
 * that loop; later foreground events check the token's age and restart it. Token, headers, session
 * id and visitor id are shared state read by the request helpers.
 */
package com.velsalin.fireworklibrary

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.velsalin.fireworkadsservice.AdsManager
import com.velsalin.fireworkadsservice.model.AdObject
import com.velsalin.fireworklibrary.model.AdModel
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.LoadingState
import com.velsalin.fireworklibrary.model.PlayerEvents
import com.velsalin.fireworklibrary.network.TrackingRequests
import com.velsalin.fireworklibrary.network.SignedApi
import com.velsalin.fireworklibrary.network.UrlApi
import com.velsalin.fireworklibrary.network.VideoApi
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.v2.LoginState
import com.velsalin.fireworklibrary.views.AnalyticsListener
import com.velsalin.fireworkplayer.FireworkPlayer
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts both as the process lifecycle observer and as a coroutine scope whose launch calls run on
 * the main thread under mainJob.
 */
object FwSDK : LifecycleObserver, CoroutineScope {

    /**
     * Filled from DeviceInfo in loadAppMetadata; requestToken sends it as the User-Agent when it
     * is not null.
     */
    var userAgent: String? = null
        private set
    /**
     * Filled only by loadAdvertisingId; fillCommonFields sends an empty string while it is null.
     */
    private var advertisingId: String? = null
    var appContext: Context? = null
        private set
    private var redirectUri: String? = null
    var urlFilter: UrlFilter? = null
    var selectedVideo: FeedItem? = null
    var pendingVideo: FeedItem? = null
    var baseUrl: String? = null
        private set
    /**
     * Becomes true on the first foreground event that finds appContext set; until then each
     * foreground event only retries the startup.
     */
    private var initialized = false
    /**
     * Mirrors the last value given to setAllPlayersActive; resumeSession does nothing while it is
     * false.
     */
    private var appActive = false
    /**
     * Counted up by onVideoWatched; milestone events fire only when it lands exactly on 10, 20, 30
     * or 40.
     */
    var videoWatchedCount = 0
        private set
    private var sdkStatusListener: SdkStatusListener? = null
    private var analyticsListener: AnalyticsListener? = null
    private var adLoadListener: AdLoadListener? = null
    var videoEventListener: VideoEventListener? = null
        private set
    /**
     * Read from manifest meta-data; notifyAdLoaded drops every call while it is false.
     */
    private var rewardsEnabled = false
    var appKey: String? = null
        private set
    var adPlacements: AdPlacements? = null
    private var sdkStarted = false
    /**
     * Wall-clock millis of the last background event; 0 means no pending return, and resumeSession
     * resets it to 0 after use.
     */
    private var backgroundTimestamp = 0L
    var checksumEnabled = false
        private set
    var accessToken: String? = null
        private set
    private var refreshToken: String? = null
    /**
     * Seconds the access token lives, already reduced by 60 in parseTokenResponse, so the default
     * of 1800 becomes 1740.
     */
    private var tokenExpiresIn = 0
    private var refreshTokenExpiresIn = 0
    var errorListener: ErrorListener? = null
        private set
    var feedId = 0
        private set
    var feedType = "discover"
        private set
    /**
     * Empty until resumeSession creates one; setHeaders also copies it into the session_id header.
     */
    var sessionId = ""
    /**
     * Players keyed by the caller's id; getOrCreatePlayer adds entries and nothing here removes
     * them.
     */
    private val players = HashMap<Int, EmbedFeedViewModel>()
    /**
     * The first read passes appContext to the preference manager, so it must come after init has
     * stored the context.
     */
    private val pref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(appContext) }
    var sdkEnabled = true

    // Job and scope used for the token refresh work; recreated on every restart
    private var job: CompletableJob = Job()
    private var ioContext: CoroutineContext = Dispatchers.IO + job
    /**
     * Replaced together with job and ioContext in startTokenRefreshLoop, so cancelling job stops
     * the loop launched on this scope.
     */
    private var scope = CoroutineScope(ioContext)

    private var deviceId = ""
    var visitorId = ""
        private set
    /**
     * Shared request headers, rewritten in place by setHeaders on each token response and passed
     * by reference to the web service calls below.
     */
    val headers = HashMap<String, String>()
    var oauthAppUid = ""
        private set
    val playerEvents = PlayerEvents.INSTANCE
    val feedClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }
    private val pixelWebService: UrlApi by lazy { ApiServiceInitializer() }
    val visitorEventWebService: SignedApi by lazy { AdsApiProvider() }
    val fireworkWebService: VideoApi by lazy { ConfigApiProvider() }
    /**
     * Parent of every coroutine started through this object's own launch; nothing here cancels it.
     */
    private val mainJob = Job()

    /**
     * Each of these handlers only logs the throwable, so a failing coroutine ends without crashing
     * the process; they differ only in where they are installed.
     */
    private val initErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SdkLog", throwable.toString())
    }
    private val sessionErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SdkLog", throwable.toString())
    }
    private val eventErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SdkLog", throwable.toString())
    }
    val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SdkLog", throwable.toString())
    }
    val placementErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SdkLog", throwable.toString())
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + mainJob

    /**
     * On API 26 and up the request is built from media and music attributes; older versions use
     * the stream-based call with a focus listener.
     */
    fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            val attributes = AudioAttributes.Builder()
            attributes.setUsage(AudioAttributes.USAGE_MEDIA)
            attributes.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            focusRequest.setAudioAttributes(attributes.build())
            audioManager.requestAudioFocus(focusRequest.build())
        } else {
            audioManager.requestAudioFocus(
                { onAudioFocusRequest(it) },
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Called from onAppBackgrounded when a context has been stored.
     */
    private fun abandonAudioFocus(context: Context) {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus { onAudioFocusLost(it) }
    }

    /**
     * Runs only while no placements are held; the POST goes out on IO with the app uid and shared
     * headers, and its body is parsed into adPlacements. A failure is logged by
     * placementErrorHandler and leaves adPlacements null, so the next resume tries again.
     */
    private fun loadAdPlacements() {
        if (adPlacements == null) {
            launch(placementErrorHandler) {
                adPlacements = withContext(Dispatchers.IO) {
                    AdParser.parseAd(null, fireworkWebService.postAdSetting(mapOf("oauth_app_uid" to oauthAppUid), headers).execute().body())
                }
            }
        }
    }

    private fun onAudioFocusLost(state: Int) {
    }

    /**
     * Writes the flag into each player's loading state and records it in appActive; callers run it
     * on the main thread, as startTokenRefreshLoop does with withContext(Dispatchers.Main).
     */
    private fun setAllPlayersActive(players: HashMap<Int, EmbedFeedViewModel>, active: Boolean) {
        players.forEach { (_, player) ->
            player.getLoadingState().value = active
        }
        appActive = active
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // The first foreground event after init only starts the SDK and returns, so no session
        // resume runs for it.
        if (!initialized) {
            appContext?.let {
                initialized = true
                loadAppMetadata(it, redirectUri)
            }
            return
        }
        // players are deactivated once the access token has expired
        if (pref.contains("token_received_time")) {
            val receivedAt = pref.getLong("token_received_time", 0)
            // What remains of the stored lifetime is worked out. A negative value means the
            // access token has already expired.
            val remaining = remainingTokenSeconds(receivedAt, tokenExpiresIn)
            if (remaining < 0) {
                setAllPlayersActive(players, false)
            }
            // onAppBackgrounded cancels the loop's job; it restarts here with what is left of the
            // lifetime, clamped to 0 so an expired token is refreshed at once. Example:
            // tokenExpiresIn 1740 and received 2000 s ago gives -260, so players go inactive and
            // the refresh runs without delay.
            if (job.isCancelled && refreshToken != null) {
                startTokenRefreshLoop(refreshToken, maxOf(remaining, 0))
            }
        }
        // Runs on the main thread through this object's scope; resumeSession itself checks
        // appActive.
        launch { resumeSession() }
    }

    /**
     * Decodes one URL-safe Base64 segment, as used for JWT parts, into UTF-8 text.
     */
    private fun decodeBase64(str: String): String {
        val data: ByteArray = Base64.decode(str, Base64.URL_SAFE)
        return String(data, charset("UTF-8"))
    }

    // Pauses the session and stops the token refresh when the app goes to the background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Recorded before the events so resumeSession can measure the time spent away.
        backgroundTimestamp = System.currentTimeMillis()
        trackEvent("session:session_pause", null, null)
        trackEvent("system:deactivate_app", null, null)

        appContext?.let { abandonAudioFocus(it) }

        // Cancels only a job still running; onAppForegrounded tests isCancelled to decide whether
        // to restart the loop.
        job.takeUnless { it.isCancelled }?.cancel()
    }

    // Starts a new session after more than 30 minutes in the background
    private fun resumeSession() {
        if (appActive) {
            // Each timestamp is truncated to whole minutes before subtracting, so this counts
            // minute boundaries crossed: leaving at minute 1000 and returning at minute 1031 gives
            // 31 and a new session, while returning at minute 1030 gives 30 and a resume.
            val minutesInBackground =
                TimeUnit.MINUTES.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) -
                    TimeUnit.MINUTES.convert(backgroundTimestamp, TimeUnit.MILLISECONDS)
            if (backgroundTimestamp > 0L && minutesInBackground > 30L) {
                sessionId = newSessionId()
                trackEvent("session:session_create", null, null)
            } else if (backgroundTimestamp > 0L) {
                sendSessionResume(headers)
            }
            // Cleared so a later foreground event with no background in between is not taken as a
            // return.
            backgroundTimestamp = 0L
            // Covers the first resume after startup, when no session id exists yet.
            if (sessionId.isEmpty()) {
                sessionId = newSessionId()
                trackEvent("session:session_create", null, null)
            }
            // loadAdPlacements launches its own coroutine and returns at once if placements are
            // already loaded.
            launch(eventErrorHandler) { loadAdPlacements() }
        }
    }

    /**
     * Sends the resume event through EventSender on IO; failures are logged by eventErrorHandler.
     */
    private fun sendSessionResume(sessionHeaders: HashMap<String, String>) {
        launch(eventErrorHandler) {
            withContext(Dispatchers.IO) { EventSender.INSTANCE.trackEvent("session:session_resume", null, null) }
        }
    }

    // Cancels the running refresh and refreshes the access token each time it is about to expire
    private fun startTokenRefreshLoop(token: String?, expiresIn: Int) {
        // The loop captures these two and replaces them after each successful refresh.
        var currentToken = token
        var delaySeconds = expiresIn
        job.takeUnless { it.isCancelled }?.cancel()
        // A fresh Job is needed because a cancelled one cannot take new children.
        job = Job()
        ioContext = Dispatchers.IO + job
        scope = CoroutineScope(ioContext)
        scope.launch(sessionErrorHandler) {
            // Each turn waits the given seconds and then posts the refresh token; delay returns at
            // once for zero or negative values, as when the server gives an expiry under 60
            // seconds.
            while (isActive) {
                delay(delaySeconds * 1000L)
                val (code, body) = requestToken(currentToken.orEmpty())
                // Any status other than 200 or 201 deactivates all players on the main thread and
                // ends the loop.
                if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                    withContext(Dispatchers.Main) { setAllPlayersActive(players, false) }
                    return@launch
                }
                // A JSONException from the body or from parseJwt goes to sessionErrorHandler,
                // which logs it, and the loop stops.
                val (nextToken, nextExpiresIn) = parseTokenResponse(JSONObject(body.orEmpty()))
                currentToken = nextToken
                delaySeconds = nextExpiresIn
            }
        }
    }

    private fun onAudioFocusRequest(state: Int) {
    }

    /**
     * Synchronized on this object so two callers with the same id share one player. A player's
     * loading state is set to true only while an access token is held; otherwise it waits for
     * setAllPlayersActive.
     */
    @Synchronized
    fun getOrCreatePlayer(id: Int, length: Int? = null): EmbedFeedViewModel {
        var newPlayer = if (players.containsKey(id)) {
            if (accessToken != null) {
                players[id]!!.getLoadingState().value = true
            }

            players[id]!!
        }
        else {
            // length is used only when the player is created; an existing player keeps its own.
            EmbedFeedViewModel(
                id,
                fireworkWebService,
                length
            ).also {
                players[id] = it
                if (accessToken != null) {
                    players[id]!!.getLoadingState().value = true
                }
            }
        }
        return newPlayer
    }

    /**
     * Returns null for an unknown id instead of creating a player.
     */
    @Synchronized
    fun getPlayer(id: Int): EmbedFeedViewModel? {
        return if (players.containsKey(id)) players[id]!! else null
    }

    /**
     * Only stores the arguments and registers the lifecycle observer; the real startup waits for
     * the first ON_START. A second call overwrites the stored values.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    @Synchronized
    fun init(
        applicationContext: Context,
        clientId: String,
        redirectUri: String?,
        sdkStatusListener: SdkStatusListener
    ) {
        this.redirectUri = redirectUri
        oauthAppUid = clientId
        appContext = applicationContext
        this.sdkStatusListener = sdkStatusListener
        registerLifecycleObserver()
    }

    private fun parseTokenResponse(jsonResponse: JSONObject): Pair<String?, Int> {

        // A missing expiry defaults to 1800 seconds, so the loop waits 1740; a server value of
        // 3600 gives 3540.
        tokenExpiresIn = jsonResponse.optInt("token_expires_in", 30 * 60) - 60 // refresh a minute early
        // The receive time is stored so onAppForegrounded can work out how much of tokenExpiresIn
        // is left.
        pref.edit().putLong("token_received_time", System.currentTimeMillis()).apply()

        // optString gives "" for a missing key, so after this call both tokens are non-null
        // strings.
        refreshToken = jsonResponse.optString("refresh_token", "")
        accessToken = jsonResponse.optString("access_token", "")

        refreshTokenExpiresIn = jsonResponse.optInt(
            "refresh_token_expires_in",
            5184000
        )

        // The visitor_id header takes the visitorId held at this point, before parseJwt below
        // reads the new one from the id token.
        accessToken?.let { setHeaders(it, visitorId) }

        val idToken = jsonResponse.optString("id_token", "")

        if ((idToken.isNotEmpty() && !idToken.isBlank())) {
            parseJwt(idToken)
        }
        // The tokens are persisted so loadAppMetadata on the next start can refresh with the
        // stored refresh token.
        run {
            pref.edit().let {
                it.putString("access_token", accessToken)
                it.putString("refresh_token", refreshToken)
                it.putInt("refresh_token_expires_in", refreshTokenExpiresIn)
                it.putLong("created_at", System.currentTimeMillis())
                it.apply()
            }
        }
        // The refresh token and the shortened expiry are what startTokenRefreshLoop uses for its
        // next turn.
        return Pair(refreshToken, tokenExpiresIn)
    }

    // Reads the rewards and checksum flags from the app's manifest meta-data, then starts the SDK
    private fun loadAppMetadata(context: Context, redirectUri: String?) {
        // GET_META_DATA loads the manifest's meta-data bundle, which is null when the app declares
        // none, and then both flags stay false.
        val app = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        app.metaData?.run {
            // Bundle.get is cast to Boolean?, so a missing key gives false but a value of another
            // type throws ClassCastException.
            val rewardsFlag = get("Firework:Rewards") as Boolean?
            rewardsEnabled = rewardsFlag ?: false

            // only the type of the redirect URI entry is checked
            get("Firework:RedirectUri") as String?

            val verification = get("Firework:Checksum") as Boolean?
            checksumEnabled = verification ?: false
        }
        // Both values come from DeviceInfo; the device id is read through the preferences.
        deviceId = DeviceInfo.deviceId(pref)
        userAgent = DeviceInfo.userAgent(context, context.packageName.toString())

        // setupSdk and registerBaseUrls run on the main thread; only the token request moves to
        // IO. On any other status nothing more happens: appActive stays false, so resumeSession
        // does nothing and no refresh loop runs.
        launch(initErrorHandler) {
            setupSdk(context)
            registerBaseUrls()
            val (code, body) = withContext(Dispatchers.IO) {
                // Uses the refresh token saved by an earlier parseTokenResponse, or an empty one
                // on a first start.
                requestToken(pref.getString("refresh_token", null).orEmpty())
            }
            if (code == HttpURLConnection.HTTP_CREATED || code == HttpURLConnection.HTTP_OK) {
                val (token, expiresIn) = parseTokenResponse(JSONObject(body.orEmpty()))
                setAllPlayersActive(players, true)
                // The loop first waits expiresIn seconds, so the next refresh lands a minute
                // before the token's stated expiry.
                startTokenRefreshLoop(token, expiresIn)
            }
        }
    }

    /**
     * Initializes the player, installs a no-op player event listener and routes RxJava errors that
     * reach the global handler to handleRxError.
     */
    private fun setupSdk(context: Context) {
        FireworkPlayer.initialize(context, "fwmedia")
        FireworkPlayer.setEventListener { }
        RxJavaPlugins.setErrorHandler { e -> handleRxError(e) }

        // startSession runs only when no session was started and isPlaybackAllowed agrees for this
        // context.
        if (!sdkStarted && isPlaybackAllowed(context)) {
            startSession()
        }
    }

    // Errors that RxJava cannot deliver are swallowed
    private fun handleRxError(e: Throwable) {
        if (e is UndeliverableException) {
        }
    }

    private fun startSession() {
    }

    private fun newSessionId(): String {
        return UUID.randomUUID().toString()
    }

    private fun isPlaybackAllowed(context: Context): Boolean {
        return false
    }

    /**
     * Posts a form-encoded refresh_token grant to the token endpoint and returns the status with
     * the body, or with the status message for other statuses. The call blocks, so callers run it
     * on Dispatchers.IO.
     */
    private fun requestToken(refreshToken: String): Pair<Int, String?> {
        val uriString = DeviceInfo.baseUrl() + "/oauth/token"
        val url = URL(uriString)
        val connection = url.openConnection()
        connection.setRequestProperty("Accept", "application/json")
        userAgent?.let { connection.setRequestProperty("User-Agent", it) }
        connection.doOutput = true

        // The body is form-encoded. The refresh token is URL-encoded; it is empty when none is
        // stored.
        var content =
            "grant_type=refresh_token&client_id=$oauthAppUid&redirect_uri=REDIRECT_URI&refresh_token=${URLEncoder.encode(refreshToken, "UTF-8")}"
        Log.v("NetworkLog", " Refresh Token request")
        connection.getOutputStream().use { os ->
            os.write(content.toByteArray(Charsets.UTF_8))
            os.flush()
        }

        val sb = StringBuilder()
        val httpConn = connection as HttpURLConnection
        val responseCode = httpConn.responseCode
        val responseMessage = httpConn.responseMessage
        if (responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader(InputStreamReader(httpConn.inputStream, Charsets.UTF_8)).use {
                // Each line is trimmed and appended with no separator, so a multi-line JSON reply
                // becomes one string.
                while (it.readLine()?.also { line -> sb.append(line.trim()) } != null) {
                }
            }
        } else {
            // The message can be null; callers turn a null body into an empty string.
            return Pair(responseCode, responseMessage)
        }
        return Pair(responseCode, sb.toString())
    }

    /**
     * Returns without calling back when timeout is zero or less or the tag expands to nothing.
     * Otherwise the callback gets null if fetching outlasts timeout seconds; a timeout of 5 waits
     * up to 5000 ms.
     */
    fun requestPlayerAds(adTag: String, callback: AdResultCallback?, timeout: Int) {
        if (timeout <= 0) return
        val replaceUrl = DeviceInfo.replaceMacros(adTag)
        if (replaceUrl.isNullOrEmpty()) return
        launch {
            val ad = withTimeoutOrNull(timeout * 1000L) {
                this@FwSDK.fetchVideoData(replaceUrl)
            }
            withContext(Dispatchers.Main) {
                callback?.onResult(ad)
            }
        }
    }

    /**
     * The load listener is set before loading so the result reaches this callback; with no stored
     * context the callback gets null at once.
     */
    fun loadInterstitial(adUnit: String, callback: AdResultCallback?) {
        appContext?.let {
            AdsManager.setLoadListener { adType -> callback?.onResult(AdModel(adType)) }
            AdsManager.loadInterstitial(it, adUnit)
            return
        }
        callback?.onResult(null)
    }

    /**
     * Same flow as loadInterstitial, but for showing the ad through the show listener.
     */
    fun showInterstitial(adUnit: String, callback: AdResultCallback?) {
        appContext?.let {
            AdsManager.setShowListener { adType -> callback?.onResult(AdModel(adType)) }
            AdsManager.showInterstitial(
                it,
                adUnit
            )
            return
        }
        callback?.onResult(null)
    }

    /**
     * Posts the signed event on IO with empty strings for null arguments, then calls back with
     * null on the main thread whatever the response.
     */
    fun submitVisitorEvent(url: String?, body: String?, method: String?, callback: AdResultCallback?) {
        launch {
            withContext(Dispatchers.IO) {
                visitorEventWebService.postSigned(url.orEmpty(), mapOf("body" to body.orEmpty(), "method" to method.orEmpty()), headers).execute()
            }
            callback?.onResult(null)
        }
    }

    /**
     * Passes the body to fetchVideoData as the content URL and hands the result to deliverAd.
     */
    fun parseAdResponse(body: String, callback: AdResultCallback?) {
        launch {
            deliverAd(callback, fetchVideoData(body))
        }
    }

    /**
     * Launches again on the main thread, so the callback runs after the current main-thread work.
     */
    private fun deliverAd(callback: AdResultCallback?, ad: AdModel?) {
        launch { callback?.onResult(ad) }
    }

    /**
     * Drops the event when rewards are off or no listener is set; otherwise the listener runs on
     * the main thread.
     */
    fun notifyAdLoaded(encoded_id: String, trackingEvents: String?, adType: AdObject, trackTime: Int) {
        if (!rewardsEnabled) return
        val listener = adLoadListener ?: return
        launch { listener.onAdLoaded(encoded_id, trackingEvents, adType, trackTime) }
    }

    /**
     * The count goes up first, so the 10th call is the first to match; calls past 40 send nothing
     * more.
     */
    fun onVideoWatched(player: EmbedFeedViewModel?) {
        when (++videoWatchedCount) {
            10 -> trackEvent("engagement:watch_10_videos_reached", "embed_player", player)
            20 -> trackEvent("engagement:watch_20_videos_reached", "embed_player", player)
            30 -> trackEvent("engagement:watch_30_videos_reached", "embed_player", player)
            40 -> trackEvent("engagement:watch_40_videos_reached", "embed_player", player)
        }
    }

    /**
     * A null URL returns null with no side effect; otherwise the URL is stored as pendingVideo
     * under fixed ids and an IMA ad model is returned.
     */
    fun createImaAd(contentVideoUrl: String?): AdModel? {
        contentVideoUrl ?: return null
        pendingVideo = FeedItem("ima_interstitial", "ima_interstitial", contentVideoUrl, hlsUrl = "", playlistId = "ima_interstitial")
        return AdModel(AdObject.IMA_AD)
    }

    /**
     * Wraps createImaAd in coroutineScope so it can run inside coroutines and under
     * withTimeoutOrNull.
     */
    suspend fun fetchVideoData(adTag: String?): AdModel? = coroutineScope {
        createImaAd(adTag)
    }

    /**
     * Logs epoch seconds and the current thread's name with the message.
     */
    fun logThread(s: String) {
        Log.v("Thread", "${System.currentTimeMillis() / 1000} : ${Thread.currentThread().name} : $s ")
    }

    /**
     * Splits on dots and decodes the first two segments. user_id is read into visitorId before the
     * oaid lookup, so a token without oaid still updates visitorId. A missing claim throws
     * JSONException and a missing segment an index error; only UnsupportedEncodingException is
     * caught here.
     */
    fun parseJwt(JWTEncoded: String) {
        try {
            val split = JWTEncoded.split(Regex("\\."))
            Log.d("JWT_DECODED", "Header: " + decodeBase64(split[0]))
            val jwtBody = JSONObject(decodeBase64(split[1]))

            visitorId = jwtBody.getString("user_id")
            // the token has to carry an oaid claim
            jwtBody.getString("oaid")
        } catch (e: UnsupportedEncodingException) {
            Log.v("SdkLog", e.toString())
        }
    }

    /**
     * Sends a GET on IO and closes the response unread; failures are logged by eventErrorHandler.
     */
    fun pingUrl(url: String) {
        launch(eventErrorHandler) {
            withContext(Dispatchers.IO) {
                feedClient.newCall(Request.Builder().url(url).build()).execute().close()
            }
        }
    }

    /**
     * Returns Base64 of the 32-byte digest; the DEFAULT flag ends the text with a newline, giving
     * 44 characters plus a line break.
     */
    fun sha256(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashInBytes = digest.digest(text.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(hashInBytes, Base64.DEFAULT)
    }

    /**
     * This and the next two forward JSON strings to TrackingRequests with the shared headers.
     */
    fun postEvent(jsonString: String) {
        TrackingRequests.sendEvents(jsonString, headers, fireworkWebService)
    }

    fun postJson(url: String, jsonString: String) {
        TrackingRequests.trackEvent(jsonString, headers, fireworkWebService, url)
    }

    fun postVisitorEvent(id: String, jsonString: String) {
        TrackingRequests.updateEvent(id, jsonString, headers, fireworkWebService)
    }

    fun trackEvent(
        eventType: String,
        appContextType: String?,
        player: EmbedFeedViewModel?,
        video: FeedItem? = null,
        degree: Int? = 0
    ) {
        // JSONObject.put with a null value removes the key, so with no context type and no player
        // the object stays empty. Example: trackEvent("session:session_pause", null, null) ends in
        // sendEvent(eventType) with no data.
        val eventData = JSONObject()
        eventData.put("app_context_type", appContextType)
        eventData.put("context", player?.getContext())

        // the launch event goes to the pixel service with signed parameters
        if (eventType == "system:launch_app") {
            val params = HashMap<String, String>()
            params["event_type"] = eventType
            // The signed fields are built on the caller's thread before the launch; only the send
            // moves to IO.
            val signedParams = EventSender.INSTANCE.buildEventFields(params)
            launch(eventErrorHandler) {
                withContext(Dispatchers.IO) { EventSender.INSTANCE.sendEvent(signedParams) }
            }
            return
        }

        when (eventType) {
            "engagement:click_cta" -> if (video != null) {
                eventData.put("action_type", video.actionType?.lowercase(Locale.getDefault()))
                eventData.put("action_url", video.actionUrl)
                eventData.put("oauth_app_uid", oauthAppUid)
                eventData.put("_video_id", video.id)
                eventData.put("play_uid", player?.getPlayUid())
            }
            "session:login" -> {
                // This case always adds keys, so a login event is always sent with data.
                eventData.put("login_type", "guest")
                eventData.put("user_type", "guest")
                eventData.put("session_id", sessionId)
            }
            "engagement:rotate_reveal_video" -> {
                eventData.put("degree", degree)
            }
            "feed:create_embed_instance" -> {
                eventData.put("presentation", player?.presentation)
            }
        }

        // Non-empty data goes out with the player; otherwise only the event type is sent.
        if (eventData.length() > 0) {
            sendEvent(eventType, player, eventData)
        } else {
            sendEvent(eventType)
        }
    }

    /**
     * Runs EventSender on IO; errors are logged by eventErrorHandler.
     */
    fun sendEvent(eventType: String, player: EmbedFeedViewModel? = null, data: JSONObject? = null) {
        launch(eventErrorHandler) {
            withContext(Dispatchers.IO) {
                EventSender.INSTANCE.trackEvent(eventType, player, data)
            }
        }
    }

    // Video Tracking Related

    fun sendEmbedGrid(
        video: FeedItem?,
        videoIds: JSONArray?,
        mode: String,
        player: EmbedFeedViewModel?
    ) {
        // Nothing is sent without a video, since its id addresses the update.
        if (video == null) return

        val eventData = JSONObject()

        // Add hardcoded context & app context type
        eventData.put("app_context_type", "embed_grid")
        eventData.put("context", player?.getContext())
        eventData.put("embed_instance_id", player?.embedInstanceId)
        eventData.put("oauth_app_uid", oauthAppUid)

        // Add device & version details
        eventData.put("product", DeviceInfo.product())
        eventData.put("product_version", DeviceInfo.productVersionName())
        eventData.put("os", DeviceInfo.osName())
        eventData.put("locale", DeviceInfo.locale())
        eventData.put("country", DeviceInfo.country())
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", DeviceInfo.platform())
        eventData.put("track_version", DeviceInfo.trackVersion())
        eventData.put("play_trigger", player?.getPlayMode())
        eventData.put("viewport_video_ids", videoIds)
        eventData.put("mode", mode)

        video.variant?.let {
            eventData.put("variant", it)
        }

        // Only the id of the first jpg poster is sent.
        video.posters?.firstOrNull { it.format == "jpg" }?.let {
            eventData.put("video_poster_id", it.id)
        }

        // Add context type
        when (player?.getContext()) {
            "video" -> {
            }
            "channel" -> {
                // A channel context adds the channel id and a playlist context adds both ids; a
                // video context adds nothing extra.
                eventData.put("channel_id", player?.channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", player?.channelId)
                eventData.put("playlist_id", player?.playlistId)
            }
        }

        val payload = eventData.toString()
        val vid = video.id

        // Posts the payload for this video id with the shared headers.
        TrackingRequests.updateEvents(vid, payload, headers, fireworkWebService)
    }

    fun sendEmbedGridMode(mode: String, player: EmbedFeedViewModel?) {
    }

    private fun registerBaseUrls() {
        // The system property firework.pixel_url points the event pixels elsewhere (a setting).
        SdkConfig.INSTANCE.pixelUrl = System.getProperty("firework.pixel_url", "https://pixel.video-service.example/")
        SdkConfig.INSTANCE.pixelUrl = System.getProperty("firework.pixel_url", "https://pixel.video-service.example/")
    }

    /**
     * Builds a JSON body of base URL, feed and video ids plus any channel or playlist id, and
     * returns the response body. Unlike the other execute() calls in this object it is not wrapped
     * in Dispatchers.IO, so it runs on the caller's thread.
     */
    @Throws(JSONException::class)
    fun getPlayerUrl(
        videoId: String,
        feedId: Int,
        feedType: String,
        channelId: String?,
        playlistId: String?
    ): String? {
        val bodyObject = JSONObject()
        bodyObject.put("base_url", baseUrl)
        bodyObject.put("feed_type", feedType)
        bodyObject.put("video_id", videoId)
        bodyObject.put("feed_id", feedId)
        if (channelId != null) {
            bodyObject.put("channel_id", channelId)
        }
        if (playlistId != null) {
            bodyObject.put("playlist_id", playlistId)
        }
        return fireworkWebService
            .getUrl(DeviceInfo.baseUrl() + "/api/player_urls", bodyObject.toString())
            .execute()
            .body()
    }

    /**
     * Queries AdsManager on the calling thread and keeps the result for fillCommonFields.
     */
    fun loadAdvertisingId(applicationContext: Context) {
        advertisingId = AdsManager.getAdvertisingId(applicationContext)
    }

    /**
     * The map is cleared first, so earlier entries are dropped; visitorId fills both visitor_id
     * and user_id.
     */
    fun fillCommonFields(fieldMap: HashMap<String, String>) {
        fieldMap.apply {
            clear()
            put("device_id", deviceId)
            put("advertising_id", advertisingId ?: "")
            put("visitor_id", visitorId)
            put("session_id", sessionId)
            put("oauth_app_uid", oauthAppUid)
            put("user_id", visitorId)
            put("product", DeviceInfo.product())
            put("product_version", DeviceInfo.productVersion())
            put("platform", DeviceInfo.platform())
            put("os_name", DeviceInfo.osName())
            put("os_version", DeviceInfo.osVersion())
        }
    }

    /**
     * Overwrites the shared map in place, so every service holding it sends the new token on its
     * next call. The session id copied here is the one current when the token arrived.
     */
    private fun setHeaders(token: String, visitorId: String) {
        headers["Authorization"] = "bearer $token"
        headers["session_id"] = sessionId
        headers["visitor_id"] = visitorId
        appContext?.let {
            headers["User-Agent"] =
                DeviceInfo.userAgent(it, it.packageName.toString())
        }
        headers["Accept-Language"] = DeviceInfo.acceptLanguage()
    }

    /**
     * This and notifySdkStatus forward to their listener when one is set and do nothing otherwise.
     */
    fun notifyFeedStatus(status: LoadingState, extra: String) {
        analyticsListener?.onFeedEvent(status, extra)
    }

    fun notifySdkStatus(status: SdkState, extra: String) {
        sdkStatusListener?.onStateChanged(status, extra)
    }

    fun addVideoEventListener(videoEventListener: VideoEventListener) {
        this.videoEventListener = videoEventListener
    }

    /**
     * addObserver replays lifecycle events up to the current state, so if the process is already
     * started onAppForegrounded runs right away.
     */
    private fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Example: 1740 seconds received 100 s ago gives 1640; received 2000 s ago gives -260. Integer
     * division drops partial seconds.
     */
    fun remainingTokenSeconds(receivedAt: Long, expiresIn: Int): Int {
        val elapsed = (System.currentTimeMillis() - receivedAt) / 1000
        return (expiresIn - elapsed).toInt()
    }

    /**
     * Set by the host through urlFilter.
     */
    interface UrlFilter {
        fun filterUrl(url: String, type: String): Boolean
    }

    /**
     * Called by notifyAdLoaded on the main thread.
     */
    interface AdLoadListener {
        fun onAdLoaded(
            encodedId: String,
            trackingEvents: String?,
            adType: AdObject,
            trackTime: Int
        )
    }

    interface ErrorListener {
        fun onError(error: LoginState, msg: String)
    }

    /**
     * Called by notifySdkStatus with the state and a message.
     */
    interface SdkStatusListener {
        fun onStateChanged(state: SdkState, msg: String)
    }

    interface VideoEventListener {
        @Throws(JSONException::class)
        fun onSdkEvent(event: String, data: JSONObject?)
    }

    /**
     * Receives null when no context is stored, no ad is made or the request times out.
     */
    interface AdResultCallback {
        fun onResult(model: AdModel?)
    }
}
