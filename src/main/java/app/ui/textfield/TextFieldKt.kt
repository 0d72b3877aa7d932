package app.ui.textfield

import A0.A_2
import A0.D_2
import K.Q3_2
import K.v_2
import L0.h_2
import L0.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Defaults read composition locals, so they resolve at each call site. Parameters are reordered to
 * match TextString's positional order.
 */
@Composable
fun BasicTextField(
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    color: Long = v_2.a_6.current.c(),
    textStyle: D_2 = Q3_2.b.current.j,
    onTextLayout: (A_2) -> Unit = EmptyResultLambda.IGNORE,
    cursorBrush: h_2? = null,
    keyboardActions: i_2? = null,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true
) {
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
