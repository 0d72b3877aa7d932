/*
 * Builds the Compose UI for a converter card: a tappable header bar sits above an input row and an
 * output row. ConverterContent stacks ConverterHeader over ConverterRows and gives header taps
 * only to the header. Each row pairs an editable field, seeded from ConverterCardUIState, with a
 * unit chip on its right. Field edits travel up through onInputChange or onOutputChange. Chip taps
 * reach onSelectConverterRow with true for the input row and false for the output row.
 */
package app.converter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import converter.ConverterCardUIState
import app.theme2.appTheme

@Composable
fun ConverterContent(
    modifier: Modifier,
    uiState: ConverterCardUIState,
    converterName: String,
    onHeaderTap: () -> Unit,
    onInputChange: (String) -> Unit,
    onOutputChange: (String) -> Unit,
    onSelectConverterRow: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        ConverterHeader(converterName = converterName, onHeaderTap = onHeaderTap)
        ConverterRows(
            uiState = uiState,
            // Taps on the rows area do nothing here
            onHeaderTap = {},
            onInputChange = onInputChange,
            onOutputChange = onOutputChange,
            onSelectConverterRow = onSelectConverterRow
        )
    }
}

/**
 * Wraps both rows in one full-width clickable Box. It turns the two chip callbacks into a single
 * onSelectConverterRow call whose Boolean tells the caller which row was picked.
 */
@Composable
fun ConverterRows(
    uiState: ConverterCardUIState,
    onHeaderTap: () -> Unit,
    onInputChange: (String) -> Unit,
    onOutputChange: (String) -> Unit,
    onSelectConverterRow: (Boolean) -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHeaderTap() }
    ) {
        Column(
            modifier = Modifier
        ) {
            // Leaves a 4dp gap between the header above and the input row.
            Spacer(modifier = Modifier.height(4.dp))
            InputRow(
                uiState = uiState,
                onInputChange = onInputChange,
                onSelectInputRow = {
                    onSelectConverterRow(true)
                })
            OutputRow(
                uiState = uiState,
                onOutPutChange = onOutputChange,
                onSelectOutputRow = {
                    onSelectConverterRow( false)
                }
            )
        }
    }
}

/**
 * Draws a 49dp-high rounded bar with the converter name on the left and an expand icon on the
 * right. A tap anywhere on the bar calls onHeaderTap.
 */
@Composable
fun ConverterHeader(
    modifier: Modifier = Modifier,
    converterName: String,
    onHeaderTap: () -> Unit
) {
    // Modifier order matters here. The top padding comes first, so the 8dp sits outside the
    // coloured area. The clip comes before background and clickable, so both the fill and the
    // touch area follow the 16dp rounded shape.
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .height(49.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(appTheme().colors.headerBackground)
            .clickable { onHeaderTap() }
    ) {
        // SpaceBetween pins the name box to the start and the icon box to the end, however long
        // the name is.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = converterName,
                    color = MaterialTheme.colors.onBackground
                )
            }

            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The icon is only 8dp, but the whole header stays tappable because the clickable
                // is on the outer Box. The content description labels it for accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.ic_expand),
                    contentDescription = "Converter expand / collapse",
                    modifier = Modifier.size(8.dp),
                    tint = MaterialTheme.colors.onBackground
                )
            }
        }
    }
}

/**
 * Shows the input field and the input unit chip. A tap on the chip calls onSelectInputRow.
 */
@Composable
fun InputRow(
    modifier: Modifier = Modifier,
    uiState: ConverterCardUIState,
    onInputChange: (String) -> Unit,
    onSelectInputRow: () -> Unit
) {
    // The remember call has no key, so textState takes uiState.inputValue only on first
    // composition. Later changes to uiState.inputValue do not replace it while this row stays
    // composed.
    var textState by remember { mutableStateOf(TextFieldValue(uiState.inputValue)) }
    // This scope is tied to the row's place in composition and is passed down to InputRowField.
    val scope = rememberCoroutineScope()
    // Selection handles use the primary colour, and the highlight uses the row background colour.
    // The CompositionLocalProvider below applies these colours only to the field.
    val selectionColors = TextSelectionColors(
        handleColor = MaterialTheme.colors.primary,
        backgroundColor = appTheme().colors.rowBackground
    )
    // A fixed 65dp height keeps the input and output rows the same size. CenterEnd pushes the
    // field and chip toward the right edge.
    Box(
        modifier = modifier
            .height(65.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        Row(
            modifier = Modifier.padding(end = 12.dp)
        ) {
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                InputRowField(
                    textState = textState,
                    uiState = uiState,
                    onValueChange = onInputChange,
                    scope = scope
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // A 72 by 41dp chip, clipped before it is filled so its background and tap area share
            // the 10dp rounded corners.
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .height(41.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(appTheme().colors.rowBackground)
                    .clickable { onSelectInputRow() },
                contentAlignment = Alignment.Center
            )
            {
                // The input chip shows converterEntity.name, while the output chip shows
                // converterEntity.outputName.
                Text(
                    text = uiState.converterEntity.name,
                    color = MaterialTheme.colors.onBackground
                )
            }
        }
    }
}

/**
 * Mirrors InputRow for the output side. It seeds its field from uiState.outputValue, labels its
 * chip with outputName, and sends edits through onOutPutChange.
 */
@Composable
fun OutputRow(
    modifier: Modifier = Modifier,
    uiState: ConverterCardUIState,
    onOutPutChange: (String) -> Unit,
    onSelectOutputRow: () -> Unit
) {
    Box(
        modifier = modifier
            .height(65.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // As in InputRow, this unkeyed remember reads uiState.outputValue only once. Here it sits
        // inside the Box content lambda rather than at the top of the function.
        var textState by remember { mutableStateOf(TextFieldValue(uiState.outputValue)) }
        val scope = rememberCoroutineScope()
        val selectionColors = TextSelectionColors(
            handleColor = MaterialTheme.colors.primary,
            backgroundColor = appTheme().colors.rowBackground
        )
        Row(
            modifier = Modifier.padding(end = 12.dp)
        ) {
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                OutputRowField(
                    textState = textState,
                    uiState = uiState,
                    onValueChange = onOutPutChange,
                    scope = scope
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Same chip layout as the input row. Tapping it calls onSelectOutputRow, which
            // ConverterRows turns into onSelectConverterRow(false).
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .height(41.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(appTheme().colors.rowBackground)
                    .clickable { onSelectOutputRow() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = uiState.converterEntity.outputName,
                    color = MaterialTheme.colors.onBackground
                )
            }
        }
    }

}
