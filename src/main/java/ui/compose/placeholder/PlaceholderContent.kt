/*
 * Shows a 64dp circular progress spinner centred in a box sized by the caller's modifier, drawn in
 * the theme's primary card colour.
 */
package ui.compose.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.getLocalColors

@Composable
fun PlaceholderContent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The indicator keeps a fixed size; only the surrounding box follows the caller's
        // modifier.
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = getLocalColors().cardColors.primary,
        )
    }
}
