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
 * Same defaults as Text, including textColor and uncapped maxLines, but it has its own layout
 * callback.
 */
@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.localColors.current.textColor(),
    layoutInput: KeyboardActionsSpec? = null,
    textStyle: CursorDecorator ? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayout) -> Unit = SelectableTextLayoutCallback,
) {
    // The item style is fixed to subtitle1. All other arguments pass through.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        itemStyle = LocalTypography.current.subtitle1,
        onTextLayout = onTextLayout,
        textStyle = textStyle,
        layoutInput = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}
