/* Stand-in for CameraX camera2-pipe's threads (not served): the scope and dispatcher its work runs on. */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeProvider(val scope: CoroutineScope, val dispatcher: CoroutineDispatcher)
