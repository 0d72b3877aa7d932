/*
 * Writes a converter's type and input and output units through the repository, logging any
 * exception instead of rethrowing, so callers get no failure signal.
 */
package app.usecase.converter

import app.widget.model.ConverterType
import converterdata.ConverterRepository
import logging.Logger2

class UpdateConverter(
    private val converterRepository: ConverterRepository
) {

    suspend operator fun invoke(
        id: Long,
        type: ConverterType,
        inputUnit: String,
        outputUnit: String
    ) {
        try {
            converterRepository.updateConverter(id, type, inputUnit, outputUnit)
        } catch (ex: java.lang.Exception) {
            Logger2.error(ex)
        }
    }
}
