/*
 * Draws a row of 16 dp icons, one for each entry in the model's platforms, as a composable lambda
 * whose gap between icons comes from a Dp state.
 */
package app.ui.threads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model3.ThreadModel
import app.widget.icon.IconComposables

internal class ConversationPartsLambda(
    private val state: State<Dp>,
    private val model: ThreadModel
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Because state.value is read during composition, a change to that state recomposes the
        // row with the new gap. An empty platforms list leaves an empty row that still has its 8
        // dp top padding.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(state.value)
        ) {
            for (hint in model.platforms) {
                IconComposables.showIcon(hint = hint, contentDescription = "", modifier = Modifier.size(16.dp))
            }
        }
    }
}
