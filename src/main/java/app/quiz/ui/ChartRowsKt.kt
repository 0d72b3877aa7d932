/*
 * Stacks one bar per number in a column, 64 dp apart, all in the given color; an empty list draws
 * an empty column.
 */
package app.quiz.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun drawRows(modifier: Modifier, color: Color, numbers: List<Long>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(64.dp)
    ) {
        for(number in numbers){
            drawBar(number, color)
        }
    }
}
