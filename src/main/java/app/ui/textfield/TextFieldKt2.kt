package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.text.TextLayout
import theme.AppTheme
import theme.LocalTypography
import input.CursorDecorator
import input.KeyboardActionsSpec

/**
 * Same parameters as Text, but it defaults to hintColor and TextFieldLayoutCallback.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.localColors.current.hintColor(),
    layoutInput: KeyboardActionsSpec? = null,
    textStyle: CursorDecorator? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayout) -> Unit = TextFieldLayoutCallback
) {
    // Differs from Text only in using the subtitle2 item style.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        itemStyle = LocalTypography.current.subtitle2,
        onTextLayout = onTextLayout,
        textStyle = textStyle,
        layoutInput = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}
