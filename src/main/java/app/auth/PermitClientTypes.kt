package app.auth

import device.ClientIdProvider

/** Gives the binding the current permit must be for, or null without a session or origin. */
typealias AccountSource = () -> DevicePermitContext?

/** Asks the authority for a permit: a bind when forced, else a renew. */
typealias AccountRequest = suspend (DevicePermitContext, Boolean) -> DevicePermitReply

/** Told of each change of the stored lease. */
typealias RefreshConfig = (DevicePermitLease?) -> Unit

/** Told when the authority refuses a binding, with the refusal's code. */
typealias ScopeEntry = (DevicePermitContext, String) -> Unit

suspend fun AccountRequest.requestToken(context: DevicePermitContext, force: Boolean): DevicePermitReply = this(context, force)

fun ScopeEntry.reportFailure(context: DevicePermitContext, status: String) = this(context, status)

fun ClientIdProvider.evaluateNetwork(): String = this()
