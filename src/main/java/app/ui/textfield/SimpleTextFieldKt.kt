/*
 * Renders a string through TextString. It fills in defaults for content color, Clip overflow,
 * unlimited maxLines and enabled, and it pins the style to body1.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Arguments are passed to TextString by position, in its own order, which is not this function's
 * parameter order. For example, the TextOverflow parameter named minLines goes first, and modifier
 * moves near the end.
 */
@Composable
fun DefaultTextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalContentColor.current,
    keyboardActions: TextDecoration? = null,
    cursorBrush: TextAlign? = null,
    minLines: TextOverflow = TextOverflow.Clip,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = EmptyTextStyleLambda.IGNORE
) {
    // The text style is fixed to MaterialTheme.typography.body1. Unlike BasicTextField, callers cannot override
    // it.
    TextString(
        minLines,
        maxLines,
        color,
        MaterialTheme.typography.body1,
        onTextLayout,
        cursorBrush,
        keyboardActions,
        modifier,
        text,
        enabled
    )
}
