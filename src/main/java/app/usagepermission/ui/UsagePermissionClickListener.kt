/*
 * Handles a click on the usage permission view by sending Enabled or Disabled, depending on the
 * fragment's switch, and then Ratio, in that order, from one coroutine.
 */
package app.usagepermission.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UsagePermissionClickListener(private val fragment: UsagePermissionFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        // The value is read at click time, before launching, so later switch changes don't affect
        // this click.
        val enabled = fragment.enabled.value

        viewModel.viewModelScope.launch {
            // When canSubmit is false, no event is sent.
            if (!viewModel.state.value.canSubmit) {
                return@launch
            }

            if (enabled) {
                viewModel.mutableEvents.send(AppComponentDaoImpl.Enabled)
            } else {
                viewModel.mutableEvents.send(AppComponentDaoImpl.Disabled)
            }

            viewModel.mutableEvents.send(AppComponentDaoImpl.Ratio)
        }
    }
}
