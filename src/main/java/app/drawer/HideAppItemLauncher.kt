/*
 * Marks one app component as hidden when invoked, by launching a coroutine in the adapter's scope
 * that sets its hidden state to true in the repository.
 */
package app.drawer

import android.content.ComponentName
import android.content.Context
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.launch

/**
 * 隐藏应用条目的 Coroutine 启动类
 */
class HideAppItemLauncher(
    private val context: Context,
    private val viewModel: BottomSheetRecyclerViewAdapter,
    private val appComponent: ComponentName
) : () -> Unit {
    override fun invoke() {
        val repository = AppComponentRepository.getInstance(context)
        // The update runs asynchronously, so invoke returns before the hidden state is stored.
        viewModel.scope.launch {
            repository.updateHiddenState(appComponent, true)
        }
    }
}
