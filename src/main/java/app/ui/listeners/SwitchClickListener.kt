package app.ui.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dashboard.openMove
import app.logging.Logger
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitBottomSheetFragment
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.yandex.mobile.ads.impl.du
import kotlinx.coroutines.launch

/**
 * Click listener whose kind selects the action and the type of target. Kind 0 dismisses the drawer
 * item's dialog before opening its dashboard. Kinds 1 and 2 forward the view to helper calls. Any
 * other kind updates the limit state in a coroutine.
 */
class SwitchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val drawerItem = target as DrawerItem
                drawerItem.dialog.dismiss()
                Logger.instance.log("requestInAppReview CLOSED APP DASHBOARD")
                openMove(drawerItem.dashboard)
            }

            1 -> {
                IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                du.b(target as (View) -> Unit, v)
            }

            else -> {
                val sheet = target as LimitBottomSheetFragment
                val viewModel = sheet.getLimitViewModel()
                // Read on the click thread before launching, so the coroutine uses the value
                // current at click time.
                val isInApp = sheet.isInApp()
                // Bound to viewModelScope, so the update is cancelled if the view model is cleared
                // first.
                viewModel.viewModelScope.launch {
                    viewModel.updateLimitState(isInApp)
                }
            }
        }
    }
}
