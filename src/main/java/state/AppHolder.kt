package state

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app's global: the Application, published before any component runs, and the app-wide scope. */
object AppHolder : CoroutineScope {
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun application(): Application = application!!

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
