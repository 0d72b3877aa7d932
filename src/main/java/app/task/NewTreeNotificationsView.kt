/*
 * Shows a settings section of four switches for tree notifications and keeps them matched to
 * stored values. Two switches save their own toggles to treeViewSettings' SharedPreferences and
 * then redraw. The other two get runnables built from this view. Their displayed states come from
 * two cached flags. initObservers refreshes those flags from the settings repository flows while
 * the owner is STARTED. Every change path ends in updateSwitches, which redraws all four switches
 * from the preference values and the cached flags.
 */
package app.task

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.binding.TreeNotificationsBinding
import app.bindings2.getAppComponent
import app.flow.collectValues
import app.flow.toFlow
import app.lifecycle.LifecycleInitializable
import app.settings.hiddenapps.BaseSettingItemView
import app.ui.deferred.DialogActionRunnable
import app.ui.deferred.SettingsActionRunnable
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import kotlinx.coroutines.launch

class NewTreeNotificationsView(context: Context) : BaseSettingItemView(context, null, 0, 1), LifecycleInitializable {
    private val binding: TreeNotificationsBinding
    lateinit var treeViewSettings: TreeViewSettings

    /**
     * These cache the latest values from the repository flows, because updateSwitches reads these
     * two settings only from here and not from SharedPreferences.
     */
    private var useRatioColor: Boolean = false
    private var useRatioIcons: Boolean = false

    init {
        // The flag is set before injecting, so the injection runs at most once for each instance.
        if (!injected) {
            injected = true
            (generatedComponent() as DrawerDao).inject(this)
        }

        // Inflating with this as the root attaches the layout to this view, so bind(this) can find
        // its child switches.
        LayoutInflater.from(context).inflate(R.layout.setting_tree_notifications_view, this)
        binding = TreeNotificationsBinding.bind(this)

        // The color switch shows as on until useRatioColorFlow emits its first value.
        useRatioColor = true

        // updateSwitches reads treeViewSettings, which is lateinit, so it must already be set by
        // the injection above or this call throws.
        updateSwitches(binding)

        // These two toggles are saved directly to SharedPreferences, not through the repository
        // flows.
        binding.showRatioNotificationsSwitch.action = { settingItemRatioNotificationsClick(binding) }
        binding.clickOnNotificationOpensRatioSwitch.action = { settingItemClickOnNotificationOpensRatioClick(binding) }
        binding.ratioColorSwitch.action = SettingsActionRunnable(this)
        binding.ratioIconsSwitch.action = DialogActionRunnable(this)
    }

    /**
     * Each flow gets its own coroutine, and repeatOnLifecycle cancels collection below STARTED and
     * starts it again on return.
     */
    override fun initObservers(lifecycleOwner: LifecycleOwner) {
        // Keeps the ratio color and ratio icons switches in sync with the stored values while started
        val useRatioColorFlow = getAppComponent(context).settingsRepository().useRatioColorForTreeNotifications.toFlow()
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                useRatioColorFlow.collectValues { value ->
                    useRatioColor = value
                    // The whole set is redrawn because this flag also feeds the enabled states
                    // that updateSwitches computes.
                    updateSwitches(binding)
                }
            }
        }
        val useRatioIconsFlow = getAppComponent(context).settingsRepository().useRatioIconsForTreeNotifications.toFlow()
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                useRatioIconsFlow.collectValues { value ->
                    useRatioIcons = value
                    updateSwitches(binding)
                }
            }
        }
    }

    private fun settingItemClickOnNotificationOpensRatioClick(binding: TreeNotificationsBinding) {
        // The default true must match the one in updateSwitches, or a missing key would show one
        // state and flip to the other.
        val clickOnNotificationOpensRatio = treeViewSettings.sharedPreferences.getBoolean(
            "preference_click_on_notification_opens_ratio",
            true
        )
        // apply updates the in-memory preferences at once, so the updateSwitches call below
        // already reads the new value.
        treeViewSettings.sharedPreferences.edit().putBoolean(
            "preference_click_on_notification_opens_ratio",
            !clickOnNotificationOpensRatio
        ).apply()

        updateSwitches(binding)
    }

    private fun settingItemRatioNotificationsClick(binding: TreeNotificationsBinding) {
        // The toggle writes the negation of the current value.
        val showRatioNotifications = treeViewSettings.isShowRatioNotifications
        treeViewSettings.sharedPreferences.edit().putBoolean(
            "preference_show_ratio_notifications",
            !showRatioNotifications
        ).apply()

        updateSwitches(binding)
    }

    /**
     * Enabled states depend on the parent settings. For example, show=true and click=false leaves
     * color enabled, while icons is disabled and shown in its cached state.
     */
    fun updateSwitches(binding: TreeNotificationsBinding) {
        val showRatioNotifications = treeViewSettings.isShowRatioNotifications
        val clickOnNotificationOpensRatio = treeViewSettings.sharedPreferences.getBoolean(
            "preference_click_on_notification_opens_ratio",
            true
        )
        val useRatioColor = this.useRatioColor
        val useRatioIcons = this.useRatioIcons

        if (showRatioNotifications) {
            binding.showRatioNotificationsSwitch.setSwitchState(true)
            binding.clickOnNotificationOpensRatioSwitch.setDisabled(false)
            binding.ratioIconsSwitch.setDisabled(!clickOnNotificationOpensRatio)
            binding.ratioColorSwitch.setDisabled(false)
        } else {
            binding.showRatioNotificationsSwitch.setSwitchState(false)
            binding.clickOnNotificationOpensRatioSwitch.setDisabled(true)
            // When notifications are hidden, all three dependent switches are disabled but still
            // show their stored states below.
            binding.ratioIconsSwitch.setDisabled(true)
            binding.ratioColorSwitch.setDisabled(true)
        }
        binding.clickOnNotificationOpensRatioSwitch.setSwitchState(clickOnNotificationOpensRatio)
        binding.ratioColorSwitch.setSwitchState(useRatioColor)
        binding.ratioIconsSwitch.setSwitchState(useRatioIcons)
    }
}
