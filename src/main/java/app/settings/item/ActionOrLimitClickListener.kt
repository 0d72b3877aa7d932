/*
 * Handles clicks with a behavior picked by kind: 0 runs a setting button's disabledAction, and any
 * other value resets a usage limit through the bottom sheet's view model.
 */
package app.settings.item

import android.view.View

import androidx.lifecycle.viewModelScope

import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitBottomSheetFragment
import com.daldatia.ui.main.settings.item.SettingItemButton

import kotlinx.coroutines.launch

class ActionOrLimitClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SettingItemButton).disabledAction.run()

            else -> {
                val fragment = target as LimitBottomSheetFragment
                // These values are read from the fragment before launching, so the coroutine in
                // viewModelScope uses only values it has captured.
                val viewModel = fragment.getLimitViewModel()
                val permitted = fragment.isStillUnderLimit()
                val packageName = fragment.packageName
                fragment.appName
                viewModel.viewModelScope.launch { viewModel.resetLimit(packageName, permitted) }
            }
        }
    }
}
