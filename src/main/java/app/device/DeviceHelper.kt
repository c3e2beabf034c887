/*
 * DeviceHelper is a multi-role adapter: the `kind` code picks a role, and `target` holds the
 * object that most instance methods cast and delegate to. Its roles cover answering a
 * network-check method call, supplying instances, forwarding event-sink and future-completion
 * callbacks, and driving measurement session timing. It also wraps camera stream-configuration
 * queries, looks up localized strings, and keeps a device identity key and an encrypted permit
 * file in the Android Keystore. `target` is the only shared state, and `setDelegate` may fill it
 * only while it is still null. Calling a method meant for a different role fails its cast at
 * runtime.
 */
package app.device

import adapters.FlowAdapter
import analytics.Listener
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.AtomicFile
import android.util.Size
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import a2.s_2 as PluginMethodCall
import callbacks.Callback
import cancellation.CancellationListener
import chains.ChainedFuture
import chains.FutureListener
import channels.EventSink
import channels.CallbackSetter
import channels.EventEmitter
import channels.FlowSource
import app.bridge.ObjectAdapter
import connector.Wrapper
import events.Tracker
import factories.Supplier
import filters.Registry
import flows.Collectable
import flows.ValueCollector
import futures.CompleterResolver
import futures.FutureCompleter
import json.JsonCodec
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.EventLogger
import measurement.Features
import measurement.InternalEventListener
import measurement.MeasurementHub
import measurement.ResponseListener
import measurement.Session
import measurement.Store
import app.auth.DevicePermitLease as DevicePermit
import providers.InstanceProvider
import quirks.QuirkProvider
import h9.p_2 as MethodResult
import storage.EventDatabaseHelper
import support.CameraLog
import com.google.common.base.Preconditions
import tasks.TaskListener
import tasks.RefreshHolder
import tasks.RefreshTask
import tasks.SuccessListener
import java.io.File
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Only `get` and `handleResult` branch on `kind`; every other method assumes `target` already has
 * the type that method casts it to.
 */
class DeviceHelper(val kind: Int, var target: Any?) : CompleterResolver,
    FutureListener, FlowSource, Callback, CancellationListener, Supplier,
    Collectable, CallbackSetter, InternalEventListener, ResponseListener, Listener,
    SuccessListener {

    /**
     * Kinds 12 and 13 take a quirk from `QuirkProvider` as their target, and any other kind starts
     * with an empty concurrent map of initial capacity 16.
     */
    constructor(kind: Int) : this(kind, null) {
        target = when (kind) {
            12 -> QuirkProvider.getQuirks().get(SmallDisplaySizeQuirk::class.java)
            13 -> QuirkProvider.getQuirks().get(ExtraCroppingQuirk::class.java)
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    }

    /**
     * `flag` is ignored and `target` stays null, which is the state `setDelegate` requires before
     * it installs a `Supplier`.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * The listener is never stored, but `a!!` still throws NullPointerException if it is null; the
     * `RefreshHolder` target serves the else branch of `handleResult`.
     */
    constructor(a: TaskListener?, r: RefreshHolder) : this(29, r) {
        a!!
    }

    /**
     * Kind 28 points at the permit file used by `readPermit` and `writePermit`, which lives in the
     * no-backup directory so the platform's automatic backup skips it.
     */
    constructor(context: Context) : this(28, AtomicFile(File(context.noBackupFilesDir, "xtd-device-permit-v1.enc")))

    /**
     * Only the method name "check" is answered, with the transport names of the active network's
     * capabilities; every other method name gets `notImplemented`.
     */
    override fun checkNetwork(request: PluginMethodCall, reporter: MethodResult) {
        if ("check" == request.method) {
            val manager = (this.target as ObjectAdapter).value as ConnectivityManager
            reporter.success(ObjectAdapter.getTransportNames(manager.getNetworkCapabilities(manager.activeNetwork)))
        }
        else {
            reporter.notImplemented()
        }
    }

    /**
     * Kind 8 opens an event database from the context supplied by the target provider. Any other
     * kind delegates to the `Supplier` installed by `setDelegate`, or throws IllegalStateException
     * while the target is still null.
     */
    override fun get(): Any? {
        when (this.kind) {
            8 -> {
                val context = (this.target as InstanceProvider).get() as Context
                return EventDatabaseHelper(EventDatabaseHelper.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
            }
            else -> {
                val provider = this.target as Supplier? ?: throw IllegalStateException()
                return provider.get()
            }
        }
    }

    /**
     * Installs the emitter as the tracker's sink, and `onCancel` below sets it back to null.
     */
    override fun setCallback(callback: EventEmitter) {
        (this.target as Tracker).sink = callback
    }

    override fun onCancel() {
        (this.target as Tracker).sink = null
    }

    /**
     * The precondition allows only one completer per chain, so a second call throws
     * IllegalStateException with the given message. The returned string only labels the chain
     * through its `toString`.
     */
    override fun chainFuture(inner: FutureCompleter): Any {
        val chain = this.target as ChainedFuture
        Preconditions.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = inner
        return "FutureChain[" + chain + "]"
    }

    /**
     * For kind 4, any Throwable raised while setting the result is passed to the same completer's
     * `fail`. Every other kind ignores `result` and finishes the source of the held refresh task.
     */
    override fun handleResult(result: Any?) {
        when (this.kind) {
            4 -> {
                val completer = this.target as FutureCompleter
                try {
                    completer.set(result)
                } catch (t: Throwable) {
                    completer.fail(t)
                }
            }
            else -> {
                ((this.target as RefreshHolder).target as RefreshTask).source.finish()
            }
        }
    }

    /**
     * The error code is always "sqlite_error", and the parameters reach the sink in the order
     * message, then details.
     */
    override fun reportError(details: Any?, message: String?) {
        (this.target as EventSink).reportError("sqlite_error", message, details)
    }

    override fun fail(t: Throwable) {
        (this.target as FutureCompleter).fail(t)
    }

    override suspend fun collectFlow(collector: ValueCollector) {
        (this.target as Collectable).collectFlow(FlowAdapter(collector, 2))
    }

    override fun accept(element: Any?) {
        (this.target as EventSink).accept(element)
    }

    /**
     * Maps a permission outcome to a reply. Null gives success(true) and the denied code gives
     * success(false). The pending code gives an error with that same code, and any other string
     * gives the generic error.
     */
    fun reportPermissionError(errorCode: String?) {
        val result = this.target as MethodResult
        if (errorCode == null) {
            result.success(true)
        } else {
            if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED") { result.success(false) } else {
                if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING") {
                    result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                        "Another request is ongoing and multiple requests cannot be handled at once.", null)
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
        }
    }

    /**
     * Must run on the store's worker thread once the store is ready. If the session expired at
     * `wallMillis`, the session is marked pending and its scope is reset. Last activity is
     * recorded in every case, and a pending flag, whether new or left from an earlier call, leads
     * to `startSession`.
     */
    fun onTimeTick(wallMillis: Long, elapsedMillis: Long) {
        val store = this.target as Store
        store.checkOnWorker()
        store.checkReady()
        val hub = store.hub
        val prefs = hub.prefs
        MeasurementHub.verifyPrefs(prefs)
        if (prefs.isSessionExpired(wallMillis)) {
            MeasurementHub.verifyPrefs(prefs)
            prefs.sessionPending.set(true)
            hub.getSessionScope().reset()
        }
        MeasurementHub.verifyPrefs(prefs)
        prefs.lastActivity.set(wallMillis)
        if (prefs.sessionPending.get()) {
            startSession(wallMillis, elapsedMillis)
        }
    }

    /**
     * Does nothing while the hub is disabled. The session id is whole seconds of wall time, so
     * wallMillis 5_250 gives id 5. That id becomes the "_sid" user property, is stored in prefs,
     * and travels in the "_s" event.
     */
    fun startSession(wallMillis: Long, elapsedMillis: Long) {
        val store = this.target as Store
        store.checkOnWorker()
        val hub = store.hub
        if (hub.isEnabled()) {
            val prefs = hub.prefs
            MeasurementHub.verifyPrefs(prefs)
            prefs.lastActivity.set(wallMillis)

            val elapsedMs = elapsedMillis
            Objects.requireNonNull(hub.clock)
            // The verbose log records a fresh uptime reading; the events use the caller's
            // `elapsedMillis` instead.
            val uptime = SystemClock.elapsedRealtime()
            val log = hub.log
            MeasurementHub.verifyLog(log)
            log.verbose.logWithValue(uptime, "Session started, time")

            val id = wallMillis / 1000L
            val session = hub.session
            MeasurementHub.verifySession(session)
            session.setUserProperty(wallMillis, id, "auto", "_sid")

            MeasurementHub.verifyPrefs(prefs)
            prefs.sessionId.set(id)
            // Clearing the pending flag stops later ticks from starting the same session again.
            prefs.sessionPending.set(false)

            val eventArgs = Bundle()
            eventArgs.putLong("_sid", id)
            MeasurementHub.verifySession(session)
            session.logTimedEvent(wallMillis, elapsedMs, eventArgs, "auto", "_s")

            val firstFirebaseEventIdAfterAppStart = prefs.referrer.get()
            // A null or empty stored referrer skips the "_ssr" event entirely.
            if (!TextUtils.isEmpty(firstFirebaseEventIdAfterAppStart)) {
                val sessionScopedReferrerBundle = Bundle()
                sessionScopedReferrerBundle.putString("_ffr", firstFirebaseEventIdAfterAppStart)
                MeasurementHub.verifySession(session)
                session.logTimedEvent(wallMillis, elapsedMs, sessionScopedReferrerBundle, "auto", "_ssr")
            }
        }
    }

    override fun logEvent(origin: String?, level: Int, ex: Throwable?, messageBytes: ByteArray?, parameters: Map<*, *>?) {
        (this.target as EventLogger).logEvent(origin, level, ex, messageBytes, parameters)
    }

    /**
     * Returns early if the "clx" origin or the "_ae" event is excluded. If the bundle holds any
     * reserved key, it is dropped without logging. Otherwise "_r" is set to 1 on the caller's own
     * bundle before the event is logged.
     */
    override fun logAppEvent(blob: Bundle) {
        val wrapper = this.target as Wrapper

        if (Registry.excludedOrigins.contains("clx") || Registry.excludedEvents.contains("_ae")) { return }
        val keys = Registry.reservedKeys
        val size = keys.length
        var m = 0
        var found = false
        while (m < size) {
            if (blob.containsKey(keys.get(m) as String)) { found = true; break }
            m++
        }
        if (!found) {
            blob.putLong("_r", 1L)
            wrapper.analytics.logEvent("clx", "_ae", blob)
        }
    }

    /**
     * Only an empty or null message is accepted, and it logs "_err" with the extras at once. Any
     * non-empty message throws IllegalStateException through `error`.
     */
    override fun logInternalEvent(message: String?, exception: String?, extras: Bundle) {
        val session = this.target as Session
        if (TextUtils.isEmpty(message)) {
            session.logEventNow("auto", "_err", extras)
            return
        }
        error("Unexpected call on client side")
    }

    /**
     * A null map yields null. NullPointerException or IllegalArgumentException from the platform
     * is logged and also yields null. Otherwise the primitive formats are boxed, and an empty
     * array stays empty.
     */
    fun getOutputFormats(): Array<Int>? {
        var integers: Array<Int>? = null
        var outputFormats: IntArray?
        try {
            val map = this.target as StreamConfigurationMap?
            outputFormats = map?.outputFormats
        } catch (e: NullPointerException) {
            CameraLog.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e)
            outputFormats = null
        } catch (e: IllegalArgumentException) {
            CameraLog.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e)
            outputFormats = null
        }
        if (outputFormats != null) {
            integers = outputFormats.toTypedArray()
        }
        return integers
    }

    fun getOutputMinFrameDuration(format: Int, size: Size): Long {
        val map = this.target as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputMinFrameDuration(format, size)
        }
        return 0L
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        val map = this.target as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputSizes(format)
        }
        return null
    }

    fun getLocalizedString(name: String, languageTag: String?): String? {
        val base = (this.target as LocaleResources).context
        // With a language tag, a copy of the current configuration gets that locale, so the base
        // context's configuration is left unchanged; a null tag uses the base context as is.
        val context = if (languageTag != null) {
            val locale = LocaleResources.localeFor(languageTag)
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            base.createConfigurationContext(configuration)
        } else {
            base
        }
        val packageName = base.packageName
        val identifier = context.resources.getIdentifier(name, "string", packageName)
        // `getIdentifier` returns 0 when no string resource of that name exists in the base
        // package, so the method then returns null.
        if (identifier != 0) {
            return context.resources.getString(identifier)
        }
        return null
    }

    /**
     * The lock is on this instance, so two calls on the same helper cannot both find the alias
     * missing and each generate a key pair.
     */
    @Synchronized
    fun getIdentityPublicKey(): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.containsAlias("xtd_device_identity_v1")) {
            val generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
            // Creates a P-256 EC key pair used only for signing with SHA-256. The returned bytes
            // are the standard X.509 encoding of the public key from the stored certificate.
            generator.initialize(
                KeyGenParameterSpec.Builder("xtd_device_identity_v1", KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests("SHA-256")
                    .build()
            )
            generator.generateKeyPair()
        }
        return keyStore.getCertificate("xtd_device_identity_v1").publicKey.encoded
    }

    // File layout: version byte 1, 12-byte GCM IV, then the encrypted JSON.
    fun readPermit(): DevicePermit? {
        val atomic = this.target as AtomicFile
        // A missing file means no permit and returns null; the key is not touched.
        if (!atomic.baseFile.exists()) { return null }
        val data = atomic.readFully()
        // 29 bytes is the version byte, the 12-byte IV and the 16-byte GCM tag, so more than 29
        // leaves at least one ciphertext byte. A shorter file or a version other than 1 throws
        // IllegalArgumentException.
        require(data.size > 29 && data[0].toInt() == 1)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // If `writePermit` never created the key, `getKey` returns null and this cast throws.
        val storeKey = keyStore.getKey("xtd_device_cache_v1", null) as SecretKey
        cipher.init(Cipher.DECRYPT_MODE, storeKey, GCMParameterSpec(128, data.copyOfRange(1, 13)))
        val codec = JsonCodec()
        // `doFinal` checks the 128-bit tag, so altered data or a different key throws instead of
        // returning plaintext.
        val plain = cipher.doFinal(data.copyOfRange(13, data.size))
        return codec.decode(DevicePermit::class.java, String(plain, Charsets.UTF_8)) as DevicePermit
    }

    fun writePermit(permit: DevicePermit?) {
        val atomic = this.target as AtomicFile

        // A null permit deletes the file but keeps the keystore key for later writes.
        if (permit == null) { atomic.delete(); return }

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        var storeKey: SecretKey? = null
        keyStore.load(null)
        val existing = keyStore.getKey("xtd_device_cache_v1", null)
        if (existing is SecretKey) { storeKey = existing }

        // The AES key is generated only once and reused on every later write.
        if (storeKey == null) {
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGenerator.init(
                KeyGenParameterSpec.Builder("xtd_device_cache_v1", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build()
            )
            storeKey = keyGenerator.generateKey()
        }

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the keystore picks a fresh one on each init; `readPermit` expects it
        // to be 12 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, storeKey)
        val header = byteArrayOf(1)
        val prefix = header + cipher.iv
        val serialized = JsonCodec().encode(permit).toByteArray(Charsets.UTF_8)
        val encrypted = cipher.doFinal(serialized)
        val output = prefix + encrypted

        // If the write fails, `failWrite` removes the partial new file, the previous file stays
        // intact, and the exception is rethrown.
        val stream = atomic.startWrite()
        try {
            stream.write(output)
            atomic.finishWrite(stream)
        } catch (ex: Exception) { atomic.failWrite(stream); throw ex }
    }

    /**
     * Uses the current wall clock to test expiry, and unlike `onTimeTick` it does not call
     * `checkReady`. An expired session is always marked pending, but it starts here only when the
     * process importance equals 100. Otherwise the pending flag waits for `onTimeTick`.
     */
    fun checkForegroundSession() {
        val store = this.target as Store
        store.checkOnWorker()
        val hub = store.hub
        val prefs = hub.prefs
        MeasurementHub.verifyPrefs(prefs)
        Objects.requireNonNull(hub.clock)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = hub.prefs
            MeasurementHub.verifyPrefs(currentPrefs)
            currentPrefs.sessionPending.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == 100) {
                val log = hub.log
                MeasurementHub.verifyLog(log)
                log.verbose.log("Detected application was in foreground")
                // The elapsed value is real uptime only when the ELAPSED_TIME_FOR_SESSION feature
                // is enabled, and 0 otherwise.
                startSession(System.currentTimeMillis(),
                    if (hub.config.isFeatureEnabled(null, Features.ELAPSED_TIME_FOR_SESSION)) SystemClock.elapsedRealtime() else 0L)
            }
        }
    }

    companion object {
        @JvmStatic
        fun setDelegate(helper: DeviceHelper, delegate: Supplier) {
            // Allowed once per helper, and only on one whose target is still null, so a second
            // call throws IllegalStateException.
            if (helper.target != null) { throw IllegalStateException() }
            helper.target = delegate
        }

        @JvmStatic
        fun sign(data: ByteArray): ByteArray {
            // Needs the identity key created by `getIdentityPublicKey`; before that, the cast of
            // the null key throws. The result is a DER-encoded ECDSA signature over the SHA-256
            // digest.
            val signature = Signature.getInstance("SHA256withECDSA")
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val key = keyStore.getKey("xtd_device_identity_v1", null) as PrivateKey
            signature.initSign(key)
            signature.update(data)
            return signature.sign()
        }

        @JvmStatic
        fun forConsent(code: String?): DeviceHelper {
            // Only a one-character code is parsed. Null, "" or "ab" all give UNINITIALIZED, and
            // the state is wrapped as kind 20.
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) ConsentCodes.parse(code[0]) else ConsentState.UNINITIALIZED
            return DeviceHelper(20, state)
        }
    }
}
