package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import A0.A_2
import A0.b_2
import H.j0_2
import K.Q3_2
import K.v_2
import L0.h_2
import L0.i_2

/**
 * Same as TextField, except it passes Q3_2.b.current.c last. AnnotatedTextField also hands that
 * value to BasicText.
 */
@Composable
fun OutlinedTextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = v_2.a_6.current.c(),
    keyboardActions: i_2? = null,
    cursorBrush: h_2? = null,
    minLines: Int = 1,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (A_2) -> Unit = {},
) = TextString(
    modifier, text, color, keyboardActions, cursorBrush,
    minLines, enabled, maxLines, onTextLayout, Q3_2.b.current.c
)


/**
 * Unlike the String wrappers, modifier, maxLines, onTextLayout and inlineContent have no defaults
 * here, so callers must supply them.
 */
@Composable
fun AnnotatedTextField(
    modifier: Modifier,
    text: b_2,
    color: Long = v_2.a_6.current.c(),
    keyboardActions: i_2? = null,
    cursorBrush: h_2? = null,
    minLines: Int = 1,
    enabled: Boolean = true,
    maxLines: Int,
    onTextLayout: (A_2) -> Unit,
    inlineContent: Map<String, j0_2>,
) = BasicText(
    modifier,
    text,
    Q3_2.b.current.c,
    color,
    keyboardActions,
    cursorBrush,
    minLines,
    enabled ,
    maxLines,
    onTextLayout,
    inlineContent
)
