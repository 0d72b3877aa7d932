/*
 * Holds two body1 text wrappers. Text takes a plain String and passes it to TextString, with the
 * card primary color and DefaultLayoutCallback as defaults. TextWithInlineContent takes an
 * AnnotatedString and a map of inline content and passes them to BasicText instead. It has no
 * defaults for color, maxLines or onTextLayout, so every caller must supply all three.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.foundation.text.InlineTextContent
import app.theme2.getLocalColors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = getLocalColors().cardColors.primary,
    layoutInput: TextDecoration? = null,
    textStyle: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = DefaultLayoutCallback,
) {
    // Every argument passes through unchanged, except that layoutInput goes to textDecoration and
    // textStyle to textAlign. maxLines of Int.MAX_VALUE means no line limit.
    TextString(
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        style = MaterialTheme.typography.body1,
        onTextLayout = onTextLayout,
        textAlign = textStyle,
        textDecoration = layoutInput,
        modifier = modifier,
        text = text,
        softWrap = softWrap
    )
}


/**
 * inlineContent defaults to a new empty mutable map on each call, so with the default no inline
 * content is supplied.
 */
@Composable
fun TextWithInlineContent(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    layoutInput: TextDecoration? = null,
    textStyle: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines : Int,
    onTextLayout : (TextLayoutResult) -> Unit,
    inlineContent: Map<String, InlineTextContent> = mutableMapOf()
)  {
    // modifier is passed by position, so it binds to BasicText's first parameter; all the other
    // arguments are named. This means reordering BasicText's parameters would only affect the
    // modifier.
    BasicText(
        modifier,
        text = text,
        style = MaterialTheme.typography.body1,
        color = color,
        textDecoration = layoutInput,
        textAlign = textStyle,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        inlineContent = inlineContent
    )
}
