/*
 * A row view holding one themed image that stands for a conversation's messaging service. bind
 * copies the conversation id and a name derived from the service into fields, stores the click
 * listener, sets the icon and the selection opacity, then makes a tap launch
 * messagingServiceSwitch on the main dispatcher. That function reads this view's selection flag,
 * id, name, listener and both injected members, so bind must run before any tap.
 * switchConversation must be assigned before bind, because bind uses it.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation

import android.content.Context
import callbacks.ConversationClickListener
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView
import app.conversationlist.InjectableLinearLayout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messaging.ConversationIcons
import app.talletia.IsLimitReachedAndNoReminderEnabledUseCase
import brarinex.DragController

class ConversationSwitchView(context: Context) : InjectableLinearLayout(context) {
    @Inject lateinit var brariNexManager: DragController
    @Inject lateinit var isLimitReachedAndNoReminderEnabledUseCase: IsLimitReachedAndNoReminderEnabledUseCase

    /**
     * Read by messagingServiceSwitch to choose between selecting the conversation and opening its
     * action list; changed only through setSelected.
     */
    internal var isSwitchSelected = false
    var conversationId = 0L
    var onBtnClicked: OnBtnClickedListener? = null
    internal var conversationName: String? = null
    /**
     * This is lateinit, so bind and setSelected throw UninitializedPropertyAccessException if they
     * run before it is assigned.
     */
    lateinit var switchConversation: ThemeableImageView

    fun bind(conversation: ConversationEntity, selected: Boolean, onBtnClicked: ConversationClickListener?) {
        conversationId = conversation.conversationId
        conversationName = ConversationIcons.getPackageName(context, conversation.messagingService)
        this.onBtnClicked = onBtnClicked
        setSelected(selected)
        setMessagingService(conversation.messagingService)
        switchConversation.setOnClickListener { view ->
            CoroutineScope(Dispatchers.Main).launch {
                messagingServiceSwitch(this@ConversationSwitchView, conversationName.orEmpty(), view)
            }
        }
    }

    /**
     * Stores the flag and shows it as opacity: 1 when selected, 0.5 when not. Because super isn't
     * called, View's own selected state stays unchanged.
     */
    override fun setSelected(selected: Boolean) {
        this.isSwitchSelected = selected
        if (selected) {
            switchConversation.alpha = 1f
        } else {
            switchConversation.alpha = 0.5f
        }
    }

    private fun setMessagingService(messagingService: String) {
        switchConversation.setImageResource(ConversationIcons.getAltIconRes(messagingService))
    }

    interface OnBtnClickedListener

    companion object {
        const val DEFAULT_CODE = 0
    }
}
