/*
 * Keeps the quick settings tile in step with the core's status: each state the status flow emits
 * is mapped to a tile state and pushed to the tile.
 */
package app.camera.coroutines

import android.service.quicksettings.Tile
import app.auth.CoreHolder
import app.auth.OriginStateSwitchMap
import com.mivario.clash.TileService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 8: the tile follows the VPN controller's state while it is listened to. */
class CameraCoroutine(private val tile: TileService, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        CoreHolder.statusFlow.collect { state ->
            val qsTile = tile.qsTile ?: return@collect
            qsTile.state = when (OriginStateSwitchMap.`$SwitchMap$app$auth$ServiceState`[state.ordinal]) {
                1 -> Tile.STATE_ACTIVE
                4 -> Tile.STATE_INACTIVE
                else -> TileService.DEFAULT_STATE
            }
            qsTile.updateTile()
        }
    }
}
