/*
 * Calls dismiss on the held setup fragment each time it is invoked.
 */
package app.telegram.setup

import kotlin.jvm.internal.Lambda

class DismissDialogFunction(val dialog : TelegramSetupFragment)
    :  Lambda<Unit>(0),Function0<Unit> {
        override fun invoke() {
            dialog.dismiss()
        }
}
