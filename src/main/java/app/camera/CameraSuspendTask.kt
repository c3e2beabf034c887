/*
 * Packs several unrelated suspend routines into one function object that picks its body by
 * caseIndex. The six argument slots hold different things in each case, and each constructor fills
 * them for one case. One case sends still-capture requests to a camera or queues them; another
 * drains that queue. One wires surfaces into a stream builder. The rest expire a lease after a
 * delay, clear a background-service session on disconnect, verify a cached session and report the
 * result on the main thread, or run a chain of data migrations.
 */
package app.camera

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import h9.p_2 as ResultCallback
import common.ServiceConfig
import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import service.BackgroundServiceState
import app.auth.DeviceAuthority
import app.auth.DevicePermitLease
import app.auth.SecureSessionPlugin
import service.ServiceEvents
import service.SessionReplyTask

class CameraSuspendTask private constructor(
    var caseIndex: Int,
    var firstArg: Any?,
    var secondArg: Any?,
    var thirdArg: Any?,
    var fourthArg: Any?,
    var fifthArg: Any?,
    var sixthArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Builds case 3 and reorders its arguments into the slots: context goes to first, tag to
     * second, helper to third, lease to fourth, scheduledUntil to fifth and lock to sixth.
     */
    constructor(
        lease: DevicePermitLease,
        lock: Any,
        scheduledUntil: Ref.ObjectRef<Long?>,
        context: Context,
        tag: String,
        helper: DeviceHelper,
    ) : this(3, context, tag, helper, lease, scheduledUntil, lock)

    /**
     * The completion is ignored; this builds the same case 3 task as the constructor above.
     */
    constructor(
        lease: DevicePermitLease,
        lock: Any,
        scheduledUntil: Ref.ObjectRef<Long?>,
        context: Context,
        tag: String,
        helper: DeviceHelper,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(lease, lock, scheduledUntil, context, tag, helper)

    constructor(first: Any?, second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, second, third, null, null, null)

    /**
     * Builds case 6. Migrations go to the second slot and cleanUps to the third; the first slot
     * stays null because the starting data arrives as the invoke input.
     */
    constructor(migrations: List<x1.c_2<Any?>>, cleanUps: ArrayList<Any>) :
        this(6, null, migrations, cleanUps, null, null, null)

    /**
     * Builds case 2, keeping the deferrable surfaces in the first slot because runCase2 indexes
     * results by their position in that list.
     */
    constructor(
        session: m.k0_2,
        surfaceManager: r.e2_2,
        deferrableSurfaces: List<h0.x0_2>,
        streamIds: Map<h0.x0_2, u.k1_2>,
        builder: y.b_2,
    ) : this(2, deferrableSurfaces, streamIds, builder, session, surfaceManager, null)

    /**
     * Builds case 0. The request is not stored; the camera goes to the third slot so runCase0 can
     * compare it with control.d.
     */
    constructor(control: r.y0_2, camera: r.i1_2, request: r.v0_2?) :
        this(0, null, control, camera, null, null, null)

    constructor(control: r.y0_2) : this(1, null, null, null, null, control, null)

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, null, null, null)

    /**
     * The input is used only by case 2, which casts it to a CoroutineScope, and by the else
     * branch, which treats it as the starting data; any caseIndex outside 0 to 5 runs case 6.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> runCase0()
            1 -> runCase1()
            2 -> runCase2(input as CoroutineScope)
            3 -> runCase3()
            4 -> runCase4()
            5 -> runCase5()
            else -> runCase6(input)
        }
    }

    private suspend fun runCase0(): Any? {
        val control = secondArg as r.y0_2
        var submitFailed = true
        val camera = control.d
        // A null request is sent directly only when control.d is set and differs from the camera
        // held in the third slot; otherwise it is queued below under the mutex.
        if (camera != null && camera != thirdArg) {
            val deferred = r.y0_2.b(control, null, camera)
            deferred.invokeOnCompletion(m.y_2(control, deferred, null, camera))
            submitFailed = false
        }
        if (!submitFailed) {
            return Unit
        }

        val mutex = control.c
        mutex.lock()

        try {
            control.e.add(null)
        } finally {
            mutex.unlock()
        }

        if (l5.b0_2.e("CXCP")) {
            Log.d("CXCP", "StillCaptureRequestControl: failed to submit null, will be retried with a future UseCaseCamera")
        }

        return Unit
    }

    private suspend fun runCase1(): Any? {
        val control = fifthArg as r.y0_2
        val camera = control.d ?: return Unit
        if (!camera.h()) {
            return Unit
        }
        val mutex = control.c
        mutex.lock()

        try {
            // Submits every request still waiting in the queue to the camera that is now ready.
            while (!control.e.isEmpty()) {
                val request = control.e.poll()
                val deferred = r.y0_2.b(control, request, camera)
                deferred.invokeOnCompletion(m.y_2(control, deferred, request, camera))
            }
        } finally {
            mutex.unlock()
        }

        return Unit
    }

    private suspend fun runCase2(scope: CoroutineScope): Any {
        val session = fourthArg as m.k0_2
        val surfaceManager = fifthArg as r.e2_2
        val deferrableSurfaces = firstArg as List<h0.x0_2>
        check(session.e.value.c())

        // The surfaces come back in the same order as deferrableSurfaces, so index i of the list
        // belongs to deferrableSurfaces[i]. Closed surfaces or a 5000 ms timeout end the setup
        // with false.
        val list: List<Surface?> = try {
            r.e2_2.a(surfaceManager, deferrableSurfaces, 5000L)
        } catch (e: h0.w0_2) {
            if (l5.b0_2.i()) {
                Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", e)
            }
            session.a(e.X)
            return false
        } catch (e: TimeoutCancellationException) {
            if (l5.b0_2.i()) {
                Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
            }
            return false
        }

        // An empty list, or a cancelled scope, skips setup and falls through to the final log with
        // false.
        if (scope.isActive && !list.isEmpty()) {
            if (!list.isEmpty() && !list.contains(null as Any?)) {
                synchronized(surfaceManager.e) {
                    // Maps each Surface to the deferrable surface at the same index, for example
                    // [A, B] with [s1, s2] gives s1 to A and s2 to B.
                    surfaceManager.h = deferrableSurfaces.associateBy {
                        checkNotNull(list[deferrableSurfaces.indexOf(it)])
                    }
                    r.e2_2.b(surfaceManager)
                }
                val streamIds = secondArg as Map<h0.x0_2, u.k1_2>
                val builder = thirdArg as y.b_2
                for ((deferrableSurface, streamId) in streamIds) {
                    val surface = list[deferrableSurfaces.indexOf(deferrableSurface)]
                    if (l5.b0_2.e("CXCP")) {
                        Log.d("CXCP", "Configured $surface for $streamId")
                    }
                    builder.f(streamId, surface)
                    surfaceManager.c.c(streamId, deferrableSurface, builder)
                }
                if (l5.b0_2.g()) {
                    Log.i("CXCP", "Surface setup complete")
                }
                return true
            }
            if (l5.b0_2.i()) {
                Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
            }
            // Reports the first deferrable surface whose Surface came back null, for example B
            // when the list is [s1, null].
            session.a(deferrableSurfaces[list.indexOf(null)])
            return false
        }
        if (l5.b0_2.g()) {
            Log.i("CXCP", "Failed to get Surfaces: isActive=${scope.isActive}, surfaces=$list")
        }
        return false
    }

    private suspend fun runCase3(): Any? {
        val lease = fourthArg as DevicePermitLease
        // The wait is clamped at zero. With until at 10000 and the clock at 7000 it waits 3000 ms;
        // if until has already passed it does not wait.
        val remainingMillis = Math.max(0L, lease.until - SystemClock.elapsedRealtime())
        delay(remainingMillis)
        val scheduledUntil = fifthArg as Ref.ObjectRef<Long?>
        val context = firstArg as Context
        val tag = secondArg as String
        val helper = thirdArg as DeviceHelper

        synchronized(sixthArg as Any) {
            val scheduled = scheduledUntil.element
            // Only expire the permit if it was not renewed while waiting.
            if (scheduled != null && scheduled == lease.until &&
                DeviceAuthority.readBootId(context, tag, helper) == lease.boot
            ) {
                DeviceAuthority.logStopReason("permit_expired")
            }
        }

        return Unit
    }

    private suspend fun runCase4(): Any? {
        val reason = thirdArg as String
        var disconnected = false
        val mutex = BackgroundServiceState.mutex
        mutex.lock()

        try {
            // Identity comparison, so a connection that replaced this one since the task was
            // created is left untouched.
            if (BackgroundServiceState.connection === secondArg) {
                Log.d("FlClash", "Background service disconnected: $reason")
                BackgroundServiceState.clearSession()
                BackgroundServiceState.connectedSince = 0L
                disconnected = true
            }
        } finally {
            mutex.unlock()
        }

        if (disconnected) {
            // The listener is called after the mutex is released and only when this task actually
            // cleared the session.
            ServiceEvents.listener.onServiceDisconnected(firstArg as ServiceConfig)
        }
        return Unit
    }

    private suspend fun runCase5(): Any? {
        val binding = secondArg as SecureSessionPlugin
        val expected = firstArg as ByteArray
        // Any failed check or thrown exception inside this block produces false rather than
        // propagating.
        val isTrusted = runCatching {
            val cached = DeviceAuthority.cachedSession
            check(cached != null && cached.contentEquals(expected))
            val inspection = DeviceAuthority.inspector(binding.applicationContext).inspect(false)
            check(inspection.status == "valid" && inspection.validUntil > 0L)
            // The cached session is compared again after the inspection, so a session replaced
            // while inspecting is not saved.
            val current = DeviceAuthority.cachedSession
            check(current != null && current.contentEquals(expected))
            binding.saveSession(expected, true)
            DeviceAuthority.onSessionVerified()
            true
        }.getOrDefault(false)

        // The outcome is reported on the main thread.
        withContext(Dispatchers.Main, SessionReplyTask(thirdArg as ResultCallback, isTrusted, null, 0))
        return Unit
    }

    private suspend fun runCase6(startingData: Any?): Any? {
        val migrations = secondArg as List<x1.c_2<Any?>>
        val cleanUps = thirdArg as ArrayList<Any>
        var data = startingData
        // Migrations run in list order, each receiving the previous result; those whose a()
        // returns false leave the data unchanged. An empty list returns the input as is.
        for (migration in migrations) {
            if (migration.a(data)) {
                // A cleanup entry is recorded for each migration that actually runs, before its
                // transformation.
                cleanUps.add(r.p1_2(migration, null, 2))
                data = migration.b(x1.e_2(migration.e.value, migration.f_2), data)
            }
        }
        return data
    }
}
