package app.notes

import database.NoteRepository
import x.E_2
import x.G_2
import x.s_2
import x.t_2
import java.util.ArrayList

// Holds either the notes repository or one entry per component of the given source.
class EntryList : t_2 {

    val items: Any

    constructor(notesRepository: NoteRepository) {
        items = notesRepository
    }

    constructor(firstValue: Float, secondValue: Float, source: s_2) {
        val range = 0 until source.b()
        items = range.map { i -> G_2(firstValue, secondValue, source.a(i)) } as ArrayList<G_2>
    }

    /**
     * Only valid after the three-argument constructor. With a repository, items is not a list and
     * the cast throws.
     */
    override fun get(i: Int): E_2 {
        return (items as ArrayList<G_2>)[i]
    }
}
