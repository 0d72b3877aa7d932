package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.text.AnnotatedString
import app.text.TextLayout
import gesture.longpress.InlineTextContent
import theme.AppTheme
import theme.LocalTypography
import input.CursorDecorator
import input.KeyboardActionsSpec

/**
 * Body1 text whose default color is the theme's textColor. maxLines defaults to Int.MAX_VALUE, so
 * the line count is uncapped unless a caller sets it.
 */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.localColors.current.textColor(),
    layoutInput: KeyboardActionsSpec? = null,
    textStyle: CursorDecorator ? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayout) -> Unit = DefaultLayoutCallback,
) {
    // Only itemStyle is fixed here. Every other argument is passed on unchanged.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        itemStyle = LocalTypography.current.body1,
        onTextLayout = onTextLayout,
        textStyle = textStyle,
        layoutInput = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}


/**
 * Unlike Text, color, maxLines and onTextLayout have no defaults. The inlineContent default is
 * evaluated per call, so each call gets a new empty map.
 */
@Composable
fun TextWithInlineContent(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    layoutInput: KeyboardActionsSpec? = null,
    textStyle: CursorDecorator? = null,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines : Int,
    onTextLayout : (TextLayout) -> Unit,
    inlineContent: Map<String, InlineTextContent> = mutableMapOf()
)  {
    // modifier goes first by position. The style is fixed to body1.
    BasicText(
        modifier,
        text = text,
        style = LocalTypography.current.body1,
        color = color,
        layoutInput = layoutInput,
        textStyle = textStyle,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        inlineContent = inlineContent
    )
}
