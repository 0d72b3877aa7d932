/*
 * Handles four callbacks picked by kind: selecting a note by id, writing semantics properties in
 * two different ways, and storing a layout's measured size. Each branch casts target and the
 * argument to the types it expects and returns Unit.
 */
package app.notes.ui2

import K.f2_2
import K.h2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel

class NotesCallbackLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as NotesViewModel).onNoteSelected((p1 as Number).toLong())
            }
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver[y0.t_2.k] = y0.g_2()
                y0.w_2.c(receiver, h2_2(target as f2_2, 0))
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the node as an image described by the target string, for accessibility
                // services.
                receiver.contentDescription = target as String
                receiver.role = Role.Image
            }
            else -> {
                val coordinates = p1 as LayoutCoordinates
                // The size is copied from integer pixels into a float Size with no unit
                // conversion, so it stays in pixels.
                val size = Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Size>).value = size
            }
        }
        return Unit
    }
}
