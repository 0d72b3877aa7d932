/*
 * Embeds an EmojiEditText in Compose as a centred, single-line, non-focusable, non-selectable
 * field. It forwards taps to onClick and text edits to onTextChange.
 */
package app.managetags

import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.vanniktech.emoji.EmojiEditText

@Composable
fun EmojiTextField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onTextChange: (String) -> Unit,
    text: String = "",
    configure: EmojiEditText.() -> Unit,
) {
    // Without an update block, the view is built only once in factory. Later changes to text,
    // onClick or onTextChange are not pushed into the existing view.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            EmojiEditText(context).apply {
                background = null
                isClickable = false
                isCursorVisible = false
                gravity = Gravity.CENTER
                // Empty text is replaced with a fixed placeholder string, so the view starts with
                // content unless configure replaces it.
                when (text.isEmpty()) {
                    true -> setText("\uD83D\uDE42")
                    false -> setText(text)
                }
                setTextIsSelectable(false)
                inputType = EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
                imeOptions = EditorInfo.IME_ACTION_NEXT
                maxLines = 1
                isFocusable = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // configure runs after the defaults, so it can override any of them. Both
                // listeners are attached after it.
                configure()
                setOnClickListener { onClick() }
                addTextChangedListener(AppComponentDaoImpl(onTextChange))
            }
        },
    )
}
