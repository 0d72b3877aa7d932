/*
 * Draws a string in the theme's subtitle2 style, with the card hint color unless color is given,
 * by passing each argument unchanged to TextString. Like the other wrappers in this package, it
 * uses a singleton empty callback, TextFieldLayoutCallback, when onTextLayout is left out, so the
 * default is the same object on every call.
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
fun TextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = getLocalColors().cardColors.hint,
    layoutInput: TextDecoration? = null,
    textStyle: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = TextFieldLayoutCallback
) {
    // layoutInput is passed as textDecoration and textStyle as textAlign. The typography is read
    // from MaterialTheme at composition time, so it follows the theme that encloses the call.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        style = MaterialTheme.typography.subtitle2,
        onTextLayout = onTextLayout,
        textAlign = textStyle,
        textDecoration = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}
