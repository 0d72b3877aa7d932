/*
 * Returns either a state update or a list, chosen by kind. Kind 0 sets the add-note padding height
 * in the notes view model; any other kind picks suggestion entries based on a Boolean state.
 */
package app.notes.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.search.SearchSuggestion
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import kotlinx.coroutines.flow.update

class NotesFilterLambda(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as NotesViewModel).state.update {
                    it.copy(addNoteCollapseStateHeight = 76.dp)
                }
                Unit
            }
            else -> {
                // With six entries, for example, the short list has four items.
                @Suppress("UNCHECKED_CAST")
                val showShortList = (target as State<Boolean>).value
                // The short list keeps the first three entries and the last one
                if (showShortList) SearchSuggestion.entries.take(3) + SearchSuggestion.entries.last() else SearchSuggestion.entries
            }
        }
    }
}
