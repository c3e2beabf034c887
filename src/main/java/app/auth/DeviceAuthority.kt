package app.auth

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.bridge.ObjectAdapter
import app.core.SessionStorage
import app.core.handleDeviceRequest
import app.device.DeviceHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AppHolder

/**
 * The device authority's local state: the manager origin, the staged and active session, the
 * session epoch, and the one permit client of the process.
 */
object DeviceAuthority {
    private const val PREFS = "xtd-device-authority"

    @JvmField
    @Volatile
    var recoverExisting = false

    @JvmField
    @Volatile
    var activeSession: ByteArray? = null

    @JvmField
    @Volatile
    var cachedSession: ByteArray? = null

    @JvmField
    @Volatile
    var statePublisher: StatePublisher? = StatePublisher()

    @Volatile
    private var origin: String? = null
    @Volatile
    private var appContext: Context? = null
    private val epoch = AtomicLong()
    private val hex = formatting.ByteFormatter(12)
    private var client: TokenRefresher? = null
    private var clientContext: Context? = null

    init {
        SessionNotifier.addListener { publishState() }
    }

    /** Sets the manager origin; only an origin of the stored trusted snapshot is taken. */
    fun setOrigin(context: Context, origin: String?) {
        appContext = context.applicationContext
        val trusted = runCatching { OriginStore(context).readOrigins()?.trusted }.getOrNull()
        val accepted = origin?.takeIf { trusted?.contains(it) == true }
        if (origin != null && accepted == null) {
            AuthManager.logDebug("[XTD-AUTH] origin refused reason=" + if (trusted == null) "origin_unavailable" else "origin_snapshot_invalid")
        }
        this.origin = accepted
        publishState()
    }

    /** Stages a login's session bytes; they become active once the authority verified them. */
    fun storeSession(context: Context, bytes: ByteArray) {
        appContext = context.applicationContext
        cachedSession = bytes.copyOf()
    }

    /** Invalidates what the previous session gave: in-flight requests, the refresh and the lease. */
    fun rotateSessionEpoch(context: Context) {
        appContext = context.applicationContext
        epoch.incrementAndGet()
        client?.cancelRefresh()
        DeviceHelper(context.applicationContext).writePermit(null)
    }

    fun clearSession() {
        cachedSession = null
        activeSession = null
        recoverExisting = false
        client?.cancelRefresh()
        publishState()
    }

    @JvmStatic
    fun onSessionVerified() {
        activeSession = cachedSession
        appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.remove("removed-notice")?.apply()
        publishState()
    }

    /** The stored session's id, as the release request sends it; null without a stored session. */
    @JvmStatic
    fun readSessionId(context: Context): String? =
        SessionStorage.readSession(context)?.toString(Charsets.UTF_8)?.takeIf { it.isNotBlank() }

    /** The verified session, else the staged one, else the one stored on disk. */
    private fun currentSession(context: Context): ByteArray? = activeSession ?: cachedSession ?: SessionStorage.readSession(context)

    /** The binding a permit must be for now, or null without an origin or a session. */
    @JvmStatic
    fun buildBinding(context: Context, sourceId: String, crypto: DeviceHelper): DevicePermitContext? {
        val diagnostics = AuthAttemptDiagnostics.threadLocal.get() as AuthAttemptDiagnostics?
        val audience = origin ?: return null.also { diagnostics?.recordContextResult("origin_unavailable", false) }
        val session = currentSession(context)
            ?: return null.also { diagnostics?.recordContextResult("session_unavailable", false) }
        diagnostics?.recordContextResult("ready", true)
        return DevicePermitContext(sha256("$sourceId:${epoch.get()}:".toByteArray() + session), sha256(crypto.getIdentityPublicKey()), audience)
    }

    /** Changes with each boot, as the lease's elapsed-realtime deadline does. */
    @JvmStatic
    fun readBootId(context: Context, tag: String, helper: DeviceHelper): String =
        tag + ":" + Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, 0)

    /** Logs why the VPN has to stop, and stops it. */
    @JvmStatic
    fun logStopReason(reason: String) {
        AuthManager.logDebug("[XTD-AUTH] stop reason=$reason")
        AppHolder.launch { VpnController.instance.stop() }
    }

    @JvmStatic
    fun inspector(context: Context): TokenRefresher = getOrCreateClient(context)

    /** The process's one permit client. The authority's key is not in the app, so no permit passes its check. */
    @JvmStatic
    @Synchronized
    fun getOrCreateClient(context: Context): TokenRefresher {
        val ctx = context.applicationContext
        client?.takeIf { clientContext === ctx }?.let { return it }
        clientContext = ctx
        appContext = ctx
        val helper = DeviceHelper(ctx)
        val sourceId = ctx.packageName
        val source = DevicePermitSourceReference(ctx, sourceId, helper)
        val changes = AccountChangeHandler(Any(), Ref.ObjectRef<Long?>(), Ref.ObjectRef<Job?>(), ctx, sourceId, helper)
        val denied = AuthorityDeniedHandler(ctx, sourceId, helper)
        return TokenRefresher(
            { source.invoke() as DevicePermitContext? },
            ObjectAdapter(27, null),
            { binding, force -> requestPermit(binding, force) },
            helper,
            { readBootId(ctx, sourceId, helper) },
            { lease -> changes.invoke(lease) },
            { origin != null && currentSession(ctx) != null },
            { binding, reason -> denied.invoke(binding, reason) },
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
        ).also { client = it }
    }

    /** Asks the authority for a permit: bind when forced, else renew; a refusal comes back as its code. */
    private suspend fun requestPermit(binding: DevicePermitContext, force: Boolean): DevicePermitReply {
        val context = appContext ?: throw IllegalStateException("no context")
        return try {
            deviceRequest(context, if (force) "bind" else "renew", readSessionId(context), Build.MODEL ?: "android", force && recoverExisting)
        } catch (e: DeviceAuthorizationException) {
            DevicePermitReply(1, 0, null, e.code)
        }
    }

    /** Releases this device's registration for the stored session; true once the authority agreed. */
    suspend fun release(context: Context, sessionId: String): Boolean {
        appContext = context.applicationContext
        deviceRequest(context, "release", sessionId, "", false)
        return true
    }

    /** One signed exchange with the authority for this device's identity key, valid only while the session epoch stays. */
    private suspend fun deviceRequest(context: Context, action: String, credential: String?, deviceName: String, recover: Boolean): DevicePermitReply {
        val started = epoch.get()
        val publicKey = Base64.encodeToString(DeviceHelper(context).getIdentityPublicKey(), Base64.NO_WRAP)
        return handleDeviceRequest(
            action, publicKey, credential, { epoch.get() == started },
            { Base64.encodeToString(DeviceHelper.sign(it), Base64.NO_WRAP) }, deviceName, recover, ::post,
        )
    }

    /** The body behind the session channel's deviceManagement: one authenticated request, its JSON answer; a refusal throws its code. */
    suspend fun manageDevices(plugin: Any?, arguments: Map<*, *>?, result: Any?): JsonObject {
        val context = (plugin as SecureSessionPlugin).applicationContext
        val action = arguments?.get("action") as? String ?: throw IllegalArgumentException("Invalid device request")
        val body = arguments.entries.associate { it.key.toString() to it.value }
        try {
            return post("/api/v1/device/$action", body, readSessionId(context)).first
        } catch (e: DeviceAuthorizationException) {
            throw core.DeviceRequest(e.code)
        }
    }

    /** One HTTPS POST of [body] as JSON to the manager origin; a non-2xx answer throws its error code. */
    private suspend fun post(path: String, body: Map<String, Any?>, bearer: String?): Pair<JsonObject, Long> = withContext(Dispatchers.IO) {
        val base = origin ?: throw DeviceAuthorizationException("origin_unavailable")
        val diagnostics = AuthAttemptDiagnostics.threadLocal.get() as AuthAttemptDiagnostics?
        val started = System.nanoTime()
        try {
            diagnostics?.recordSendAttempt(path)
            val connection = openOutsideTheTunnel(URL(base + path)) as HttpsURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15_000
            connection.readTimeout = 35_000
            connection.setRequestProperty("Content-Type", "application/json")
            bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
            diagnostics?.recordRequestWritten()
            val status = connection.responseCode
            val bytes = HttpBodyReader.readResponseBody(connection, status, AuthorityResponseTimeout(started))
            val json = runCatching { JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject }.getOrNull()
            val error = json?.get("error")?.takeIf { it.isJsonPrimitive }?.asString
            diagnostics?.recordHttpResponse(status, error)
            if (status !in 200..299) throw DeviceAuthorizationException(error ?: "authority_unavailable")
            if (bytes.size == 65537) throw DeviceAuthorizationException("authority_unavailable")
            Pair(json ?: throw DeviceAuthorizationException("invalid_response"), connection.date.takeIf { it > 0 } ?: System.currentTimeMillis())
        } catch (e: Exception) {
            diagnostics?.recordFailure(e)
            throw e
        }
    }

    /** Opens [url] on a network with internet that is not a VPN, so authority traffic bypasses the tunnel; else as usual. */
    private fun openOutsideTheTunnel(url: URL): java.net.URLConnection {
        val manager = appContext?.getSystemService(android.net.ConnectivityManager::class.java) ?: return url.openConnection()
        val filter = CallbackFunction(3, manager)
        val network = manager.allNetworks.firstOrNull { filter.invoke(it) == true } ?: return url.openConnection()
        return network.openConnection(url)
    }

    private fun publishState() {
        statePublisher?.publish(AuthorityState(origin != null, activeSession != null, cachedSession != null))
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { hex.invoke(it) as CharSequence }
}

/** The authority's state as the app shows it: an origin set, a session active, a login staged. */
data class AuthorityState(val originSet: Boolean, val sessionActive: Boolean, val loginStaged: Boolean)

/** Keeps the latest authority state for whoever follows it. */
class StatePublisher {
    val state = kotlinx.coroutines.flow.MutableStateFlow<AuthorityState?>(null)

    fun latest(): AuthorityState? = state.value

    fun publish(value: AuthorityState) {
        state.value = value
    }
}

/** Called by the permit client: a bind when [action] is "bind", else a renew. */
suspend fun AccountRequest.authorize(action: String, context: DevicePermitContext): DevicePermitReply = this(context, action == "bind")
