/*
 * Runs one of three callbacks chosen by kind: saving a layout's height into the notes view model,
 * describing an edit command as a line of text, or passing a text state to a weather query. Only
 * the edit-command branch returns a value, a String; the others return Unit.
 */
package app.notes.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Density
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel
import kotlinx.coroutines.flow.update

class NotesEditorLambda(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                // The pixel height is converted to Dp with the given density; for example, 240 px
                // at density 2.0 becomes 120.dp.
                val height = with(target as Density) { coordinates.size.height.toDp() }
                (source as NotesViewModel).state.update {
                    it.copy(collapseCardHeight = height)
                }
                return Unit
            }

            1 -> {
                // Commands that carry text report only the text length, not the text itself.
                // Classes not listed fall back to their simple name, or to a placeholder for
                // anonymous ones.
                val command = p1 as EditCommand
                // The ' > ' prefix marks the line when the command is the very same object as
                // target, matched by identity. Other lines get three spaces so that they stay
                // aligned.
                return StringBuilder(if (target === command) " > " else "   ").append(
                    when (command) {
                        is CommitTextCommand -> "CommitTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                        is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                        is SetComposingRegionCommand -> command.toString()
                        is DeleteSurroundingTextCommand -> command.toString()
                        is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                        is SetSelectionCommand -> command.toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
                    }
                ).toString()
            }

            else -> {
                // Reads the text state's value at call time and passes it to onQueryChanged.
                @Suppress("UNCHECKED_CAST")
                (target as WeatherCardConfigViewModel).onQueryChanged((source as MutableState<String>).value)
            }
        }
        return Unit
    }
}
