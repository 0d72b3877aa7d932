/*
 * Runs one of four posted actions chosen by kind, casting target and argument to the types that
 * branch expects, so a mismatched pair throws ClassCastException. Kind 0 stores a hidden-apps
 * search setting; kinds 1 and 2 and any other value pass the pair to static calls on the imported
 * classes.
 */
package defaults

import android.app.Activity
import android.widget.LinearLayout
import app.binding.LinearSettingBinding
import app.compat.MediaHelpers
import com.monetization.ads.common.AdImpressionData
import com.vungle.ads.internal.b_2
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.j0_2
import com.yandex.mobile.ads.impl.rf_2
import com.yandex.mobile.ads.impl.wc_2

/**
 * Runnable that performs one of several posted actions, selected by [kind].
 */
class SearchSettingsToggleRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SearchSettingsFragment
                val binding = argument as LinearSettingBinding
                val viewModel = fragment.viewModel
                // The stored value is the negation of the switch's current checked state, so a
                // checked switch stores false.
                val searchHiddenApps = !binding.searchHiddenAppsSwitch.isChecked()
                viewModel.setSearchHiddenApps(searchHiddenApps)
                val root: LinearLayout = binding.root
                MediaHelpers.updateSettingsView(fragment, root, fragment.settingsStyle, false)
            }
            1 -> `b_2$a`.e(target as b_2, argument as j0_2)
            2 -> rf_2.h(target as rf_2, argument as AdImpressionData)
            else -> wc_2.b(target as wc_2, argument as Activity)
        }
    }
}
