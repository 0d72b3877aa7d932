/*
 * Runs one of four actions chosen by kind, casting target to the type that action needs. Any kind
 * other than 0, 1 or 2 takes the last branch.
 */
package app.compat

import android.view.inputmethod.BaseInputConnection

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel

import holder.ValueHolder
import holder.ValueWrapper
import input.TextInputHost

class SwitchSupplier(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                return (target as Function0<*>).invoke()
            }
            1 -> {
                (target as NotesViewModel).b()
                return Unit
            }
            2 -> {
                // The false argument opens the connection as not being a full editor.
                return BaseInputConnection((target as TextInputHost).view, false)
            }
            else -> {
                return ValueWrapper((target as ValueHolder).value)
            }
        }
    }
}
