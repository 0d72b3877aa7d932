/*
 * Applies top-inset measurements to the conversation list screen while the lifecycle owner is at
 * least STARTED. Each emitted insets value moves the header below the top inset and sets the
 * list's top padding so its first rows start below everything stacked above it. When pinned
 * conversations take up height, their container is placed under the header and the list is pushed
 * further down.
 */
package app.conversation

import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.main.insets.MainScreenInsets
import kotlinx.coroutines.flow.Flow

class InitInsetsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<MainScreenInsets.MainScreenTopInsets>,
    private val fragment: ConversationListFragment,
) {
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InsetsCollectBlock(flow, fragment).collect()
        }
    }

    class InsetsCollectBlock(
        private val flow: Flow<MainScreenInsets.MainScreenTopInsets>,
        private val fragment: ConversationListFragment,
    ) {
        suspend fun collect() {
            flow.collect { insets ->
                InsetsApplyBlock(fragment).applyInsets(insets)
            }
        }
    }

    class InsetsApplyBlock(
        private val fragment: ConversationListFragment,
    ) {
        fun applyInsets(insets: MainScreenInsets.MainScreenTopInsets) {
            val topInset = insets.topInset
            val headerViewHeight = insets.headerViewHeight
            val pinnedConversationsViewHeight = insets.pinnedConversationsViewHeight
            val multipleSelectionHeight = insets.multipleSelectionHeight

            with(fragment.binding) {
                val layoutParams = view.headerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = topInset
                // Assigning the params back triggers a relayout, so the new margin takes effect.
                view.headerView.layoutParams = layoutParams

                // A pinned height of 0 means no pinned row takes space, so the padding covers only
                // the top inset, header and selection bar, for example 24 + 56 + 0 = 80 px.
                if (pinnedConversationsViewHeight == 0) {
                    view.conversationList.setPadding(
                        view.conversationList.paddingLeft,
                        topInset + headerViewHeight + multipleSelectionHeight,
                        view.conversationList.paddingRight,
                        view.conversationList.paddingBottom
                    )
                } else {
                    // Place the pinned conversations below the header and push the list below them
                    val layoutParamspcv = view.pinnedConversationsContainer.layoutParams as RelativeLayout.LayoutParams
                    layoutParamspcv.topMargin = topInset + headerViewHeight + multipleSelectionHeight
                    view.pinnedConversationsContainer.layoutParams = layoutParamspcv
                    val extraheightpcv = view.context.resources.getDimensionPixelSize(R.dimen.extra_padding_pcv)
                    // Example: top 24, header 56, selection 0, pinned 120 and extra 8 give a list
                    // top padding of 208 px.
                    view.conversationList.setPadding(
                        view.conversationList.paddingLeft,
                        topInset + headerViewHeight + multipleSelectionHeight + pinnedConversationsViewHeight + extraheightpcv,
                        view.conversationList.paddingRight,
                        view.conversationList.paddingBottom
                    )
                }
                // Called in both branches, after the top padding has been updated.
                view.updateListPadding(view.conversationList)
            }
        }
    }
}
