/*
 * Bundles many unrelated callbacks and helpers into one class: objectId picks the role, and value
 * holds that role's state, such as a Function, a CountDownLatch, an EnumMap of consent statuses,
 * an EC public key or a breadcrumb receiver. The Int constructor derives value from initialValue,
 * while each typed constructor fixes both id and value itself. Every role method casts value to
 * the type it expects, so calling a method on an instance built for another role fails at that
 * cast. register is the one method that replaces value after construction, and onAnalyticsEvent
 * does nothing until it has run. Companion helpers name network transports and turn analytics
 * events into JSON.
 */
package app.bridge

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.PointerIcon
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.profileinstaller.ProfileInstallReceiver
import atomic.StateHolder
import binding.Binder
import breadcrumbs.CrashBreadcrumb
import breadcrumbs.ScopeList
import callbacks.OnDoneListener
import camera.ConfigSource
import camera.QuirkRegistry
import camera.ResultCallback
import checks.Requirements
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.common.util.concurrent.ListenableFuture
import concurrent.FutureResultSetter
import concurrent.Outcome
import deferred.DeferredCall
import device.Quirks
import device.ServiceLocator
import com.google.common.base.Function
import com.google.common.util.concurrent.AsyncFunction
import futures.FutureResult
import com.google.common.util.concurrent.Futures
import io.flutter.view.f0_2
import java.io.IOException
import java.io.StringWriter
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import json.Claims
import lifecycle.CameraTask
import lifecycle.ObjectState
import listeners.Listener
import measurement.AnalyticsService
import measurement.ConsentStatus
import measurement.ConsentType
import measurement.EventListener
import measurement.EventRouter
import measurement.LogChannel
import measurement.Services
import mouse.MethodCall
import org.json.JSONException
import org.json.JSONObject
import app.auth.DevicePermitContext
import pointer.IconMap
import pointer.PointerView
import producers.Producer
import providers.ContextSupplier
import registry.Registry
import results.ResultListener
import kotlin.lazy
import scope.ScopeEntry
import suppliers.Supplier
import tasks.Callback
import tasks.ExceptionListener
import tasks.Failable
import timing.Clock
import util.AnalyticsListener
import util.Base64Utils
import util.EventTask
import util.JsonParser
import com.google.common.base.Preconditions
import util.StateFactory
import views.ViewBase

// Multi-role adapter: objectId selects the role, value holds that role's state.
class ObjectAdapter(
    @JvmField val objectId: Int,
    @JvmField var value: Any?
) : AsyncFunction<Any?, Any?>, FutureResultSetter, ResultListener, OnDoneListener, ScopeEntry, EventListener, ResultCallback, Producer, Supplier, f0_2, Failable, Callback, ExceptionListener {

    /**
     * Only this constructor goes through initialValue; ids it does not list fall into its default
     * branch.
     */
    constructor(id: Int) : this(id, initialValue(id))

    /**
     * The Boolean is ignored and value starts as null, so only methods that tolerate a null value
     * suit instances built here.
     */
    constructor(id: Int, value: Boolean) : this(id, null)

    /**
     * Role 8 keeps the listener as value, then hands the SDK a Listener that wraps this adapter,
     * so the adapter is already registered when construction returns.
     */
    constructor(sdk: AppMeasurementSdk, listener: AnalyticsListener) : this(8, listener) {
        sdk.a(Listener(1, this))
    }

    /**
     * Copies the entries into a new EnumMap, so later setConsent or setConsentFromCode calls
     * change the copy and not the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentStatus>) : this(
        17,
        EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).also { it.putAll(map) }
    )

    /**
     * Role 22 keeps the source, and getDelegate returns it unchanged.
     */
    constructor(source: ConfigSource) : this(22, source)

    /**
     * Role 27 parses the bytes as an X.509 SubjectPublicKeyInfo EC key; bad bytes throw here,
     * before any token is checked, and verifyToken later verifies with this key.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    constructor(spki: ByteArray) : this(
        27,
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(spki))
    )

    /**
     * Role 13 stores only the locator as value.
     */
    constructor(locator: ServiceLocator, binder: Binder, registry: Registry) : this(13, locator) {
        lazy(DeferredCall(9, this))
    }

    /**
     * Role 29 starts with a state holder in the PENDING state.
     */
    constructor(task: CameraTask) : this(29, StateFactory.create(ObjectState.PENDING))

    /**
     * Runs the stored Function synchronously and wraps its result in a future that is already
     * complete; an exception from the function is thrown from apply instead of being returned as a
     * failed future.
     */
    public override fun apply(input: Any?): ListenableFuture<Any?> {
            val task = (value as Function<Any?, Any?>).apply(input)
            return Futures.immediateFuture(task)
        }
    /**
     * The first call stores the outcome; any later call finds result set and throws
     * IllegalStateException from checkState, so the outcome can never be overwritten.
     */
    public override fun setFutureResult(result: Outcome): Any {
            val f = value as FutureResult
            Preconditions.checkState(f.result == null, "The result can only set once!")
            f.result = result
            return (("ListFuture[" + this) + ']')
        }
    /**
     * An IOException raised while encoding is swallowed, so the caller gets whatever text reached
     * the writer before the failure.
     */
    public fun serializeToString(obj: Any?): String {
            val sw = StringWriter()
            try {
                val settings = value as SerializerSettings
                val f = ToStringContentHandler(
                    sw, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNulls
                )
                f.add(obj)
                f.finish()
                f.writer.flush()
            } catch (e: IOException) {
            }
            return sw.toString()
        }
    // Verifies a signed device permit and returns its claims.
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    public fun verifyToken(jwt: String, expectedContext: DevicePermitContext): Claims? {
            val charset = Charsets.UTF_8
            // Each require throws IllegalArgumentException, so a rejected token always ends in an
            // exception, never a null return; the 16384-character cap rejects oversized input
            // before any decoding.
            require(jwt.length <= 16384)
            val parts = jwt.split('.')
            // The token must split into exactly three segments: "a.b" gives two and "a.b.c.d"
            // gives four, and both fail.
            require(parts.size == 3)
            val header = parts.get(0)
            val payload = parts.get(1)
            val signature = parts.get(2)
            val headerJson = JsonParser.parse(String(
                    Base64Utils.decode(header),
                    charset
                )).asClaims()
            // The header must carry fixed alg, typ and kid values before the signature is even
            // computed.
            require(headerJson.get("alg")?.asText() == "ES256-DER")
            require(headerJson.get("typ")?.asText() == "XTD-PERMIT")
            require(
                headerJson.get("kid")?.asText() == "xtd-device-20261022-v1"
            )
            val verifier = Signature.getInstance("SHA256withECDSA")
            verifier.initVerify(value as PublicKey)
            // The signed input is the header and payload segments as received, still Base64 text,
            // joined by a dot and taken as ASCII bytes, not the decoded JSON.
            verifier.update(
                ((header + ".") + payload).toByteArray(Charsets.US_ASCII)
            )
            require(verifier.verify(
                Base64Utils.decode(
                    signature
                )
            ))
            // The payload is parsed only after the signature has passed, so claims are read only
            // from a payload signed with the stored key.
            val claims = JsonParser.parse(String(
                    Base64Utils.decode(payload),
                    charset
                )).asClaims()
            require(claims.get("iss")?.asText() == "xtd-device-authorization-v1")
            // The audience and device id must equal the values the caller expects, which binds the
            // permit to one context and one device.
            require(claims.get("aud")?.asText() == expectedContext.audience)
            require(claims.get("device_id")?.asText() == expectedContext.deviceId)
            // Both sub and instance_id must be present and not blank.
            require(
                !claims.get("sub").asText().isNullOrBlank()
            )
            require(
                !claims.get("instance_id").asText().isNullOrBlank()
            )
            val issuedAt = Base64Utils.longClaim(claims, "iat")
            val expiresAt = Base64Utils.longClaim(claims, "exp")
            // The lifetime must be positive and at most 1800 seconds: iat 1000 with exp 2800
            // passes, while exp 2801 or exp 1000 fails.
            require(expiresAt > issuedAt && expiresAt - issuedAt <= 1800)
            // The current time is converted from milliseconds to seconds before it is compared
            // with exp, and it must be strictly earlier.
            require(System.currentTimeMillis() / 1000 < expiresAt)
            // The plan must stay valid at least until the permit expires.
            require(
                Base64Utils.longClaim(
                    claims,
                    "plan_expires_at"
                ) >= expiresAt
            )
            // The three values below are discarded, so these calls matter only through what
            // longClaim does with the named claims.
            Base64Utils.longClaim(
                claims,
                "generation"
            )
            Base64Utils.longClaim(
                claims,
                "plan_id"
            )
            Base64Utils.longClaim(
                claims,
                "device_limit"
            )
            return claims
        }
    public suspend fun resumeCoroutine(): Any {
            throw NullPointerException()
        }
    /**
     * Contributions accumulate in the list set up for role 15, and a null is handed to failNull
     * instead of being added.
     */
    public fun addContribution(o: Any?) {
            val list = value as ArrayList<Any?>
            if (o != null) {
                list.add(o)
            } else {
                Requirements.failNull("Set contributions cannot be null")
            }
        }
    public fun markCreated() {
            val d = value as StateHolder
            // CREATED is set unconditionally. Any previous state but CREATING throws.
            if (StateHolder.stateUpdater.getAndSet(d, ObjectState.CREATED) != ObjectState.CREATING) {
                throw NullPointerException()
            }
        }
    /**
     * Resolves the Context from the stored supplier and returns its package name; a null name goes
     * to failNull, and null is returned only if that call returns.
     */
    public override fun get(): Any? {
            val c = value as ContextSupplier
            val packageName = (c.get() as Context).packageName
            if (packageName != null) {
                return packageName
            }
            Requirements.failNull("Cannot return null from a non-@Nullable @Provides method")
            return null
        }
    public fun setConsentFromCode(consent: ConsentType, code: Int) {
            // Two codes share a status: both -20 and 0 give API, and any unlisted code such as 10
            // gives UNSET.
            val status: ConsentStatus = when (code) {
                    -30 -> {
                        ConsentStatus.TCF
                    }
                    -20 -> {
                        ConsentStatus.API
                    }
                    -10 -> {
                        ConsentStatus.MANIFEST
                    }
                    0 -> {
                        ConsentStatus.API
                    }
                    30 -> {
                        ConsentStatus.INITIALIZATION
                    }
                    else -> {
                        ConsentStatus.UNSET
                    }
                }
            (value as EnumMap<ConsentType, ConsentStatus>).put(consent, status)
        }
    /**
     * onDone, onFailure and onFinished all count down the same single-count latch from role 28, so
     * whichever fires first releases the waiters, and later calls leave the count at zero.
     */
    public override fun onDone(obj: Any) {
            (value as CountDownLatch).countDown()
        }
    public fun dispatchLog(level: Int, message: String, args: List<Any?>, isDebug: Boolean, isError: Boolean) {
            val eventRouter = value as EventRouter
            val logger = eventRouter.core.logger
            Services.checkInitialized(logger)
            // Levels are shifted down by one before matching: 1 is verbose, 2 an error channel, 4
            // debug and 5 a warning channel, while 3 and anything else fall to info.
            val log: LogChannel = when (level - 1) {
                    0 -> {
                        logger.verbose
                    }
                    1 -> {
                        // isDebug wins over isError, and if neither is set the internal channel is
                        // used.
                        if (isDebug) logger.serviceError else if (isError) logger.error else logger.internalError
                    }
                    3 -> {
                        logger.debug
                    }
                    4 -> {
                        if (isDebug) logger.serviceWarning else if (isError) logger.warning else logger.internalWarning
                    }
                    else -> {
                        logger.info
                    }
                }
            // Only up to three arguments are forwarded: with zero or more than three, the message
            // is logged alone and the arguments are dropped.
            when (args.size) {
                1 -> log.logArg(args.get(0), message)
                2 -> log.logArgs(args.get(0), args.get(1), message)
                3 -> log.logFormat(message, args.get(0), args.get(1), args.get(2))
                else -> log.log(message)
            }
        }
    /**
     * Stores the status as given, overwriting any earlier entry for that consent type.
     */
    public fun setConsent(consent: ConsentType, status: ConsentStatus) {
            (value as EnumMap<ConsentType, ConsentStatus>).put(consent, status)
        }
    public override fun onFailure(exception: Exception) {
            (value as CountDownLatch).countDown()
        }
    public override fun getDelegate(): ConfigSource {
            return value as ConfigSource
        }
    public override fun onFinished() {
            (value as CountDownLatch).countDown()
        }
    /**
     * A null value means no receiver has been registered yet, so the event is dropped silently.
     */
    public override fun onAnalyticsEvent(name: String, params: Bundle) {
            (value as ScopeList?)?.let { crashlyticsEventReceiver ->
                try {
                    val event = toEventJson(name, params)
                    val string = "\$A\$:$event"
                    val recorder = crashlyticsEventReceiver.recorder
                    // The breadcrumb time is measured from the recorder's start, not taken as
                    // wall-clock time.
                    val elapsed = System.currentTimeMillis() - recorder.startTime
                    // The event text, prefixed with "$A$:" and followed by the JSON, is queued on
                    // the recorder's worker queue instead of being written on the caller's thread.
                    recorder.workers.queue.submit(CrashBreadcrumb(recorder, elapsed, string))
                } catch (e: JSONException) {
                    // An event whose parameters cannot be put into JSON is logged as a warning and
                    // skipped.
                    Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                }
            }
        }
    public fun applyPointerIcon(iconName: String) {
            val c = value as MethodCall
            val view = c.value as PointerView
            // The name-to-icon table is static and shared by every instance, and it is filled only
            // on the first call.
            if (MethodCall.cursorIcons == null) {
                    val map = IconMap(0)
                    map.put("alias", Integer.valueOf(1010))
                    map.put("allScroll", Integer.valueOf(1013))
                    map.put("basic", Integer.valueOf(1000))
                    map.put("cell", Integer.valueOf(1006))
                    map.put("click", Integer.valueOf(1002))
                    map.put("contextMenu", Integer.valueOf(1001))
                    map.put("copy", Integer.valueOf(1011))
                    map.put("forbidden", Integer.valueOf(1012))
                    map.put("grab", Integer.valueOf(1020))
                    map.put("grabbing", Integer.valueOf(1021))
                    map.put("help", Integer.valueOf(1003))
                    map.put("move", Integer.valueOf(1013))
                    map.put("none", Integer.valueOf(0))
                    map.put("noDrop", Integer.valueOf(1012))
                    map.put("precise", Integer.valueOf(1007))
                    map.put("text", Integer.valueOf(1008))
                    map.put("resizeColumn", Integer.valueOf(1014))
                    map.put("resizeDown", Integer.valueOf(1015))
                    map.put("resizeDownLeft", Integer.valueOf(1016))
                    map.put("resizeDownRight", Integer.valueOf(1017))
                    map.put("resizeLeft", Integer.valueOf(1014))
                    map.put("resizeLeftRight", Integer.valueOf(1014))
                    map.put("resizeRight", Integer.valueOf(1014))
                    map.put("resizeRow", Integer.valueOf(1015))
                    map.put("resizeUp", Integer.valueOf(1015))
                    map.put("resizeUpDown", Integer.valueOf(1015))
                    map.put("resizeUpLeft", Integer.valueOf(1017))
                    map.put("resizeUpRight", Integer.valueOf(1016))
                    map.put("resizeUpLeftDownRight", Integer.valueOf(1017))
                    map.put("resizeUpRightDownLeft", Integer.valueOf(1016))
                    map.put("verticalText", Integer.valueOf(1009))
                    map.put("wait", Integer.valueOf(1004))
                    map.put("zoomIn", Integer.valueOf(1018))
                    map.put("zoomOut", Integer.valueOf(1019))
                    MethodCall.cursorIcons = map
            }
            // Several names share one value, for example resizeLeft, resizeRight and resizeColumn;
            // an unknown name falls back to 1000.
            val iconType = MethodCall.cursorIcons.getOrDefault(iconName, 1000) as Int
            view.setPointerIcon(PointerIcon.getSystemIcon((view as ViewBase).context, iconType))
        }
    /**
     * Codes 9 and any above 11 get an empty message; only codes 6, 7 and 8 are logged as errors
     * with their cause, and every code, known or not, is forwarded to the receiver.
     */
    public override fun onResult(effect: Int, cause: Any?) {
            val message = when (effect) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
            if (effect == 6 || effect == 7 || effect == 8) {
                Log.e("ProfileInstaller", message, cause as Throwable?)
            } else Log.d("ProfileInstaller", message)
            (value as ProfileInstallReceiver).setResultCode(effect)
        }
    public override fun onProfileCompressed() {
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    /**
     * Replaces value with the receiver, which is what lets onAnalyticsEvent start recording
     * breadcrumbs.
     */
    public override fun register(eventReceiver: ScopeList) {
            value = eventReceiver
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
            }
        }
    /**
     * An empty or null appId stops the event: it is logged as an error if services exist and is
     * never scheduled; otherwise an EventTask carrying this adapter runs on the service's
     * scheduler.
     */
    public override fun logEvent(appId: String?, name: String?, params: Bundle?) {
            if (TextUtils.isEmpty(appId)) {
                (value as AnalyticsService).services?.let { services ->
                    val logger = services.logger
                    Services.checkInitialized(logger)
                    logger.error.logArg(name, "AppId not known when logging event")
                }
            } else {
                (value as AnalyticsService).scheduler().runTask(EventTask(this, appId, name, params))
            }
        }

    /**
     * Role 17 prints "1" followed by one status code for each consent type in enum order, with
     * missing types shown as UNSET; every other role uses the default text.
     */
    public override fun toString(): String {
            return when (objectId) {
                17 -> {
                    val builder = StringBuilder("1")
                    for (type in ConsentType.values()) {
                        val status = (value as EnumMap<ConsentType, ConsentStatus>).get(type) ?: ConsentStatus.UNSET
                        builder.append(status.toCode())
                    }
                    builder.toString()
                }
                else -> super.toString()
            }
        }

    public companion object {
        /**
         * Ids 12, 15, 17, 25 and 28 get their own starting values; every other id gets the
         * camera-close quirk lookup, which may be null.
         */
        private fun initialValue(id: Int): Any? {
            return when (id) {
                12 -> Quirks.registry().get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                15 -> ArrayList<Any?>(9)
                17 -> EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                25 -> Clock.DEFAULT
                28 -> CountDownLatch(1)
                else -> {
                    val registry: QuirkRegistry = Quirks.instance
                    Quirks.registry().get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java) as CloseCameraDeviceOnCameraGraphCloseQuirk?
                }
            }
        }

        @JvmStatic
        public fun getTransportNames(capabilities: NetworkCapabilities?): ArrayList<String?> {
            // With no capabilities, or without capability 12, the result is just ["none"].
            val transports = ArrayList<String?>()
            if (capabilities == null || !capabilities.hasCapability(12)) {
                transports.add("none")
                return transports
            }
            // Transports are listed in a fixed order, and either wifi transport adds "wifi" once;
            // a network with wifi and a VPN gives ["wifi", "vpn"].
            if (capabilities.hasTransport(1) || capabilities.hasTransport(5)) transports.add("wifi")
            if (capabilities.hasTransport(3)) transports.add("ethernet")
            if (capabilities.hasTransport(4)) transports.add("vpn")
            if (capabilities.hasTransport(0)) transports.add("mobile")
            if (capabilities.hasTransport(2)) transports.add("bluetooth")
            // Satellite is only checked on API level 35 and above.
            if (Build.VERSION.SDK_INT >= 35 && capabilities.hasTransport(10)) transports.add("satellite")
            // A network that has capability 12 but no listed transport is reported as ["other"].
            if (transports.isEmpty() && capabilities.hasCapability(12)) transports.add("other")
            if (transports.isEmpty()) transports.add("none")
            return transports
        }
        @JvmStatic
        @Throws(JSONException::class)
        public fun toEventJson(name: String, params: Bundle): String {
            val json = JSONObject()
            val paramJson = JSONObject()
            for (key in params.keySet()) {
                paramJson.put(key, params.get(key))
            }
            json.put("name", name)
            json.put("parameters", paramJson)
            return json.toString()
        }
    }
}
