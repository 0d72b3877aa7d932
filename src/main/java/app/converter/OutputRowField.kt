/*
 * Renders the other converter field. It mirrors InputRowField but shows uiState.inputValue, reacts
 * to focus through FocusGainedHandler and forwards edits through MultiCallback.
 */
package app.converter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.LocalTypography
import app.widget.compose.MultiCallback
import converter.ConverterCardUIState
import gesture.longpress.AppTextField
import kotlinx.coroutines.CoroutineScope

@Composable
fun OutputRowField(
    textState: MutableState<TextFieldValue>,
    uiState: ConverterCardUIState,
    onValueChange: (String) -> Unit,
    scope: CoroutineScope
) {
    // Text comes from uiState.inputValue while selection and composition stay those of textState,
    // so a cursor or selection set on textState is kept across state updates.
    val state = textState.value.copy(text = uiState.inputValue)
    val kb = KeyboardOptions(keyboardType = KeyboardType.Number)
    val typography = LocalTypography.current
    val textStyle = typography.h3
    val colors = AppTheme.current
    val textStyleWithColor = textStyle.copy(color = colors.primary, textAlign = TextAlign.End)
    val modifier = Modifier
        .fillMaxWidth(1f)
        .onFocusEvent(FocusGainedHandler(scope, textState))
    // remember keys on both arguments, so a new callback is made only when textState or
    // onValueChange changes.
    val valueCallback = remember(textState, onValueChange) {
        MultiCallback(2, textState, onValueChange)
    }
    AppTextField(
        state,
        valueCallback,
        modifier,
        false,
        false,
        textStyleWithColor,
        kb,
        null,
        true,
        1,
        0,
        null,
        null,
        null,
        SolidColor(colors.primary),
        null
    )
}
