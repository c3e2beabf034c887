package core

import app.auth.DeviceSession
import app.core.CoreBridge

/** The app's one core bridge and the command session that gates the core's commands. */
object Services {
    private val bridge = CoreBridge()

    val session: DeviceSession by lazy { DeviceSession(bridge) }

    @JvmStatic
    fun coreBridge(): CoreBridge = bridge
}
