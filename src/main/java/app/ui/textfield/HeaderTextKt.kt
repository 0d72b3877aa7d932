/*
 * Lays out a header line and an optional second line in a column, centered and spaced 16 dp apart.
 * Both lines are drawn through TextString with body1 style and centered alignment, so wrapping and
 * clipping follow that function's defaults.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme

@Composable
public fun HeaderText(modifier: Modifier = Modifier, headerText: String, text: String = "") {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier.align repeats the column's horizontal centering for this child, while textAlign
        // centers each wrapped line within the text's own width.
        TextString(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = headerText,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        // The secondary line is only shown when a non-empty text is given
        if (text != "") {
            TextString(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = text,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
            )
        }
    }
}
