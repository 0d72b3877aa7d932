/*
 * Runs one of two actions on a Runnable, chosen by kind. Kind 0 casts target to a
 * UsageGoalBottomsheet and argument to its button binding. It then deletes that goal's usage limit
 * in the background, scrolls back to the top and shows a toast. Any other kind hands the string
 * set and argument to vf0.b. A wrong argument type throws ClassCastException at its cast.
 */
package lorsato

import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import com.evbetro.kotlintiles.ui.mainlist.talletia.deleteUsageGoal
import app.ui.binding.InitButtonsBinding
import app.launcher.showToast
import ui.flowlayout.viewModelScope
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as UsageGoalBottomsheet
                val buttons = argument as InitButtonsBinding
                val viewModel = fragment.viewModel.value
                val goal = fragment.usageLimitEntity
                val packageName = goal.packageName
                // The delete runs on the IO dispatcher. The scroll and toast below do not wait for
                // it, so the toast can appear before the delete has finished.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteUsageGoal(viewModel, packageName)
                }
                buttons.scrollView.scrollTo(0, 0)
                val msg = fragment.requireContext().getString(R.string.deleted)
                showToast(fragment.requireContext(), msg)
            }

            else -> {
                // Every kind except 0 ends up here. The HashSet cast checks only the set type, not
                // that its elements are strings.
                val adNetworkAdapterWrapper = argument as mh0
                val queue = target as HashSet<String>
                vf0.b(queue, adNetworkAdapterWrapper)
            }
        }
    }
}
