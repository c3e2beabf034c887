/*
 * Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call (the decompiler filed it under a measurement package): the camera pipe's pruning queue, with
 * its prune callback (a), its channel of waiting elements (e) and the batch it hands over (f).
 */
package com.google.android.gms.internal.measurement

import kotlinx.coroutines.channels.Channel

class ra_2(@JvmField val a: (Any?) -> Unit) {
    @JvmField
    val e = Channel<Any?>(Channel.UNLIMITED)

    @JvmField
    val f = ArrayDeque<Any?>()
}
