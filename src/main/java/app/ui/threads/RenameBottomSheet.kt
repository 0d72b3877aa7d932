/*
 * Builds the rename sheet. RenameConversationSheet lays out a header, the editable field and a
 * two-button row, and keeps the typed text in a state it owns, handing it to onConfirm only when
 * the continue action fires. RenameTextField does not hold the text: it shows input and reports
 * each edit through onValueChange. It owns a FocusRequester, which it uses on first composition to
 * focus itself and raise the keyboard.
 */
package app.ui.threads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme2.getLocalColors
import app.ui.buttons.Content
import app.ui.input.AppTextField
import app.ui.textfield.HeaderText
import inset.container.LocalInsetsPipeline

/**
 * Bottom sheet content for renaming a conversation: a header, a text field
 * prefilled with the current name and a cancel / continue button row.
 */
@Composable
internal fun RenameConversationSheet(
    name: String,
    title: String,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit
) {
    val insetEntry = LocalInsetsPipeline.current
    // Converts the insets from LocalInsetsPipeline into padding values; only their bottom part is
    // used, as padding under the button row.
    val insets = insetEntry.insets.asPaddingValues()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(bottom = insets.calculateBottomPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val headerText = stringResource(R.string.business_model_recommendation)
        HeaderText(text = headerText)
        Spacer(Modifier.height(36.dp))
        // remember keeps the first name passed in, so if the caller later passes a different name,
        // the field keeps the user's text and is not reset.
        val textState = remember { mutableStateOf(name) }
        val hint = "Rename Conversation"
        RenameTextField(input = textState.value, hint = hint) { textState.value = it }
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // Content is called positionally: the cancel label goes with onCancel, and the
            // continue label goes with a lambda that reads textState.value at click time.
            // onConfirm therefore gets the latest edit, for example "Trip" if the user changed
            // "Travel" to "Trip".
            Content(
                null,
                null,
                false,
                null,
                null,
                false,
                null,
                stringResource(R.string.cancel),
                false,
                onCancel,
                stringResource(R.string.continue_),
                false,
                { onConfirm(textState.value) }
            )
        }
    }
}

@Composable
internal fun RenameTextField(input: String, hint: String, onValueChange: (String) -> Unit) {
    val requester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on the remembered requester, so this runs once when the field enters composition,
    // after the focusRequester modifier below is attached. If there is no keyboard controller,
    // focus is still requested but show is skipped.
    LaunchedEffect(requester) {
        requester.requestFocus()
        keyboardController?.show()
    }

    // Rounded capsule filled with the theme's input background
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(32.dp))
            .background(getLocalColors().b.r, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // The field fills the capsule's width at 44 dp with a 20 dp start inset, and singleLine
        // keeps it to one line. The transparent background and indicator colors let the Box's
        // rounded fill show through with no underline.
        AppTextField(
            value = input,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 20.dp)
                .focusRequester(requester),
            placeholder = { Text(hint) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.onSurface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}
