/*
 * Handles window insets for the app selector sheet. It first forwards the insets to the shared
 * InsetsDispatcher, then sets the list wrapper's bottom padding to the keyboard height minus the
 * action wrapper's bottom margin, and returns the insets as received.
 */
package app.appselector

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InsetsDispatcher

class InsetsListener(
  private val fragment: AppSelectorBottomSheet
) : OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(
    view: View,
    insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    InsetsDispatcher.getInstance().dispatchApplyWindowInsets(view, insets)
    // Keep the list above the keyboard, minus the space the action bar already reserves
    val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    val scrollView = fragment.binding.selectorWrapper
    val buttonContainer = fragment.binding.actionWrapper
    val layoutParams = buttonContainer.layoutParams as? ViewGroup.MarginLayoutParams
    // The margin counts as 0 when the params are not MarginLayoutParams. For example, a keyboard
    // inset of 800 and a margin of 48 give a bottom padding of 752.
    val bottomMargin = layoutParams?.bottomMargin ?: 0
    scrollView.setPadding(
      scrollView.paddingLeft,
      scrollView.paddingTop,
      scrollView.paddingRight,
      bottom - bottomMargin
    )
    return insets
  }
}
