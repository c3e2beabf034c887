@file:JvmName("ChannelPoll")

package values

import kotlinx.coroutines.channels.ReceiveChannel

/** Takes one waiting element without suspending, or returns [empty]; Java cannot call tryReceive. */
fun poll(channel: ReceiveChannel<*>, empty: Any): Any? = channel.tryReceive().let { if (it.isSuccess) it.getOrThrow() else empty }
