package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import A0.A_2
import K.Q3_2
import K.v_2
import L0.h_2
import L0.i_2

/**
 * Same as TextField apart from the last TextString argument, Q3_2.b.current.e. Defaults are read
 * each time the function runs.
 */
@Composable
fun PlainTextField(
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
    minLines, enabled, maxLines, onTextLayout, Q3_2.b.current.e
)
