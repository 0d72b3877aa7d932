/*
 * Wraps a flow of note entity lists so each upstream emission reaches the downstream collector as
 * a list of NoteViewEntity in the same order. Collecting MappedNotesFlow collects the upstream
 * with a fresh MappedNotesCollector, so mapping runs on the collecting coroutine once per upstream
 * list. Date text is computed in GMT at the moment of each emission and is not refreshed later as
 * time passes.
 */
package app.notes

import app.entity.NoteViewEntity
import app.util.getSimpleDateFormatWithGmt
import app.widget.model2.NoteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import android.content.res.Resources

// Maps every list of notes emitted upstream to view entities; an empty list becomes a single placeholder entry.
class MappedNotesFlow(
    val upstream: Flow<List<NoteEntity>>,
    val mapper: EntryList,
) : Flow<List<NoteViewEntity>> {

    override suspend fun collect(collector: FlowCollector<List<NoteViewEntity>>) {
        upstream.collect(MappedNotesCollector(collector, mapper))
    }

    class MappedNotesCollector(
        val downstream: FlowCollector<List<NoteViewEntity>>,
        val mapper: EntryList,
    ) : FlowCollector<List<NoteEntity>> {

        override suspend fun emit(value: List<NoteEntity>) {
            // The placeholder has id -1 and an empty dateFormatted string, whereas a real note
            // without updatedAt gets null.
            val mappedValue = if (value.isEmpty()) {
                listOf(mapper.run {
                    NoteViewEntity(
                        id = -1L,
                        title = "No notes",
                        content = "Create a note to get started",
                        dateFormatted = ""
                    )
                })
            } else {
                value.map { note ->
                    val date = note.updatedAt
                    // Same day: time of day; under a week: days ago; otherwise a short date in the region's order.
                    val dateFormatted = if (date != null) {
                        // Both calendars use GMT, so the note time and the end-of-day boundary are
                        // compared in the same zone.
                        val noteCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                        noteCalendar.time = Date(date)
                        // endOfDay is today's 23:59:59.000 in GMT; subtracting one more day below
                        // gives the end of yesterday, and difference is how far the note lies
                        // before it.
                        val endOfDay = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                        endOfDay.set(Calendar.HOUR_OF_DAY, 23)
                        endOfDay.set(Calendar.MINUTE, 59)
                        endOfDay.set(Calendar.SECOND, 59)
                        endOfDay.set(Calendar.MILLISECOND, 0)
                        val dayMillis = 86400000L
                        val difference = endOfDay.timeInMillis - noteCalendar.timeInMillis - dayMillis
                        if (difference < 24L) {
                            getSimpleDateFormatWithGmt("hh:mm a").format(noteCalendar.time)
                        } else if (difference < 604800000L) {
                            // Days ago counts from the current instant, not from endOfDay: an
                            // elapsed 36 hours gives 36 / 24 = 1 by integer division, plus 1, so
                            // "2 days ago".
                            val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                            val elapsed = now.timeInMillis - noteCalendar.timeInMillis
                            "${elapsed / dayMillis + 1L} days ago"
                        } else {
                            // The first system locale's country picks the order: US in any letter
                            // case gets MM.dd.yy, any other country or an empty locale list gets
                            // dd.MM.yy.
                            val locales = Resources.getSystem().configuration.locales
                            val country = if (!locales.isEmpty) {
                                locales.get(0).country
                            } else {
                                ""
                            }
                            if (country.lowercase(Locale.ROOT) == "us") {
                                getSimpleDateFormatWithGmt("MM.dd.yy").format(noteCalendar.time)
                            } else {
                                getSimpleDateFormatWithGmt("dd.MM.yy").format(noteCalendar.time)
                            }
                        }
                    } else {
                        null
                    }
                    NoteViewEntity(
                        id = note.id,
                        title = note.title,
                        content = note.content,
                        dateFormatted = dateFormatted
                    )
                }
            }
            // Exactly one list is emitted downstream for each upstream list, the placeholder case
            // included.
            downstream.emit(mappedValue)
        }
    }
}
