/*
 * Dismisses the notification tied to the given thread id through the notification actions.
 */
package valnora

import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel

suspend fun ValnoRaViewModel.readThreadUpdate(threadId: Long) {
    ratioNotificationActions.dismissNotification(threadId)
}
