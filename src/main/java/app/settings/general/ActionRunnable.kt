/*
 * Runs one deferred action picked by kind, casting the untyped target to the type that branch
 * expects, so a target and kind that don't match throw ClassCastException. Kinds 0, 1 and 5 and
 * the default branch act on the settings screen, a refresh holder, the drawer icon and the
 * usage-permission view model; kinds 2 to 4 only pass the target to a static method of its own
 * class.
 */
package app.settings.general

import android.app.ActivityOptions
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.context.findActivity
import app.data.holder.RefreshHolder
import app.mainlist.viewholder.DrawerViewHolder
import app.usagepermission.ui.UsagePermissionFragment
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.zu
import kotlinx.coroutines.launch

class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 5, negative values included, falls through to the usage-permission
        // branch.
        when (kind) {
            0 -> {
                val parent = target as GeneralSettingsFragment
                parent.updateHighlight()
                // The back press is issued before the onboarding activity starts, and that launch
                // uses a fade transition and sets fromSettings to true.
                parent.requireActivity().onBackPressed()
                parent.context?.let {
                    it.findActivity()?.let { activity ->
                        val bundle = ActivityOptions.makeCustomAnimation(
                            activity,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out,
                        ).toBundle()
                        val intent = Intent(activity, OnBoardingRemoteActivity::class.java)
                        intent.putExtra("fromSettings", true)
                        activity.startActivity(intent, bundle)
                    }
                }
            }
            1 -> {
                val parent = target as RefreshHolder
                // forceRefresh is set before refresh() is called so the refresh sees it.
                parent.forceRefresh = true
                parent.refresh()
            }
            2 -> com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)
            3 -> ad1.d(target as ad1)
            4 -> zu.U(target as zu)
            5 -> {
                val holder = target as DrawerViewHolder
                DrawerViewHolder.animateIcon(holder.binding.drawerIcon, 0f)
            }
            else -> {
                val parent = target as UsagePermissionFragment
                val model = parent.viewModel
                // The update is launched in the view model's scope, so it is tied to the view
                // model's lifetime and not the fragment's view.
                model.viewModelScope.launch { model.updateUsagePermission() }
            }
        }
    }
}
