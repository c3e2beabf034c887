package app.plugins

import app.camera.ClashTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppHolder

/** The core's channel (`xyz.xintiandi.xtd/app`): `invokeAction` sends an action's JSON to the core and replies with its answer. */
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
            else -> result.b()
        }
    }
}
