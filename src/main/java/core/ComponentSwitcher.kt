package core

import android.content.Context
import app.auth.DeviceAuthority

/** Releases this device's session at the authority, and tells which session is stored now. */
object ComponentSwitcher {
    suspend fun switchTo(context: Context, sessionId: String): Boolean = DeviceAuthority.release(context, sessionId)

    fun current(context: Context): String? = DeviceAuthority.readSessionId(context)
}
