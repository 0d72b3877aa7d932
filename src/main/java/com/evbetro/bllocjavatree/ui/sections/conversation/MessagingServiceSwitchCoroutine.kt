/*
 * Handles a tap on a ConversationSwitchView. When the switch isn't selected, it makes that
 * conversation the selected one through the TreeConversationManager, reached via the view's click
 * listener. When it is selected, the injected use case is asked about the given address. If a
 * limit is reached and no reminder is enabled, a usage-limit dialog is shown and its callback
 * builds the action list. Otherwise the action-list thread starts right away.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation

import app.conversation.action.ActionListBuilder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callbacks.ConversationClickListener
import app.settings.hiddenapps.DrawerSwitchListener
import launcher.getAppLabel
import app.util.listeners.ListenerRegistry
import selection.SelectConversationAction
import app.tree.TreeConversationManager

suspend fun messagingServiceSwitch(messagingServiceSwitch: ConversationSwitchView, address: String, anchorView: View) {
    if (!messagingServiceSwitch.isSwitchSelected) {
        val listener = messagingServiceSwitch.onBtnClicked
        // With no listener, a tap on an unselected switch does nothing.
        if (listener != null) {
            val conversationId = messagingServiceSwitch.conversationId
            // The click listener forwards the selection to the conversation manager held by the conversation view.
            val treeConversationManager = (((listener as ConversationClickListener).owner as ConversationView)
                    .onConversationSelected as SelectConversationAction).treeConversationManager as TreeConversationManager
            treeConversationManager.selectConversation(conversationId)
        }
    } else {
        val limitReachedAndNoReminderEnabledUseCase = messagingServiceSwitch.isLimitReachedAndNoReminderEnabledUseCase.execute(address)
        if (limitReachedAndNoReminderEnabledUseCase) {
            // The callback waits until the dialog invokes it, then does the same work as the else
            // branch below.
            val codeCallback = {
                Thread(ActionListBuilder(anchorView.context,
                        messagingServiceSwitch.conversationId,
                        DrawerSwitchListener(anchorView), ListenerRegistry.getInstance())).start()
            }
            val conversationName = messagingServiceSwitch.conversationName
            // With a null name no dialog appears and the callback never runs, so the tap has no
            // effect.
            if (conversationName != null) {
                messagingServiceSwitch.brariNexManager.showUsageLimitDialog(conversationName,
                        getAppLabel(messagingServiceSwitch.context, conversationName),
                        (messagingServiceSwitch.context as AppCompatActivity).supportFragmentManager, true, false,
                        5, codeCallback)
            }
        } else {
            Thread(ActionListBuilder(anchorView.context,
                    messagingServiceSwitch.conversationId,
                    DrawerSwitchListener(anchorView), ListenerRegistry.getInstance())).start()
        }
    }
}
