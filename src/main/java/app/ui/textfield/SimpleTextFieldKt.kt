package app.ui.textfield

import A0.A_2
import K.Q3_2
import K.v_2
import L0.h_2
import L0.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DefaultTextField(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = v_2.a_6.current.c(),
    keyboardActions: i_2? = null,
    cursorBrush: h_2? = null,
    minLines: Int = 1,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (A_2) -> Unit = EmptyTextStyleLambda.IGNORE
) {
    // The text style is fixed to Q3_2.b.current.i. Unlike BasicTextField, callers cannot override
    // it.
    TextString(
        minLines,
        maxLines,
        color,
        Q3_2.b.current.i,
        onTextLayout,
        cursorBrush,
        keyboardActions,
        modifier,
        text,
        enabled
    )
}
