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
 * The onTextLayout parameter type refers to the imported TextLayout class, not this function. It
 * defaults to hintColor.
 */
@Composable
fun TextLayout(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.localColors.current.hintColor(),
    layoutInput: KeyboardActionsSpec? = null,
    textStyle: CursorDecorator ? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayout) -> Unit = TextLayoutCallback
) {
    // The item style is fixed to body2. All other arguments pass through.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        itemStyle = LocalTypography.current.body2,
        onTextLayout = onTextLayout,
        textStyle = textStyle,
        layoutInput = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}
