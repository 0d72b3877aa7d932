/*
 * Collapses the notes card by forwarding to the view model's collapse.
 */
package app.notes.ui2

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel

class NotesCollapseAction(val viewModel: NotesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.collapse()
    }
}
