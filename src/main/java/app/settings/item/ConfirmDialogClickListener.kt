/*
 * Handles clicks with a behavior picked by kind: 0 runs a Runnable, and 1 checks an entered code
 * against the expected one and either confirms it or offers a retry dialog. Any other value
 * dismisses a usage limit.
 */
package app.settings.item

import app.ui.listeners.Mapper
import app.ui.listeners.IconUpdater
import app.ui.listeners.AppLockFragment

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitBottomSheetFragment
import com.daldatia.R

import kotlinx.coroutines.launch

/** Click handler whose action is chosen by [kind]. */
class ConfirmDialogClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Runnable).run()

            1 -> {
                val fragment = target as AppLockFragment
                val app = fragment.entry

                // Both sides are trimmed of characters up to and including space and compared
                // ignoring case, so a formatted code of " 12ab " matches an expected "12AB".
                if (fragment.formatCode(app.codeValue, app.codeFormat)
                        .trim { it <= ' ' }
                        .equals(app.expectedCode.trim { it <= ' ' }, ignoreCase = true)
                ) {
                    fragment.confirm(app)
                } else {
                    // The mismatch dialog fills the width, wraps its height and drops the window
                    // background, and its two text views get listeners that hold the fragment, the
                    // entry and the dialog.
                    val dialog = Dialog(fragment.getContext()).apply { setContentView(R.layout.dialog_incorrect_pin) }
                    val window = dialog.window!!
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                    )
                    window.setBackgroundDrawable(null)

                    val t = dialog.findViewById<TextView>(R.id.tryAgainTextView)
                    val r = dialog.findViewById<TextView>(R.id.removePinTextView)
                    t.setOnClickListener(Mapper(fragment, app, dialog))
                    r.setOnClickListener(IconUpdater(fragment, app, dialog))
                    dialog.show()
                }
            }

            else -> {
                val fragment = target as LimitBottomSheetFragment
                val viewModel = fragment.getLimitViewModel()
                fragment.appName
                // dismissLimit runs in viewModelScope, so it is cancelled if the view model is
                // cleared first.
                viewModel.viewModelScope.launch { viewModel.dismissLimit() }
            }
        }
    }
}
