/*
 * Mirrors the app bar's collapse fraction into a progress view and keeps the fragment's
 * appBarState in step with the offset. Extra work happens only when the bar first becomes fully
 * expanded.
 */
package app.settings3

import com.daldatia.ui.main.settings.SettingsFragment
import com.google.android.material.appbar.AppBarLayout
import app.binding.SettingsBinding
import kotlin.math.abs

class AppBarOffsetListener(
    private val binding: SettingsBinding,
    private val fragment: SettingsFragment,
    private val thisBinding: SettingsBinding
) : AppBarLayout.a_2 {
    override fun a(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets run from 0 down to minus the scroll range, so an offset of -150 with a range of
        // 300 gives 0.5.
        val progress = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
        binding.appBarProgress.setProgress(progress)

        fragment.appBarState = when {
            verticalOffset == 0 -> {
                // Hiding the last page and disabling scroll happen only on the change into
                // EXPANDED, not on repeated zero offsets.
                if (fragment.appBarState != SettingsFragment.AppBarState.EXPANDED) {
                    fragment.setPageVisibility(
                        fragment.lastPage, false
                    )
                    thisBinding.settingsScroll.setScrollingEnabled(false)
                }
                SettingsFragment.AppBarState.EXPANDED
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                SettingsFragment.AppBarState.COLLAPSED
            }
            else -> {
                SettingsFragment.AppBarState.IDLE
            }
        }
    }
}
