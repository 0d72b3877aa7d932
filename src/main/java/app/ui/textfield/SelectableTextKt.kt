/*
 * Draws a plain string in the theme's subtitle1 style by passing every argument unchanged to
 * TextString. If the caller leaves out color, it is read from getLocalColors when the function is
 * called and uses the card primary color. If the caller leaves out onTextLayout,
 * SelectableTextLayoutCallback is used, which ignores the layout result.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import app.theme2.getLocalColors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = getLocalColors().cardColors.primary,
    layoutInput: TextDecoration? = null,
    textStyle: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = SelectableTextLayoutCallback,
) {
    // The argument names are swapped on the way in: layoutInput becomes textDecoration and
    // textStyle becomes textAlign. With the defaults, maxLines of Int.MAX_VALUE sets no line
    // limit.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        style = MaterialTheme.typography.subtitle1,
        onTextLayout = onTextLayout,
        textAlign = textStyle,
        textDecoration = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}
