package app.dispatch

import android.view.View
import app.conversations.setup.SupportedAppsDialog

// Click listener shared by several screens; [kind] selects the action run on [target].
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val focusHourView = target as FocusHourView
                // Loading runs on a new thread. The header is hidden right away, without waiting
                // for the load to finish.
                Thread(LoadConversationsRunnable(focusHourView)).start()
                focusHourView.header.visibility = View.INVISIBLE
            }
            else -> { val dialog = target as SupportedAppsDialog; dialog.onSetup() }
        }
    }
}
