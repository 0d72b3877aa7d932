/*
 * Routes a click to one of three behaviours by integer code: toggling a categorizer item,
 * expanding or collapsing a conversation view, or invoking the target as a no-argument function.
 * The code and the target type must match, or the cast throws on click.
 */
package app.ui.categorizer

import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import app.conversation.HideContentAction
import app.util.listeners.ListenerRegistry
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView

/**
 * Click listener shared by several views; [type] selects the action run on [target].
 */
class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val t = target
        when (type) {
            0 -> {
                val item = t as CategorizerItem
                item.setItemSelected(!item.radioSelected)
            }
            1 -> {
                val phoneView = t as ConversationView
                // When the content frame is hidden, the view runs animateCollapse; when it is
                // visible, the steps below fade it out and reveal the phone-number and reply
                // panels.
                var visible = phoneView.contentFrame.visibility == View.VISIBLE
                if (!visible) {
                    phoneView.animateCollapse()
                } else {
                    ListenerRegistry.getInstance().notifyChanged(false)
                    // The content frame fades out over 100ms before HideContentAction runs, while
                    // the edge and arrow animations take 250ms.
                    phoneView.contentFrame.animate().alpha(0.0f).setDuration(100L)
                        .withEndAction(HideContentAction(phoneView))

                    phoneView.panel.visibility = View.GONE
                    phoneView.fadingEdge.visibility = View.VISIBLE
                    phoneView.fadingEdge.animate().alpha(1.0f).setDuration(250L)
                    phoneView.arrowIcon.animate().rotation(90.0f).setDuration(250L)

                    if (!phoneView.phoneNumberView.hasPhoneNumber) {
                        phoneView.phoneNumberView.container.visibility = View.GONE
                    } else {
                        phoneView.phoneNumberView.container.visibility = View.VISIBLE
                    }

                    // Starting at scaleY 0 lets the animation below grow the view to full height.
                    phoneView.phoneNumberView.scaleY = 0.0f
                    phoneView.phoneNumberView.visibility = View.VISIBLE

                    // Begun before the gravity change, so the move of the top container to the
                    // bottom is animated.
                    TransitionManager.beginDelayedTransition(phoneView.rootLayout)
                    phoneView.topContainer.gravity = Gravity.BOTTOM
                    phoneView.phoneNumberView.animate().alpha(1.0f).scaleY(1.0f).setDuration(250L)

                    phoneView.replyPanel.visibility = View.VISIBLE
                }
            }
            else -> {
                val delegate = t as Function0<Unit>
                delegate.invoke()
            }
        }
    }
}
