/*
 * Runs a deferred action picked by kind on an untyped target, which must match the type each
 * branch casts to. The branches cover the general settings screen, a refresh, restarting the
 * drawer icon animation, a usage-permission check, and sharing a stored log.
 */
package app.settings.general

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.holder.RefreshHolder
import app.errors.throwUnsupported
import app.mainlist.viewholder.DrawerViewHolder
import app.share.shareText
import app.usagepermission.ui.UsagePermissionFragment
import com.daldatia.ui.main.settings.devs.SettingsDevs
import kotlinx.coroutines.launch

class SwitchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val parent = target as GeneralSettingsFragment
                parent.updateHighlight()
                throwUnsupported(parent.requireActivity())
            }
            1 -> (target as RefreshHolder).refresh()
            2 -> {
                val holder = target as DrawerViewHolder
                val drawerIcon = holder.binding.drawerIcon
                // A running animation is cancelled first, so playback restarts from progress 0 at
                // half speed and stops at half of the animation.
                if (drawerIcon.isAnimating) {
                    drawerIcon.cancelAnimation()
                }
                drawerIcon.progress = 0f
                drawerIcon.setMaxProgress(0.5f)
                drawerIcon.speed = 0.5f
                drawerIcon.playAnimation()
            }
            3 -> {
                val parent = target as UsagePermissionFragment
                val model = parent.viewModel
                // The check is launched in the view model's scope rather than run on the calling
                // thread.
                model.viewModelScope.launch { model.checkUsagePermission() }
            }
            else -> {
                val view = target as SettingsDevs
                // The empty default is used when no log has been stored.
                val log = view.context.getSharedPreferences("ConversationInfoReporter", Context.MODE_PRIVATE)
                    .getString("log", "")
                val context: Context? = view.context
                if (context != null) {
                    // Nothing is shared when the view has no context.
                    shareText(context, log!!, "Tree Conversation Log")
                }
            }
        }
    }
}
