/*
 * Turns a click into one of three actions picked by kind: 0 opens a time picker for a
 * FocusHourView, 1 runs the onboarding confirm step on the IO dispatcher, and any other value
 * reports a positive dismissal of a FloatingPromptView. The target must have the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.dispatch

import android.app.TimePickerDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.conversations.setup.SupportedAppsDialog
import app.pelvevex.FloatingPromptView
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import com.daldatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

// Click listener shared by several screens; [kind] selects the action run on [target].
class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val focusHourView = target as FocusHourView
                val cal = Calendar.getInstance()
                // The picker starts at the current hour and minute in 24-hour mode, and the chosen
                // time goes to an EndTimeSetListener for this view.
                TimePickerDialog(focusHourView.context, R.style.TimePickerDialogStyle, EndTimeSetListener(focusHourView), cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE], true).show()
            }
            1 -> {
                val dialog = target as SupportedAppsDialog
                val viewModel: ConversationsOnboardingViewModel = dialog.viewModel.value
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.confirmClicked()
                }
            }
            else -> { val prompt = target as FloatingPromptView; prompt.onPositiveDismiss.invoke(prompt) }
        }
    }
}
