/*
 * Renders a converter card that steps through choosing a converter type, choosing units and
 * entering values. Each card reads its own state from the view model's StateFlow, keyed by
 * cardKey. A click on the card calls advanceStep. The chooser callbacks send changes back through
 * selectUnit, updateConverter, convert, updateResult and selectInputRow. When the card is
 * highlighted, a fixed sample preview replaces the interactive content. Focus changes in the
 * active view set a local expanded flag, and onToggle reports that flag to the caller.
 */
package app.converter

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.card.showCard
import app.compat.ConverterTypeItem
import app.ui.unit.UnitScreen
import app.widget.icon.IconSource
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ChooserType
import converter.ConverterCardUIState
import units.ConverterUnit
import units.SpeedUnit

/**
 * The caller supplies onToggle as a suspend function. It runs inside a LaunchedEffect, so it may
 * suspend without blocking composition.
 */
@Composable
fun ConverterCard(
    modifier: Modifier = Modifier,
    cardKey: Long,
    isSelected: Boolean,
    isHighlighted: Boolean,
    isEnabled: Boolean,
    onToggle: suspend (Boolean) -> Unit,
    viewModel: ConverterViewModel = viewModel(),
) {

    // uiState drives what is drawn. Several callbacks below read stateFlowFor(cardKey).value
    // instead, so they see the state current when they run, not the snapshot captured at
    // composition.
    val uiState by viewModel.stateFlowFor(cardKey).collectAsState()

    val converterTypes = ConverterType.values()

    // firstOrNull gives null when no converter matches the entity's type. In that case
    // converterUnits is empty and the title falls back to R.string.length.
    val converter =
        viewModel
            .converters.converters
            .firstOrNull { it.type == viewModel.stateFlowFor(cardKey).value.converterEntity.converterType }

    val converterUnits = converter?.units() ?: emptyList()

    val title = stringResource(converter?.name ?: R.string.length)

    // The expanded flag survives recomposition, but only while the card stays in composition. It
    // is not kept in the view model.
    var isExpanded by remember { mutableStateOf(false) }

    // The effect restarts whenever isExpanded changes, including the first composition, so
    // onToggle(false) runs once on entry. If the flag flips again before onToggle returns, the
    // running call is cancelled and a new one starts.
    LaunchedEffect(isExpanded) {
        onToggle(isExpanded)
    }
    // Icon rotation follows the current card state.
    val targetRotation by animateFloatAsState(
        targetValue = when (uiState.cardState) {
            ChooserType.UNIT_CHOOSER, ChooserType.CONVERSION_CHOOSER -> 0f
            ChooserType.ACTIVE -> -90f
            ChooserType.COLLAPSED -> -180f
        },
        animationSpec = tween(300, easing = LinearOutSlowInEasing),
    )

    // A tap on the card moves to the next step through advanceStep. The view model then emits a
    // new cardState, and both the rotation and the animated content follow it.
    showCard(
        modifier = modifier,
        description = stringResource(R.string.converter),
        painter = IconSource.ResourceIcon(R.drawable.draw_units),
        rotation = targetRotation,
        backgroundImage = R.drawable.auth_background,
        isHighlighted = isHighlighted,
        isSelected = isSelected,
        isEnabled = isEnabled,
        onSelected = { viewModel.advanceStep(cardKey) },
        content = {
            if (isHighlighted) ConverterCardPreview() else {
                // The content cross-fades between steps. COLLAPSED reaches the empty else branch
                // and draws nothing inside the card.
                AnimatedContent(
                    targetState = uiState.cardState,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { state ->
                    when (state) {
                        ChooserType.UNIT_CHOOSER -> {
                            // Currency uses UnitScreen; every other type uses UnitChooser. Both
                            // pass the picked unit to selectUnit, and isInputRow tells them which
                            // row is being edited.
                            if (uiState.converterEntity.converterType != ConverterType.Currency)
                                UnitChooser(
                                    null,
                                    currentChooserState = uiState,
                                    units = converterUnits,
                                    isInputRow = viewModel.stateFlowFor(cardKey).value.isInputRowSelected,
                                ) { unit ->
                                    viewModel.selectUnit(cardKey, unit)
                                }
                            else UnitScreen(
                                currentChooserState = uiState,
                                units = converterUnits,
                                isInputRow = viewModel.stateFlowFor(cardKey).value.isInputRowSelected,
                            ) { unit ->
                                viewModel.selectUnit(cardKey, unit)
                            }
                        }

                        // Focus on the conversion content sets isExpanded to match
                        // focusState.isFocused. Edits pass the current entity, the new text and
                        // true to convert. Swap calls updateResult, and inverse calls
                        // selectInputRow with the chosen row.
                        ChooserType.ACTIVE -> ConverterContent(
                            modifier = Modifier.onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    isExpanded = true
                                } else {
                                    isExpanded = false
                                }
                            },
                            currentUIState = uiState,
                            title = title,
                            onUnitClicked = { viewModel.advanceStep(cardKey) },
                            onUnitChanged = { value ->
                                viewModel.convert(viewModel.stateFlowFor(cardKey).value.converterEntity, value, true)
                            },
                            onSwapClicked = { viewModel.updateResult(cardKey) },
                            onInverseClicked = { isInputRow ->
                                viewModel.selectInputRow(cardKey, isInputRow)
                            },
                        )

                        ChooserType.CONVERSION_CHOOSER -> {
                            Column(modifier = Modifier.padding(top = 8.dp)) {
                                // The filter drops every type whose conversionType equals
                                // Undefined's, so those types never appear as choices.
                                converterTypes
                                    .filter { it.conversionType != ConverterType.Undefined.conversionType }
                                    .forEach {
                                        // An item shows as selected when it equals the entity's
                                        // current type. A click sends a copy of the entity in
                                        // which only converterType changes, so the id and unit
                                        // fields carry over.
                                        ConverterTypeItem(
                                            label = null,
                                            converterType = it,
                                            isSelected = viewModel.stateFlowFor(cardKey).value.converterEntity.converterType == it,
                                            onClick = {
                                                viewModel.updateConverter(
                                                    viewModel.stateFlowFor(cardKey).value.converterEntity.copy(converterType = it),
                                                )
                                            },
                                        )
                                    }
                            }
                        }

                        else -> {}
                    }
                }
            }
        },
    )
}

/**
 * Shows the conversion view and a unit chooser with fixed speed data: 88 in miles per hour against
 * 141.62 in kilometres per hour. The chooser's unit list is empty, and every callback does
 * nothing.
 */
@Composable
fun ConverterCardPreview() {
    ConverterContent(
        modifier = Modifier.padding(top = 8.dp),
        currentUIState = ConverterCardUIState(
            converterEntity = ConverterEntity(
                id = 1,
                converterType = ConverterType.Speed,
                inputUnit = SpeedUnit.MILES_HOUR.nameShort,
                outputUnit = SpeedUnit.KM_HOUR.nameShort,
            ),
            inputValue = "88",
            outputValue = "141.62",
        ),
        title = stringResource(R.string.speed),
        onUnitClicked = NoOpAction,
        onUnitChanged = PreviewNameHandler,
        onSwapClicked = PreviewValueHandler,
        onInverseClicked = PreviewToggleHandler,
    )

    UnitChooser(
        null,
        currentChooserState = ConverterCardUIState(
            converterEntity = ConverterEntity(
                id = 1,
                converterType = ConverterType.Speed,
                inputUnit = SpeedUnit.MILES_HOUR.nameShort,
                outputUnit = SpeedUnit.KM_HOUR.nameShort,
            ),
            inputValue = "88",
            outputValue = "141.62",
        ),
        units = emptyList(),
        isInputRow = true,
        onItemClick = PreviewItemHandler,
    )
}

/**
 * The preview callbacks are singleton objects that implement function types. The same instance is
 * passed on each recomposition, and invoking it returns Unit.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * This takes the edited text for onUnitChanged and ignores it.
 */
private object PreviewNameHandler : (String) -> Unit {
    override fun invoke(_value: String) = Unit
}

private object PreviewValueHandler : (String) -> Unit {
    override fun invoke(_value: String) = Unit
}

private object PreviewToggleHandler : (Boolean) -> Unit {
    override fun invoke(_enabled: Boolean) = Unit
}

/**
 * This takes the picked unit for onItemClick and ignores it.
 */
private object PreviewItemHandler : (ConverterUnit) -> Unit {
    override fun invoke(_unit: ConverterUnit) = Unit
}
