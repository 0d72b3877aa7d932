/*
 * Keeps one lazily created state holder per card id and drives converter cards from it. A unit
 * pick goes through selectUnit, copyConverterEntity and updateConverter, which writes the new
 * entity into the card's state and then saves it through the repository in a coroutine. After
 * that, updateResult runs convert on the stored input. convert finds the converter whose type
 * matches the entity's converterType in the registry.
 */
package com.daldatia.feature.root.cards.converter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.currency.ConverterRegistry
import converter.ChooserType
import converter.ConverterCardUIState
import drawer.DrawerItem
import app.widget.model2.ConverterEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.widget.model.ConverterType
import source.UnitSource
import state.ConverterStateHolder
import units.ConverterUnit
import app.usecase.converter.UpdateConverter

class ConverterViewModel(
    private val repository: UpdateConverter,
    private val unitSource: UnitSource,
    private val conversionSource: DrawerItem,
    private val converters: ConverterRegistry
) : ViewModel() {
    /**
     * Only stateFlowFor reads or fills this map, so each id keeps one holder for the lifetime of
     * the view model.
     */
    private val states = HashMap<Long, ConverterStateHolder>()
    fun stateFlowFor(id: Long): MutableStateFlow<ConverterCardUIState>{
        return states.getOrPut(id) { ConverterStateHolder(id, viewModelScope, unitSource, conversionSource) }.state
    }
    fun convert(entity: ConverterEntity, amount: String, safeResult: Boolean): String {
        // Empty or non-numeric text returns "Error" before any converter is looked up.
        val input = amount.toDoubleOrNull() ?: return "Error"
        val type = entity.converterType
        return try {
            val converter = converters.converters.firstOrNull { it.type == type }
            // If no converter has a matching type, the value falls back to 0.0, and the same
            // failed lookup on the next line then returns an empty string.
            val value = converter?.convert(entity, input, safeResult) ?: 0.0
            converters.converters.firstOrNull { it.type == type }?.format(value) ?: ""
        } catch (_: Exception) {
            "Error"
        }
    }
    fun updateResult(id: Long){
        // Reads the current entity and input from state, and always asks for a safe result.
        val outputValue = convert(stateFlowFor(id).value.converterEntity, stateFlowFor(id).value.inputValue, true)
        stateFlowFor(id).update { it.copy(
            outputValue = outputValue
        ) }
    }
    fun selectUnit(cardId: Long, unit: ConverterUnit) {
        // The selected row decides which side of the entity the unit replaces.
        if(stateFlowFor(cardId).value.isInputRowSelected)
            copyConverterEntity(id = cardId, inputUnit = unit.nameShort)
        else
            copyConverterEntity(id = cardId, outputUnit = unit.nameShort)
        // Skipped for empty input, which convert would turn into "Error".
        if(stateFlowFor(cardId).value.inputValue != ""){
            updateResult(cardId)
        }
    }

    fun advanceStep(cardId: Long) {
        // Both chooser states and COLLAPSED move to ACTIVE, and only ACTIVE moves to COLLAPSED.
        when(stateFlowFor(cardId).value.cardState) {
            ChooserType.CONVERSION_CHOOSER ->
                stateFlowFor(cardId).update { it.copy(cardState = ChooserType.ACTIVE) }
            ChooserType.UNIT_CHOOSER ->
                stateFlowFor(cardId).update { it.copy(cardState = ChooserType.ACTIVE) }
            ChooserType.ACTIVE ->
                stateFlowFor(cardId).update { it.copy(cardState = ChooserType.COLLAPSED) }
            ChooserType.COLLAPSED ->
                stateFlowFor(cardId).update { it.copy(cardState = ChooserType.ACTIVE) }
        }
    }
    fun updateConverter(converterEntity: ConverterEntity) {
        // The state changes at once, while the repository write runs later in viewModelScope.
        stateFlowFor(converterEntity.id).update { it.copy(converterEntity = converterEntity) }
        viewModelScope.launch {
            repository.updateConverter(
                converterEntity.id,
                converterEntity.converterType,
                converterEntity.inputUnit,
                converterEntity.outputUnit
            )
        }
    }

    // Picking the unit that is already on the other side swaps input and output units.
    fun copyConverterEntity(
        id: Long,
        temperatureUnit: ConverterType = ConverterType.Undefined,
        inputUnit: String = "",
        outputUnit: String = ""
    ){
        // For input m and output km, picking m for the output gives input km and output m.
        // converterType changes only when a type and both units are all passed, so selectUnit's
        // calls always keep it.
        val converterEntity = stateFlowFor(id).value.converterEntity
        updateConverter(
            converterEntity = ConverterEntity(
                id = id,
                converterType = if((temperatureUnit == ConverterType.Undefined) || (inputUnit == "") || (outputUnit == "")) converterEntity.converterType else temperatureUnit,
                inputUnit = if (outputUnit == converterEntity.inputUnit) converterEntity.outputUnit else if(inputUnit != "") inputUnit else converterEntity.inputUnit,
                outputUnit = if (inputUnit == converterEntity.outputUnit) converterEntity.inputUnit else if(outputUnit != "") outputUnit else converterEntity.outputUnit
            )
        )
    }
}
