package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.input.AppTextField
import app.ui.textfield.AppText
import app.theme2.AppTheme

/** Text input with a phone keyboard. */
@Composable
fun PhoneTextInput(text: String, hint: String, onUpdate: (String) -> Unit) =
    TextInput(text, hint, KeyboardOptions(keyboardType = KeyboardType.Phone), onUpdate)

/** Rounded single-line text input with a hint placeholder. */
@Composable
fun TextInput(
    text: String,
    hint: String,
    keyboardOptions: KeyboardOptions,
    onUpdate: (String) -> Unit,
) {
    // Clipping before the background keeps the rectangular fill inside the rounded corners. A 32dp
    // radius exceeds half of the 44dp field height, so the ends come out fully round.
    Box(
        Modifier
            .clip(RoundedCornerShape(32.dp))
            .background(AppTheme.current.colors.inputBackground, RectangleShape)
    ) {
        // The transparent field background lets the box fill show through. Transparent indicators
        // remove the underline in every state.
        AppTextField(
            value = text,
            onValueChange = onUpdate,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 20.dp),
            placeholder = { AppText(text = hint, color = AppTheme.current.colors.hintText) },
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onBackground,
                backgroundColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.onBackground,
                errorCursorColor = Color.Transparent,
                // indicators
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}

/** Text input that capitalizes each word. */
@Composable
fun CapitalizedTextInput(text: String, hint: String, onUpdate: (String) -> Unit) =
    TextInput(
        text,
        hint,
        KeyboardOptions(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text),
        onUpdate,
    )
