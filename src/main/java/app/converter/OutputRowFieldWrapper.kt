/*
 * Forwards all four arguments unchanged to InputRow, so it shows exactly what InputRow shows for
 * the same state.
 */
package app.converter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import converter.ConverterCardUIState

@Composable
fun OutputRowFieldWrapper(
    modifier: Modifier,
    uiState: ConverterCardUIState,
    onValueChange: (value: String) -> Unit,
    onClick: () -> Unit
) {
    InputRow(modifier, uiState, onValueChange, onClick)
}
