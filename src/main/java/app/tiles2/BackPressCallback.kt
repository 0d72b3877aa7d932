/*
 * Routes back presses by the kind fixed at construction: the tiles host opens an action menu
 * instead of leaving, while the web view host steps back until its history runs out.
 */
package app.tiles2

import androidx.activity.OnBackPressedCallback
import com.daldatia.ui.main.tiles.TilesFragment
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import app.ui.spotlight.ActionMenuBuilder

/**
 * Back-press callback shared by [TilesFragment] (starts disabled) and
 * [PhDeleteAccountActivity] (starts enabled, walks the web view history back).
 */
class BackPressCallback private constructor(
    // 0 = tiles fragment, 1 = delete-account activity
    val kind: Int,
    val target: Any,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    constructor(activity: PhDeleteAccountActivity) : this(1, activity, true)

    constructor(fragment: TilesFragment) : this(0, fragment, false)

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val fragment = target as TilesFragment
                // Showing the menu leaves the callback enabled, so each later back press reopens
                // it until something sets isEnabled to false.
                ActionMenuBuilder(fragment.requireContext()).show()
            }
            else -> {
                val activity = target as PhDeleteAccountActivity
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                } else {
                    // Disabling first makes the dispatcher skip this callback, so the next handler
                    // runs instead of this branch being entered again.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
