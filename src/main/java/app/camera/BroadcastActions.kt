package app.camera

import com.mivario.clash.ServiceBroadcastReceiver
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs the receiver's handling of one VPN event name. */
suspend fun ServiceBroadcastReceiver.handleAction(action: String): Any? =
    suspendCoroutineUninterceptedOrReturn { ServiceBroadcastReceiver.handleVpnEvent(this, action, it) }
