/*
 * Forwards to TextString just as DefaultTextField does, but the caller chooses the text style,
 * which defaults to body2. The parameters are already declared in TextString's positional order.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The MaterialTheme and LocalContentColor defaults are read in the caller's composition. They
 * therefore follow the nearest enclosing theme and content color provider.
 */
@Composable
fun BasicTextField(
    minLines: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = LocalContentColor.current,
    textStyle: TextStyle = MaterialTheme.typography.body2,
    onTextLayout: (TextLayoutResult) -> Unit = EmptyResultLambda.IGNORE,
    cursorBrush: TextAlign? = null,
    keyboardActions: TextDecoration? = null,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true
) {
    // Each argument maps one-to-one by position.
    TextString(
        minLines,
        maxLines,
        color,
        textStyle,
        onTextLayout,
        cursorBrush,
        keyboardActions,
        modifier,
        text,
        enabled
    )
}
