/*
 * Implements ContainerOwner by passing calls straight to the database's weatherDao. It observes
 * every CalculatorEntity as a Flow and upserts single entities, adding no mapping or caching.
 */
package app.data.repository

import app.widget.model2.CalculatorEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.Flow

class FoundationRepository(
        private val db: FoundationDatabase
) : ContainerOwner {
    override fun observeAll(): Flow<List<CalculatorEntity>> = db.weatherDao.observeAll()

    override suspend fun upsert(entity: CalculatorEntity) {
        db.weatherDao.upsert(entity)
    }
}
