/*
 * Handles a view click by casting target to the type its kind expects and running that branch.
 * Kind 0 invokes a no-argument lambda, 1 refreshes wallpaper selection in a dialog, 2 closes an
 * onboarding language fragment, 3 handles a positive rate-us tap, and any other kind runs a
 * RunnableHost's two actions. A target that does not match its kind throws ClassCastException on
 * click.
 */
package app.fenrolix

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.onboarding4.OnboardingLanguageFragment
import com.daldatia.ui.main.widgets.wallpaperchooser.RatioWallpaperListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runner.RunnableHost

class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as () -> Unit).run { invoke() }
            }

            1 -> {
                (target as RatioWallpaperListView.WallpaperDialog).run {
                    val newItem = selected
                    // Flags only entries equal to selected; when selected is null, all flags are
                    // cleared and no listener is told.
                    adapter.items.forEach { wallpaper ->
                        wallpaper.isSelected = (wallpaper == selected)
                    }
                    adapter.notifyDataSetChanged()
                    if (newItem != null) {
                        adapter.listener?.onSelected(newItem)
                    }
                }
            }

            2 -> {
                (target as OnboardingLanguageFragment).run {
                    listener?.onClose()
                    onDestroy()
                }
            }

            3 -> {
                (target as com.zipoapps.premiumhelper.ui.rate.e_2).run {
                    // Missing arguments or any other source value give false.
                    val relaunch = arguments?.getString("arg_rate_source", null) == "relaunch"
                    val activity = requireActivity()
                    activity.lifecycleScope.launch(
                        block = com.zipoapps.premiumhelper.util.y_2(relaunch, activity, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                    com.zipoapps.premiumhelper.d_2.a_2.a().h.l("positive")
                    com.zipoapps.premiumhelper.d_2.a_2.a().j.q("Rate_us_positive")
                    d = true
                    dismissAllowingStateLoss()
                }
            }
            else -> {
                (target as RunnableHost).run {
                    // followUpAction runs after mainAction and is skipped if mainAction throws.
                    mainAction.run()
                    followUpAction.run()
                }
            }
        }
    }
}
