/*
 * Either selects a note by id or, for other kinds, looks up the type of one value parameter in a
 * callable descriptor.
 */
package app.notes.ui2

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

class NotesPropertyTypeLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as NotesViewModel).onNoteSelected((p1 as Number).toLong())
            }
            else -> {
                val callable: CallableDescriptor = p1 as Vj.b_2
                // The parameter's own index picks the slot; an index outside valueParameters
                // throws.
                return callable.valueParameters[(target as ValueParameterDescriptor).index].type
            }
        }
        return Unit
    }
}
