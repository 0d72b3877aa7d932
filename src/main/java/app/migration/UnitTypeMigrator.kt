/*
 * Turns a stored migration value into a converter widget entity and returns null for any value it
 * cannot migrate. Only values whose type is in unitTypes start converter creation through the data
 * source. The first result of that job decides whether an entity is built.
 */
package app.migration

import app.usecase.converter.ConverterDeps
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import async.AsyncJob
import async.filter.SuccessOrFailureFlow
import com.evbetro.root.migrations.model.SelbeDorValue
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first

class UnitTypeMigrator(
    moshi: Moshi,
    private val dataSource: ConverterDeps
) {

    suspend fun convertValue(value: SelbeDorValue, position: Int): WidgetEntity? {
        val isUnit = value.type in unitTypes
        if (isUnit) {
            // Waits only for the first emission of the wrapped creation job. A Success carries the
            // new converter id, and any other outcome yields null.
            val id = SuccessOrFailureFlow(dataSource.createConverterWithType(value.type))
                .first()

            return when (id) {
                is AsyncJob.Success -> {
                    // The id is read as a Number and narrowed to Long, so an Int result works as
                    // well as a Long one.
                    WidgetEntity(
                        WidgetType.CONVERTER,
                        (id.value as Number).toLong(),
                        null,
                        position,
                        0,
                        500
                    )
                }
                else -> null
            }
        } else {
            return null
        }
    }

    companion object {
        // Converter types that can be migrated into a converter widget
        val unitTypes = listOf(
            "area",
            "currency",
            "length",
            "mass",
            "pressure",
            "speed",
            "temperature",
            "time",
            "volume"
        )
    }
}
