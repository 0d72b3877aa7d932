/*
 * Adapts one target object to four interfaces. Each method casts the target to the type it needs,
 * so a call whose cast does not fit the target throws ClassCastException.
 */
package app.settings.item

import app.notification.NotificationCanceller
import app.messages.sync.MessageSync
import app.ui2.ResultDispatcher

import Yd.n_2

import bd.i0_2
import bd.k0_2

import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao
import com.evbetro.uicomponents.old.EvbetroSwitch

import f0.o_2

class MultiCallbackAdapter(private val target: Any) :
    EvbetroSwitch.OnSwitchListener,
    ResultDispatcher.ResultCallback,
    n_2.a_2<k0_2.c_2>,
    f0.h_2 {
    override fun onCheckedChanged(isChecked: Boolean) = (target as Runnable).run()

    override fun b(input: Double): Double {
        val params = target as o_2
        val b = params.b
        // At or above params.e the result is (b times input plus c) raised to a, and below it the
        // result is input times d; with a=2, b=1, c=0, d=3 and e=1, input 2 gives 4 and input 0.5
        // gives 1.5.
        return if (input >= params.e) Math.pow(b * input + params.c, params.a) else input * params.d
    }

    override fun onResult(result: Any?) {
        val conversation = result as ConversationEntity?
        val syncService = target as MessageSync
        // A null result stops here; otherwise the conversation is processed before its
        // notification is cancelled.
        if (conversation == null) {
            return
        }
        val context = syncService.context
        val db = NotificationDao.getInstance(context)
        syncService.processor.process(conversation, db)
        NotificationCanceller.instance.cancelNotification(context, IdInService(conversation.id, conversation.service))
    }

    override fun invoke(listener: k0_2.c_2) {
        listener.onPlaybackParametersChanged((target as i0_2).n)
    }
}
