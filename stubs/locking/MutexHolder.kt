/* Stand-in for a CameraX camera2-pipe lock holder (not served). */
package locking

import kotlinx.coroutines.sync.Mutex

class MutexHolder(val mutex: Mutex = Mutex())
