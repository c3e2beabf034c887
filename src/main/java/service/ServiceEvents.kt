package service

import android.util.Log
import common.ServiceConfig

/** Told when the background service's connection is lost. */
object ServiceEvents {
    fun interface Listener {
        fun onServiceDisconnected(config: ServiceConfig)
    }

    var listener: Listener = Listener { config -> Log.d("FlClash", "Background service lost: ${config.intent.component}") }
}
