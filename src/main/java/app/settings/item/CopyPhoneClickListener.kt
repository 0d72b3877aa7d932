/*
 * Handles clicks with a behavior picked by kind: 0 runs a toggle's disabledAction, and 1 leaves
 * search mode in the app selector sheet. Any other value copies a contact's phone number to the
 * clipboard.
 */
package app.settings.item

import app.appselector.AppSelectorBottomSheet
import app.appselector.AppSelectorItem
import app.launcher.hideKeyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import com.evbetro.bllocjavatree.ui.sections.conversation.settings.PhoneNumberView
import com.evbetro.uicomponents.old.customviews.ThemeableEditText
import com.daldatia.R
import com.daldatia.ui.main.settings.item.SettingItemToggle

class CopyPhoneClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SettingItemToggle).disabledAction.run()

            1 -> {
                val sheet = target as AppSelectorBottomSheet
                val binding = sheet.getBinding()
                val backButton = binding.backButton
                AppSelectorBottomSheet.fadeVisibility(sheet, backButton, false)
                val confirmButton = binding.confirmButton
                AppSelectorBottomSheet.fadeVisibility(sheet, confirmButton, true)
                val searchBar = binding.searchBar
                val clearSearch = searchBar.binding.clearSearch
                // 8 and 0 are View.GONE and View.VISIBLE, so the clear button is hidden and the
                // search icon comes back, and then the keyboard is hidden and the typed text is
                // cleared.
                clearSearch.visibility = 8
                val searchBarIcon = searchBar.binding.searchBarIcon
                searchBarIcon.visibility = 0
                val searchBarInput = searchBar.binding.searchBarInput as ThemeableEditText
                searchBarInput.hideKeyboard()
                searchBarInput.text.clear()

                // Resetting isSearching and query puts the view model back in its non-searching
                // state, matching the views reset above.
                val viewModel = sheet.getViewModel()
                viewModel.isSearching.value = false
                viewModel.query.value = ""
                viewModel.searchChannel.h(AppSelectorItem.Empty)

                val groupView = sheet.getBinding().appSelectorRv
                // The list's bottom padding goes back to spacing_large while its other padding is
                // kept, before the delayed scroll to the top.
                val oldBottomPadding = sheet.resources.getDimensionPixelSize(R.dimen.spacing_large)
                groupView.setPadding(
                    groupView.paddingLeft,
                    groupView.paddingTop,
                    groupView.paddingRight,
                    oldBottomPadding,
                )
                sheet.scrollToTopAfterDelay(800)
            }

            else -> {
                val view = target as PhoneNumberView
                // The toast is shown before the clip is set, and the clip's label is built from
                // the contact name while its text is the phone number.
                Toast
                    .makeText(view.context, "Phone copied to clipboard", Toast.LENGTH_SHORT)
                    .show()

                val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("${view.contactName}'s phone", view.phoneNumber)
                clipboard.setPrimaryClip(clip)
            }
        }
    }
}
