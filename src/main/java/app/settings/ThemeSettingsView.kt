/*
 * Builds the theme settings panel with two switches and keeps them in step with the view model.
 * The init block wires each switch to a switch listener and an action Runnable, and both of these
 * launch view model coroutines. Afterwards initialize must be called with a lifecycle owner. Its
 * LiveData observers then push the stored values back into the switches and into the two flags
 * that the actions read.
 */
package app.settings

import app.lifecycle.LifecycleInitializable
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.SettingItemSwitch
import com.google.android.play.core.appupdate.d_2
import app.binding.TwoSwitchesBinding
import app.settings.general.GeneralSettingsViewModel

/**
 * A settings view holding the default theme and sunmode switches.
 */
class ThemeSettingsView(
    val viewModel: GeneralSettingsViewModel,
    context: Context
) : ConstraintLayout(context, null, 0), LifecycleInitializable {
    private val binding: TwoSwitchesBinding
    /**
     * Mirrors the last observed navbarHeight value, and ThemeActionRunnable inverts it to choose
     * the next state. Until the observer in initialize fires, it stays false, so the first action
     * turns the switch on.
     */
    var defaultThemeEnabled = false
    var sunmodeEnabled = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_activity_settings_theme, this)
        d_2.b(R.id.themeable_textview, this) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.themeable_textview))

        val firstSetting = d_2.b(R.id.setting_new_theme_id, this) as SettingItemSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.setting_new_theme_id))
        val secondSetting = d_2.b(R.id.setting_ocean_theme, this) as SettingItemSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.setting_ocean_theme))

        binding = TwoSwitchesBinding(this, firstSetting, secondSetting)

        // The second switch (setting_ocean_theme) drives sunmode, and the first
        // (setting_new_theme_id) drives the system default theme. Each one gets both a listener
        // and an action.
        secondSetting.setSwitchListener(SwitchChangeListener(this))
        firstSetting.setSwitchListener(DefaultThemeSwitchListener(this))
        secondSetting.setAction(SwitchActionRunnable(0, binding, this))
        firstSetting.setAction(ThemeActionRunnable(0, binding, this))
    }

    override fun initialize(lifecycleOwner: LifecycleOwner) {
        viewModel.blurviews.observe(lifecycleOwner) { isSunmodeEnabled ->
            binding.secondSwitch.setSwitchStateNoAnimation(isSunmodeEnabled)
            sunmodeEnabled = isSunmodeEnabled
        }
        viewModel.navbarHeight.observe(lifecycleOwner) { defaultThemeActive ->
            binding.firstSwitch.setSwitchStateNoAnimation(defaultThemeActive)
            defaultThemeEnabled = defaultThemeActive
        }
    }

    companion object
}
