/*
 * Click handler that always dismisses the prompt, then opens accessibility settings only when
 * openSettings is true.
 */
package app.accessibility

import android.view.View

class OpenSettingsClickListener(
    private val dialog: AccessibilityPromptFragment,
    private val openSettings: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()

        if (openSettings) {
            dialog.openAccessibilitySettings()
        }
    }
}
