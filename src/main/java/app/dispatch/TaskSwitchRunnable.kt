/*
 * Runs one of eight actions chosen by kind, casting target and payload to the types that kind
 * expects; a mismatch throws ClassCastException. Kind 0 builds and shows a full-screen dialog
 * listing tags to pick from. Kind 1 installs a provider once and hands it to a pending handler.
 * Kinds 2 and 3 pass a conversation to a new background thread, kind 4 refreshes and saves a
 * conversation's message count, and kind 5 inserts a conversation through the repository. The rest
 * forward target and payload to static methods. Unlike the other dispatchers here, the constructor
 * takes kind first.
 */
package app.dispatch

import app.drawer.DispatchRunnable
import app.notifications.reader.DispatchTask
import app.notifications.reader.FacebookNotificationReader
import app.notification2.FacebookNotificationReader as Notification2Reader
import app.notification3.InstagramNotificationReader
import miravia.Conversation
import app.conversation.model.Tag
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView
import com.daldatia.R
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.yc1
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

// Runnable shared by several classes; [kind] selects the action run on [target] with [payload].
class TaskSwitchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as LoadConversationsRunnable
                val dialog = Dialog(loader.conversationListFragment.context)
                val layout = ThemeableLinearLayout(loader.conversationListFragment.context)
                layout.level = 0
                layout.backgroundVisible = true
                layout.loadAttributes(null)
                layout.apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                }

                val textView = ThemeableTextView(loader.conversationListFragment.context)
                textView.apply {
                    setPadding(loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding))
                    gravity = Gravity.CENTER
                    textSize = 30f
                    text = loader.conversationListFragment.context.getString(R.string.label_assign_label)
                }
                // The title is added first, so it sits above the tag column in the vertical
                // layout.
                layout.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                val tagsLayout = LinearLayout(loader.conversationListFragment.context)
                tagsLayout.apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                }
                // This is an unchecked cast, so payload must be a List of Tag; an empty list
                // yields a dialog that shows only the title.
                for (tag in payload as List<Tag>) {
                    val tagTextView = ThemeableTextView(loader.conversationListFragment.context)
                    tagTextView.apply {
                        setPadding(loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding), loader.conversationListFragment.resources.getDimensionPixelSize(R.dimen.padding))
                        setTextColor(Color.WHITE)
                        textSize = 20f
                        // The row text is the color value, a space, a hash sign and the label.
                        text = "${tag.color} #${tag.label}"
                        // Each tag row gets its own PickListener holding the fragment, that tag
                        // and the dialog.
                        setOnClickListener(PickListener(loader.conversationListFragment, tag, dialog))
                    }
                    tagsLayout.addView(tagTextView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                layout.addView(tagsLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                val layoutParams = WindowManager.LayoutParams()
                // Starts from the dialog window's current attributes, so only gravity, width and
                // height differ from them.
                layoutParams.copyFrom(dialog.window!!.attributes)
                layoutParams.apply {
                    gravity = Gravity.CENTER
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                dialog.setContentView(layout)
                dialog.show()
                // The match-parent size is assigned after show(), and the window background is
                // then made transparent so only the themed layout is drawn.
                dialog.window!!.attributes = layoutParams
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // When the dialog closes, a DialogDismissListener is given the fragment.
                dialog.setOnDismissListener(DialogDismissListener(loader.conversationListFragment))
            }
            1 -> {
                val provider = target as Qe.u_2
                val newProvider = payload as nf.b_2
                // While b still holds the shared static d value, no provider has been set; any
                // other value means this step already ran, so a second call throws.
                if (provider.b !== Qe.u_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the provider and take the pending handler under the lock.
                val handler: nf.a_2.a_3 = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = newProvider
                    pending
                }
                // The handler is called after the synchronized block is left, and it receives the
                // same provider that was just stored.
                handler.a(newProvider)
            }
            // Kinds 2 and 3 start a new thread on each call and return without waiting for it.
            2 -> { val reader = target as FacebookNotificationReader; Thread(DispatchTask(0, reader, payload as ConversationEntity)).start() }
            3 -> { val reader = target as Notification2Reader; Thread(DispatchRunnable(1, reader, payload as ConversationEntity)).start() }
            4 -> {
                val reader = target as InstagramNotificationReader
                val conversation = payload as ConversationEntity
                val id = conversation.id
                // messageCount becomes the size of the stored message list for this id, and the
                // cast requires getMessages to return an ArrayList.
                conversation.messageCount = (reader.messageStore.getMessages(id) as ArrayList<*>).size
                // The count is set before both save and publish, so both receive the updated
                // entity.
                reader.conversationStore.save(conversation, null)
                InstagramNotificationReader.publish(conversation)
            }
            5 -> {
                val repository = target as ConversationsRepository
                val conversation = payload as Conversation
                // Entries carrying the -100 marker id are not stored.
                if (conversation.id != -100L) {
                    repository.conversationDao.insertConversation(conversation)
                }
            }
            // Kind 6 and the fallback only pass the cast target and payload to static methods.
            6 -> ty0.c(target as ty0, payload as m3_2)
            else -> yc1.b(target as yc1, payload as AdImpressionData)
        }
    }
}
