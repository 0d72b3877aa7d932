/*
 * A one-argument callback that picks an action on its receiver by kind: a guarded call on signals,
 * building a packed offset value, sending a phone number through the setup view model, opening
 * notification-listener setup, or a list lookup. Each branch casts the receiver and the argument
 * to the type it expects, so a receiver that does not match its kind throws ClassCastException.
 */
package app.widget.compose

import actions.ContextAction
import app.pelvevex.BottomSheetAction
import app.notification5.NotificationPermissions
import bottomsheet.FullBottomSheet
import com.evbetro.kotlintree.ui.conversationssetup.SendPhoneNumberContinuation
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel
import flags.WidgetFlags
import signals.WidgetSignals
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class WidgetActionLambda(
    val receiver: Any,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    // kind selects which action this lambda runs on its receiver
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val packedOffset = (o as e0.B_2).a
                // The calls to h on WidgetSignals.events and WidgetFlags.flag happen only when the
                // receiver holds true; when it holds false the branch just returns Unit.
                if ((receiver as M.e1_2<Boolean>).value) {
                    WidgetSignals.events.h(Unit)
                    val flag = WidgetFlags.flag
                    flag.h(false)
                }
                Unit
            }
            1 -> {
                val offsetScope = o as O0.d_2
                val packed = Bh.b_2.c(Hj.b_2.c((receiver as K.p0_2).a.g()), 0)
                O0.k_2(packed)
            }
            2 -> {
                val input = o as String
                val model = receiver as TelegramSetupViewModel
                // Clears any earlier error first, then launches SendPhoneNumberContinuation in the
                // view model's scope, so this call returns without waiting for the send.
                model.clearError()
                model.viewModelScope.launch(
                    block = SendPhoneNumberContinuation(model, input, null)
                )
                val stateFlow = model.uiState
                // A compare-and-set retry loop: it re-reads the state and writes the copy with
                // isLoading false only if no other writer changed the state in between; if one
                // did, it tries again. It runs as soon as launch returns, not when the send
                // finishes.
                while (true) {
                    val value = stateFlow.value
                    if (stateFlow.compareAndSet(value, value.copy(isLoading = false))) break
                }
                Unit
            }
            3 -> {
                val context = receiver as Context
                // When the notification listener is already enabled, only a short toast is shown.
                // Otherwise a bottom sheet is built whose two actions are bound to this context.
                if (NotificationPermissions.isNotificationListenerEnabled(context)) {
                    Toast.makeText(context, 2131886768, 0).show()
                } else {
                    // The sheet is shown on the fragment manager of an AppCompatActivity under the
                    // tag FullBottomSheetFragment, so any other Context as receiver makes the cast
                    // fail.
                    FullBottomSheet(
                        2131886220,
                        2131820547,
                        2131886218,
                        2131886283,
                        BottomSheetAction(context, 0),
                        2131886287,
                        ContextAction(context, 3),
                    ).show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "FullBottomSheetFragment",
                    )
                }
                Unit
            }
            else -> {
                val index = (o as Number).toInt()
                (receiver as List<*>)[index]
                null
            }
        }
    }
}
