/*
 * Renders a String or AnnotatedString in the theme's h3 style by forwarding to lower-level text
 * composables. OutlinedTextField passes its parameters to TextString by name, so keyboardActions
 * becomes textDecoration, cursorBrush becomes textAlign, minLines becomes overflow and enabled
 * becomes softWrap. AnnotatedTextField instead forwards its arguments to BasicText by position.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * Same as TextField, except it passes MaterialTheme.typography.h3 last. AnnotatedTextField also hands that
 * value to BasicText.
 */
@Composable
fun OutlinedTextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalContentColor.current,
    keyboardActions: TextDecoration? = null,
    cursorBrush: TextAlign? = null,
    minLines: TextOverflow = TextOverflow.Clip,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = TextString(
    modifier = modifier, text = text, color = color, textDecoration = keyboardActions, textAlign = cursorBrush,
    overflow = minLines, softWrap = enabled, maxLines = maxLines, onTextLayout = onTextLayout, style = MaterialTheme.typography.h3
)


/**
 * Arguments reach BasicText by position, so their order must match its parameter list, with the h3
 * style placed third between text and color. Unlike OutlinedTextField, modifier, maxLines,
 * onTextLayout and inlineContent have no defaults, so every caller must supply them.
 */
@Composable
fun AnnotatedTextField(
    modifier: Modifier,
    text: AnnotatedString,
    color: Color = LocalContentColor.current,
    keyboardActions: TextDecoration? = null,
    cursorBrush: TextAlign? = null,
    minLines: TextOverflow = TextOverflow.Clip,
    enabled: Boolean = true,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    inlineContent: Map<String, InlineTextContent>,
) = BasicText(
    modifier,
    text,
    MaterialTheme.typography.h3,
    color,
    keyboardActions,
    cursorBrush,
    minLines,
    enabled ,
    maxLines,
    onTextLayout,
    inlineContent
)
