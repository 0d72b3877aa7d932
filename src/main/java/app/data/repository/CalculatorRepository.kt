/*
 * Passes calculator reads and writes through the database's weather DAO.
 */
package app.data.repository

import app.widget.model2.CalculatorEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.Flow

/** The calculator card's stored expressions (one row). */
class CalculatorRepository(private val db: FoundationDatabase) {
    /**
     * The cast is unchecked, so an element of another type fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCalculatorFlow(): Flow<CalculatorEntity?> = db.getWeatherDao().observeCalculator() as Flow<CalculatorEntity?>

    suspend fun saveCalculation(entity: CalculatorEntity) {
        db.getWeatherDao().insertCalculator(entity)
    }
}
