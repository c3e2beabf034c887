package app.plugins

import app.camera.ClashTask
import app.dispatch.DispatchingSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppHolder

/**
 * The app's channel (`xyz.xintiandi.xtd/app`): `invokeAction` sends an action's JSON to the core and
 * replies with its answer; `setSharedState` applies the screens' shared state (JSON).
 */
class AppPlugin : e9.b_2, i9.m_2 {
    private var channel: a2.MethodChannel? = null

    override fun onAttachedToEngine(binding: e9.a_2) {
        channel = a2.MethodChannel(binding.c, "xyz.xintiandi.xtd/app").also { it.l(this) }
    }

    override fun onDetachedFromEngine(binding: e9.a_2) {
        channel?.l(null)
        channel = null
    }

    override fun m(call: a2.s_2, result: h9.p_2) {
        when (call.Y) {
            "invokeAction" -> {
                val task = ClashTask(9, null, null, call.Z as String, result)
                AppHolder.launch(Dispatchers.Main) { task(this) }
            }
            "setSharedState" -> {
                // Stored and refreshed before the reply, which is "".
                val sharedState = com.google.gson.Gson().fromJson(call.Z as String, com.mivario.clash.models.SharedState::class.java)
                val apply = DispatchingSuspendLambda(sharedState, bridge.ResultCallback { result.a(it) }, null, 23)
                @Suppress("UNCHECKED_CAST")
                AppHolder.launch(Dispatchers.Main) { (apply as suspend (CoroutineScope) -> Any?)(this) }
            }
            else -> result.b()
        }
    }
}
