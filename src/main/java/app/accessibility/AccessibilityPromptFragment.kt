/*
 * Shows an accessibility prompt whose two texts and click actions depend on whether the
 * accessibility check passes when the view is created. Both click listeners get the same flag and
 * both dismiss the prompt. For either flag value, exactly one of them calls
 * openAccessibilitySettings, which opens the system accessibility settings pointed at
 * DeviceLockService.
 */
package app.accessibility

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentAccessibilityConfirmBinding
import com.evbetro.kotlintiles.ui.mainlist.devicelock.DeviceLockService
import premium.ads.preloadAds
import tiles.AccessibilityChecker

class AccessibilityPromptFragment : HiltHostFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        val root = FragmentAccessibilityConfirmBinding
            .inflate(layoutInflater, container, false)
        return root.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached context the check is skipped and the service counts as disabled.
        val accessibilityEnabled = context?.let(AccessibilityChecker::isEnabled) ?: false

        // bind reuses the view already inflated in onCreateView rather than inflating it again.
        FragmentAccessibilityConfirmBinding.bind(view).run {
            val title = titleText
            val subtitle = subtitleText

            if (accessibilityEnabled) {
                subtitle.text = getString(R.string.go_to_non_lock_tiles)
                title.text = getString(R.string.go_to_empty_tiles)
            } else {
                subtitle.text = getString(R.string.allow_evbetro_accessibility_service)
                title.text = getString(R.string.simple_deny)
            }

            subtitle.setOnClickListener(
                OpenSettingsClickListener(this@AccessibilityPromptFragment, accessibilityEnabled)
            )
            title.setOnClickListener(
                SkipSettingsClickListener(this@AccessibilityPromptFragment, accessibilityEnabled)
            )
        }
    }

    fun openAccessibilitySettings() {
        val showArgs = Bundle()
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
            // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NO_HISTORY
            )
        }
        // Points the settings screen at this app's accessibility service.
        val componentName =
            "${requireContext().packageName}/${DeviceLockService::class.java.name}"
        // The same package/class string goes both in the top-level extra and in the nested args
        // bundle.
        showArgs.putString(":settings:fragment_args_key", componentName)
        intent.putExtra(":settings:fragment_args_key", componentName)
        intent.putExtra(":settings:show_fragment_args", showArgs)
        preloadAds()
        requireContext().startActivity(intent)
    }

    companion object
}
