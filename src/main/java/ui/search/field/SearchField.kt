/*
 * Draws a search bar that switches on isLoading between a centered spinner and a styled
 * single-line text field. The caller holds the text: it arrives as value and each edit leaves
 * through onValueChange. The callbacks default to the no-op objects in this package. The trailing
 * icon is picked from the current value on each recomposition. Clearing goes through the same
 * onValueChange, so it follows the normal edit path.
 */
package ui.search.field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.daldatia.R
import com.daldatia.design.system.utils.Dimensions
import androidx.compose.material.Text
import app.theme2.getLocalColors

/**
 * Single-line search input built on [CustomTextField]. While [isLoading] a progress indicator is
 * shown instead. The trailing icon calls [onClear] while the field is blank and clears the text
 * otherwise.
 */
@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    onValueChange: Function1<String, Unit>,
    placeholder: String,
    isLoading: Boolean,
    onKeyboardAction: Function1<KeyboardActionScope, Unit> = NoOpTextStateLambda,
    onClear: Function0<Unit> = NoOpNullaryAction,
    onFocusChanged: Function1<FocusState, Unit> = NoOpNoteLambda
) {
    // While loading, the text field is not composed at all, so focus reporting and keyboard
    // actions stop until isLoading turns false. The caller's modifier lands on the Box instead.
    if (isLoading) {
        // Show a simple loading indicator instead of the input while loading
        Box(
            modifier = modifier.fillMaxWidth()
        ) {
            // The spinner keeps the fixed Dimensions.progressSize inside a full-width Box, so the
            // bar's height follows the indicator, not Dimensions.fieldHeight.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(Dimensions.progressSize)
                    .align(Alignment.Center)
            )
        }
    } else {
        // The caller's modifier comes first, before the fixed height and the rounded clip. Every
        // IME action is routed to onKeyboardAction, though the keyboard shows a Search key. With
        // transparent indicators, only the background colour and clip outline the field.
        CustomTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .height(Dimensions.fieldHeight)
                .clip(RoundedCornerShape(Dimensions.cornerRadius))
                .onFocusChanged(onFocusChanged),
            textStyle = MaterialTheme.typography.body2,
            placeholder = {
                Text(
                    text = placeholder,
                    color = getLocalColors().cardColors.hint
                )
            },
            trailingIcon = {
                if (value.isBlank()) {
                    // A blank value, including whitespace only such as "  ", shows the search
                    // icon. Tapping it calls onClear, which does nothing by default.
                    Icon(
                        painter = painterResource(R.drawable.ic_search),
                        contentDescription = "Search",
                        modifier = Modifier
                            .padding(horizontal = Dimensions.iconPadding)
                            .size(Dimensions.iconSize)
                            .clickable(onClick = onClear),
                        tint = MaterialTheme.colors.onSurface
                    )
                } else {
                    // Clearing the field reports an empty value
                    val onClearAription: Function0<Unit> = remember(onValueChange) {
                        // remember keyed on onValueChange keeps one ClearSearchAction across
                        // recompositions. It builds a new one only when a different callback
                        // instance is passed in.
                        ClearSearchAction(onValueChange)
                    }
                    // Tapping sends "" through onValueChange. Once the caller passes that empty
                    // value back, the next recomposition shows the search icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_remove),
                        contentDescription = "Remove",
                        modifier = Modifier
                            .padding(horizontal = Dimensions.iconPadding)
                            .size(Dimensions.iconSize)
                            .clickable(onClick = onClearAription),
                        tint = MaterialTheme.colors.onSurface
                    )
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onDone = onKeyboardAction,
                onGo = onKeyboardAction,
                onNext = onKeyboardAction,
                onPrevious = onKeyboardAction,
                onSearch = onKeyboardAction,
                onSend = onKeyboardAction,
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = getLocalColors().cardColors.primary,
                disabledTextColor = Color.Transparent,
                backgroundColor = getLocalColors().cardColors.roundedInputBarBackground,
                cursorColor = MaterialTheme.colors.onSurface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp)
        )
    }
}
