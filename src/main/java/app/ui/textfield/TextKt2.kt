/*
 * Wraps the Material 3 Text composable in two entry points: one takes an AnnotatedString and the
 * other takes a plain String. Each passes its parameters through unchanged. Neither style nor
 * textAlign has a default, so every caller must supply them, although textAlign may be null.
 */
package app.ui.textfield

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * Unlike TextString, color has no default and must always be passed. inlineContent is forwarded so
 * that placeholders in the annotated text can be filled by composables.
 */
@Composable
public fun BasicText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
    color: Color,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign?,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = style,
    )
}

/**
 * color defaults to LocalContentColor.current, read where this is composed, so the text follows
 * the surrounding content color unless one is given.
 */
@Composable
public fun TextString(
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = LocalContentColor.current,
    style: TextStyle,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textAlign: TextAlign?,
    textDecoration: TextDecoration? = null,
    modifier: Modifier = Modifier,
    text: String,
    softWrap: Boolean = true,
) {
    // With the defaults Int.MAX_VALUE and Clip, lines are not limited by count, and text is cut
    // off only when its container bounds it.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}
