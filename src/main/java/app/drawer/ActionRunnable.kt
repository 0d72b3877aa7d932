/*
 * Runs one of two deferred actions picked by an integer code, casting the untyped context and data
 * to whatever that branch needs; any code other than 0 takes the second branch.
 */
package app.drawer

import android.graphics.SurfaceTexture
import app.ui.listeners.EditTarget
import com.evbetro.common.data.databases.apps.toComponentInfo
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity
import com.yandex.mobile.ads.impl.tq1

/**
 * 动作调度 Runnable
 */
class ActionRunnable(
    private val actionType: Int, // 0: 应用编辑选择, 其他: 广告操作
    private val actionContext: Any,
    private val actionData: Any
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> { // 应用编辑选择
                // A context or data object of the wrong type for the chosen code throws
                // ClassCastException only when run, not at construction.
                val vm = actionContext as BottomSheetRecyclerViewAdapter
                val item = actionData as AppTileViewEntity
                
                val info = item.appComponent.toComponentInfo()
                val editTarget = EditTarget.APP
                // Selection is keyed by the component info built from the tile's component, and
                // the adapter's getIcon is passed along with the APP target.
                vm.appEditScreenManager.toggleSelection(info, vm.getIcon, editTarget)
            }
            else -> { // 广告操作
                val controller = actionContext as tq1
                val surface = actionData as SurfaceTexture
                tq1.a(controller, surface)
            }
        }
    }
}
