package app.auth

import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Waits until the lease needs checking and refreshes it for as long as the generation stays the same. */
internal suspend fun refreshCoroutine(
    scope: CoroutineScope,
    lease: DevicePermitLease,
    refresher: TokenRefresher,
    generation: Long,
) {
    var current: DevicePermitLease = lease
    while (scope.isActive && refresher.generation.get() == generation) {
        // Sleeps until the earlier of next check and expiry, clamped at zero so an overdue lease
        // refreshes at once.
        delay(max(0L, minOf(current.nextCheck, current.until) - ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()))
        synchronized(refresher.stateLock) { refresher.refreshDeadline = 0L }
        // Ends if the account changed since this lease was issued.
        if (refresher.accountSource.invoke() != lease.context) return
        if (!refresher.enabledFlag.invoke()) return
        // With allowExpired false, once the lease has expired a scheduled run only updates status
        // and makes no request.
        refresher.fetchToken(false, false)
        if (refresher.generation.get() != generation) return
        current = refresher.loadValidCachedToken() ?: return
        // A token already due would make the next delay zero, so the loop ends instead.
        if (current.nextCheck <= ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()) return
        synchronized(refresher.stateLock) { refresher.refreshDeadline = minOf(current.nextCheck, current.until) }
    }
}
