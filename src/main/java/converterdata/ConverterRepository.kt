/*
 * Stores and reads converter cards through the widget DAO of FoundationDatabase; insert returns
 * the new row id, and the other methods look rows up by a Long id.
 */
package converterdata

import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import com.daldatia.data.local.FoundationDatabase

/** The converter cards' stored type and units. */
class ConverterRepository(private val db: FoundationDatabase) {
    suspend fun insertConverter(converter: ConverterEntity): Long = db.getWidgetDao().insertConverter(converter)

    suspend fun getConverter(id: Long): ConverterEntity = db.getWidgetDao().getConverterById(id)

    /**
     * These are three separate DAO writes, in this order: type, input unit, output unit.
     */
    suspend fun updateConverter(id: Long, type: ConverterType, inputUnit: String, outputUnit: String) {
        db.getWidgetDao().setConverterType(id, type)
        db.getWidgetDao().setInputUnit(id, inputUnit)
        db.getWidgetDao().setOutputUnit(id, outputUnit)
    }
}
