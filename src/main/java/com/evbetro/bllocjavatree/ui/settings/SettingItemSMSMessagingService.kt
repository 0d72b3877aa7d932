/*
 * A settings row with a switch that turns the default SMS app on or off. The switch state is read
 * from treeViewSettings for the default SMS package, and a tap flips both the stored preference
 * and the switch. While the view is attached to a LifecycleOwner context, a
 * ServiceLifecycleObserver calls reloadPackage on every resume. That way changes made while the
 * screen was paused show up when it returns.
 */
package com.evbetro.bllocjavatree.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evbetro.bllocjavatree.R
import databinding.SettingItemBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messaging.ConversationIcons

class SettingItemSMSMessagingService(context: Context, attrs: AttributeSet?) : InjectableSettingItemFrameLayout(context, attrs) {
    @Inject lateinit var treeViewSettings: TreeViewSettings
    var serviceId: String? = "sms"
    var lifecycleEventObserver: LifecycleEventObserver = ServiceLifecycleObserver(this)

    private val binding: SettingItemBinding

    init {
        // The view is inflated without attaching and then added by hand, so the binding wraps
        // exactly that view.
        val view: View = LayoutInflater.from(context).inflate(R.layout.setting_item_switch_with_checkbox, this, false)
        addView(view)

        binding = SettingItemBinding.bind(view)
        // reloadPackage reads the lateinit treeViewSettings, so it must already be injected when
        // init runs, or this throws.
        reloadPackage()
    }

    fun reloadPackage() {
        val isEnabled = treeViewSettings.isAppEnabled(ConversationIcons.getDefaultSmsPackage(context))
        val switchTitle = context.getString(R.string.sms_switch_title)
        binding.root.setIcon(R.drawable.ic_sms_24dp)
        binding.root.setText(switchTitle)
        binding.root.setDisabled(false)
        // A reload sets the state without animation, whereas a tap uses the animated
        // setSwitchState.
        binding.root.setSwitchStateNoAnimation(isEnabled)
        binding.root.setAction {
            CoroutineScope(Dispatchers.Main).launch { toggleEnabledCoroutine(binding) }
        }
    }

    private fun toggleEnabledCoroutine(binding: SettingItemBinding) {
        // The current state is read fresh instead of taken from the switch, and its negation is
        // stored. For example, if enabled is true, false is written under the key prefix plus the
        // package and the switch shows off.
        val isEnabled = treeViewSettings.isAppEnabled(ConversationIcons.getDefaultSmsPackage(context))
        treeViewSettings.preferences
            .edit()
            .putBoolean("preference_is_app_enabled" + ConversationIcons.getDefaultSmsPackage(context), !isEnabled)
            .apply()
        binding.root.setSwitchState(!isEnabled)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            val context = context
            // The observer is registered only when the context is a LifecycleOwner; otherwise no
            // reload happens on resume.
            if (context is LifecycleOwner) {
                val lifecycleOwner = context
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            val context = context
            if (context is LifecycleOwner) {
                val lifecycleOwner = context
                // This mirrors the registration on attach, so the observer doesn't keep receiving
                // events after the view is detached.
                lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
