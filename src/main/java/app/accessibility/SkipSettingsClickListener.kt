/*
 * Click handler that always dismisses the prompt, then opens accessibility settings only when
 * skipSettings is false.
 */
package app.accessibility

import android.view.View

class SkipSettingsClickListener(
    private val dialog: AccessibilityPromptFragment,
    private val skipSettings: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()

        if (!skipSettings) {
            dialog.openAccessibilitySettings()
        }
    }
}
