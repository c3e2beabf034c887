/*
 * Caches a verified device token per account, requests a new one through sessionStore when the
 * cache is missing, stale or forced, and schedules background refresh jobs in refreshScope.
 * fetchToken serializes refreshToken calls behind a mutex, while checkCachedDelay and
 * loadValidCachedToken only read the store. lock guards the token store and sessionCallback;
 * stateLock guards the refresh job, its account and deadline. cancelRefresh bumps generation, so
 * any request or commit that captured an older value is dropped rather than written. Remaining
 * validity is returned in milliseconds as a NativeAuthorizationGrant.
 */
package app.auth

import device.ClientIdProvider
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import app.bridge.ObjectAdapter
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import app.device.DeviceHelper
import util.Base64Utils.longClaim

/**
 * Coordinates authenticated token caching for device account access.
 */
class TokenRefresher(
  /**
   * Provides the active account for authenticated access.
   */
  internal val accountSource: AccountSource,
  /**
   * Verifies tokens and reads their claims.
   */
  private val tokenClient: ObjectAdapter,
  /**
   * Requests fresh tokens for an account.
   */
  internal val sessionStore: AccountRequest,
  /**
   * Persists cached token data.
   */
  private val tokenStore: DeviceHelper,
  /**
   * Provides the client identifier stored with each token.
   */
  private val clientIdProvider: ClientIdProvider,
  /**
   * Notified after token state changes.
   */
  private val sessionCallback: RefreshConfig,
  /**
   * Enables cached tokens and scheduled refreshes.
   */
  internal val enabledFlag: () -> Boolean,
  /**
   * Reports authentication failures.
   */
  private val errorReporter: ScopeEntry,
  /**
   * Launches scheduled refresh work.
   */
  private val refreshScope: CoroutineScope?,
) {
  /**
   * Yields 55,000 to 65,000 ms inclusive, since the upper bound of nextLong is exclusive.
   */
  private val jitterSource: () -> Long = { Random.nextLong(55_000L, 65_001L) }
  /**
   * Yields 0 to 10,000 ms added on top of each backoff step.
   */
  private val backoffJitterSource: () -> Long = { Random.nextLong(0L, 10_001L) }
  private val requestMutex = Mutex()
  private val lock = Any()
  internal val stateLock = Any()
  /**
   * Compared against the value captured at the start of a request or job; any mismatch means
   * cancelRefresh ran since then.
   */
  internal val generation = AtomicLong()
  /**
   * Reported by resolveStatus whenever no token is returned.
   */
  @Volatile private var status = "unconfirmed"
  private var refreshJob: Job? = null
  private var currentAccount: DevicePermitContext? = null
  internal var refreshDeadline = 0L
  private var failureCount = 0
  private var storeLoaded = false
  /**
   * Set only while a network request is in flight, so other callers can skip the mutex and
   * scheduleRefresh can leave an existing job alone.
   */
  @Volatile private var pendingAccount: DevicePermitContext? = null
  private var lastFailedAccount: DevicePermitContext? = null
  private var retryAfter = 0L

  fun checkCachedDelay(): NativeAuthorizationGrant? {
    if (refreshScope == null) return null
    val cached = loadValidCachedToken() ?: return null
    scheduleRefresh(cached)
    // Time may have passed since the validity check, so a zero or negative remainder still yields
    // null.
    val delayMs = cached.until - ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
    return NativeAuthorizationGrant(delayMs.takeIf { it > 0 } ?: return null)
  }

  fun cancelRefresh() {
    synchronized(stateLock) {
      generation.incrementAndGet()
      refreshJob?.cancel()
      refreshJob = null
      currentAccount = null
      refreshDeadline = 0L
    }
  }

  suspend fun fetchToken(force: Boolean, retry: Boolean): NativeAuthorizationGrant? {
    if (!force) {
      // Fast path: while a request for the current account is running, a still valid cached token
      // is returned without waiting on requestMutex.
      pendingAccount?.let { account ->
        val cached = loadValidCachedToken()
        if (cached?.context == account && pendingAccount == account && accountSource.invoke() == account) {
          val delayMs = cached.until - ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
          if (delayMs > 0) return NativeAuthorizationGrant(delayMs)
        }
      }
    }

    requestMutex.lock()
    return try {
      refreshToken(force, retry)
    } finally {
      requestMutex.unlock()
    }
  }

  suspend fun inspect(explicit: Boolean): DevicePermitInspection = resolveStatus(explicit)

  suspend fun resolveStatus(forceRefresh: Boolean): DevicePermitInspection {
    val token = if (forceRefresh) {
      fetchToken(true, true)
    } else {
      checkCachedDelay() ?: fetchToken(false, true)
    }
    // Without a token the last recorded status is reported, together with 0 remaining.
    val tokenStatus = if (token != null) "valid" else status
    return DevicePermitInspection(tokenStatus, token?.remainingMillis ?: 0L)
  }

  suspend fun refreshToken(force: Boolean, allowExpired: Boolean): NativeAuthorizationGrant? {
    val requestGeneration = generation.get()
    // No account clears the store and marks the state invalid.
    val account = accountSource.invoke() ?: run {
      storeToken(null)
      status = "authentication_invalid"
      return null
    }

    val now = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
    val stored = loadStoredToken()
    // The stored token counts only for the same account and the same evaluateNetwork value, with a
    // non-negative clock, and only if it still verifies; an expired token can still pass here.
    val storedUsable = stored?.takeIf {
      it.context == account &&
        it.boot == clientIdProvider.evaluateNetwork() &&
        now >= 0 &&
        runCatching { tokenClient.verifyToken(it.permit, account) }.isSuccess
    }
    val usable = storedUsable?.takeIf { it.until > now }
    synchronized(lock) { sessionCallback(storedUsable) }

    // A non-forced call before nextCheck reuses the cache and makes no request.
    if (!force && usable != null && now < usable.nextCheck) {
      scheduleRefresh(usable)
      status = "valid"
      return NativeAuthorizationGrant(usable.until - now)
    }
    // With allowExpired false an expired token is not renewed; planUntil separates "expired" from
    // "permit_expired".
    if (!force && !allowExpired && storedUsable != null && storedUsable.until <= now) {
      status = if (now >= storedUsable.planUntil) "expired" else "permit_expired"
      return null
    }
    // After a failure the same account is not retried for 60 seconds unless forced.
    if (!force && account == lastFailedAccount && now < retryAfter) return null

    pendingAccount = account
    val response = try {
      // The wait is capped at 70 seconds, or less if the usable token expires sooner.
      withTimeoutOrNull(usable?.let { minOf(70_000L, it.until - now) } ?: 70_000L) {
        sessionStore.requestToken(account, force)
      } ?: DevicePermitReply(7, 0, null, null)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      DevicePermitReply(7, 0, null, null)
    } finally {
      pendingAccount = null
    }

    // cancelRefresh ran during the request, so the reply is discarded.
    if (generation.get() != requestGeneration) return null
    if (accountSource.invoke() != account) {
      storeToken(null)
      status = "authentication_invalid"
      return null
    }

    // A denial clears all state, reports it and throttles the account for 60 seconds.
    response.denial?.let { failureStatus ->
      cancelRefresh()
      storeToken(null)
      status = failureStatus
      errorReporter.reportFailure(account, failureStatus)
      lastFailedAccount = account
      retryAfter = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke() + 60_000L
      return null
    }

    val completedAt = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
    // Any thrown check in buildCachedToken turns the reply into null and leads to the backoff or
    // failure branch.
    val refreshed = runCatching {
      buildCachedToken(account, response, now, completedAt)
    }.getOrNull()
    if (refreshed != null) {
      failureCount = 0
      retryAfter = 0L
      if (commitToken(refreshed, requestGeneration)) {
        scheduleRefresh(refreshed)
        status = "valid"
        return NativeAuthorizationGrant(refreshed.until - completedAt)
      }
    } else if (usable != null && completedAt < usable.until && !force) {
      // Exponential backoff while the current token is still valid.
      failureCount = minOf(failureCount + 1, 4)
      // Shifts by failureCount minus one, so failures 1 to 4 give 60, 120, 240 and 480 seconds,
      // capped at 300 seconds.
      val backoffMs = minOf(60_000L shl failureCount - 1, 5 * 60_000L)
      val jitterMs = backoffJitterSource().coerceIn(0L, 10_000L)
      val nextCheck = minOf(completedAt + backoffMs + jitterMs, usable.until)
      val updated = DevicePermitLease.withNextCheck(usable, nextCheck)
      if (commitToken(updated, requestGeneration)) {
        scheduleRefresh(updated)
        status = "valid"
        return NativeAuthorizationGrant(usable.until - completedAt)
      }
    } else {
      // The old token, even if expired, is kept so that later status checks can still tell
      // "expired" from "permit_expired".
      storeToken(storedUsable)
      lastFailedAccount = account
      retryAfter = completedAt + 60_000L
      status = when {
        storedUsable != null && completedAt >= storedUsable.planUntil -> "expired"
        storedUsable != null && completedAt >= storedUsable.until -> "permit_expired"
        else -> "unavailable"
      }
    }
    return null
  }

  private fun buildCachedToken(
    account: DevicePermitContext,
    response: DevicePermitReply,
    requestedAt: Long,
    completedAt: Long,
  ): DevicePermitLease {
    val claims = tokenClient.verifyToken(requireNotNull(response.permit), account)
    val expiresAt = longClaim(claims, "iat") * 1000L
    // The iat claim, in milliseconds, must be within 60 seconds of a positive server time.
    require(response.serverTime > 0L && abs(response.serverTime - expiresAt) <= 60_000L)
    val requestDuration = completedAt - requestedAt
    // Converts server time to the local clock and subtracts the round trip: serverTime 1,000,000,
    // exp 1,600,000 ms, requested at 300 and completed at 500 gives 500 + 600,000 - 200 = 600,300.
    val absoluteExpiry =
      completedAt + (longClaim(claims, "exp") * 1000L) - response.serverTime - requestDuration
    val hardExpiry =
      completedAt + (longClaim(claims, "plan_expires_at") * 1000L) - response.serverTime - requestDuration
    require(absoluteExpiry > completedAt)
    // nextCheck is 55 to 65 seconds after completion, but never later than absoluteExpiry.
    return DevicePermitLease(
      account,
      requireNotNull(response.permit),
      absoluteExpiry,
      hardExpiry,
      clientIdProvider.evaluateNetwork(),
      minOf(completedAt + jitterSource().coerceIn(55_000L, 65_000L), absoluteExpiry),
    )
  }

  private fun commitToken(token: DevicePermitLease, requestGeneration: Long): Boolean {
    synchronized(lock) {
      if (generation.get() != requestGeneration) return false
      tokenStore.writePermit(token)
      // A cancel between the check and the write erases the token it just wrote.
      if (generation.get() != requestGeneration) {
        storeToken(null)
        return false
      }
      sessionCallback(token)
      return true
    }
  }

  private fun loadStoredToken(): DevicePermitLease? {
    synchronized(lock) {
      val token = runCatching { tokenStore.readPermit() }.getOrNull()
      // Only the first read after construction is adjusted; later reads return the stored value
      // unchanged.
      if (storeLoaded) return token

      storeLoaded = true
      // The flag is set even when nothing is stored, so a token written later is never adjusted.
      if (token == null) return null
      // Pulls a persisted nextCheck to at most about a minute from now, then writes it back.
      val nextCheck = minOf(
        token.nextCheck,
        ElapsedRealtimeReference.ELAPSED_REALTIME.invoke() + jitterSource().coerceIn(55_000L, 65_000L),
      )
      val repaired = DevicePermitLease.withNextCheck(token, nextCheck)
      tokenStore.writePermit(repaired)
      return repaired
    }
  }

  private fun scheduleRefresh(token: DevicePermitLease) {
    synchronized(stateLock) {
      if (refreshScope == null || !enabledFlag.invoke()) return
      val currentJob = refreshJob
      // An active job for the same account is kept while a request is pending, or while its
      // deadline is unset or not yet reached.
      if (currentJob?.isActive == true && token.context == currentAccount) {
        if (pendingAccount != null) return
        val now = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
        if (now < refreshDeadline || refreshDeadline == 0L) return
      }

      refreshJob?.cancel()
      currentAccount = token.context
      val now = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
      // A nextCheck already in the past gives deadline 0, so the new job is never replaced by a
      // later call for the same account.
      refreshDeadline = if (token.nextCheck <= now) 0L else minOf(token.nextCheck, token.until)
      val refreshGeneration = generation.get()
      // The lazy start stores the job in refreshJob before its coroutine can run.
      refreshJob = refreshScope.launch(start = CoroutineStart.LAZY) {
        refreshCoroutine(this, token, this@TokenRefresher, refreshGeneration)
      }
      refreshJob?.start()
    }
  }

  internal fun loadValidCachedToken(): DevicePermitLease? {
    synchronized(lock) {
      if (!enabledFlag.invoke()) return null
      val account = accountSource.invoke() ?: return null
      val stored = loadStoredToken() ?: return null
      if (stored.context != account || stored.boot != clientIdProvider.evaluateNetwork()) return null
      val now = ElapsedRealtimeReference.ELAPSED_REALTIME.invoke()
      if (now < 0 || now >= stored.until) return null
      // A failed verification hides the token but leaves it stored.
      if (runCatching { tokenClient.verifyToken(stored.permit, account) }.isFailure) return null
      // The account is read again so a switch during the checks is not reported with the old
      // token.
      if (accountSource.invoke() != account) return null
      sessionCallback(stored)
      return stored
    }
  }

  private fun storeToken(token: DevicePermitLease?) {
    synchronized(lock) {
      tokenStore.writePermit(token)
      sessionCallback(token)
    }
  }
}
