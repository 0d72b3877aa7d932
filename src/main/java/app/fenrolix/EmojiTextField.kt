/*
 * Shows an EmojiEditText inside Compose as a centered, single-line, non-focusable field that
 * passes clicks and text edits to the caller's callbacks. The view factory is remembered with the
 * text and all three callbacks as keys, so a new factory is made only when one of them changes.
 */
package app.fenrolix

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.vanniktech.emoji.EmojiEditText

@Composable
fun EmojiTextField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onTextChanged: (text: String) -> Unit,
    text: String = "",
    onConfigure: EmojiEditText.() -> Unit
) {
    val factory = remember(onClick, text, onConfigure, onTextChanged) {
        { context: Context ->
            EmojiEditText(context).apply {
                background = null
                isClickable = false
                isCursorVisible = false
                gravity = Gravity.CENTER
                // Empty text falls back to a fixed placeholder character.
                if (text.isEmpty()) {
                    setText("\ud83d\ude42")
                } else {
                    setText(text)
                }
                setTextIsSelectable(false)
                inputType = 147456
                imeOptions = EditorInfo.IME_ACTION_NEXT
                maxLines = 1
                isFocusable = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // Runs after the defaults so it can override them, and before the listeners are
                // added, so its changes are not reported.
                onConfigure(this)
                setOnClickListener { onClick() }
                addTextChangedListener(
                    TextWatcherAdapter { newText ->
                        onTextChanged(newText)
                    }
                )
            }
        }
    }

    AndroidView(factory = factory, modifier = modifier)
}
