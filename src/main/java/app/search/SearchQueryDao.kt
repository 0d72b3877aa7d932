package app.search

import kotlinx.coroutines.flow.Flow

/**
 * Stored search queries, newest last in rowId order.
 */
interface SearchQueryDao {
    suspend fun insert(entity: SearchQueryEntity)

    suspend fun deleteQuery(query: String)

    /**
     * Keeps the ten newest rows.
     */
    suspend fun removeOldQueries()

    fun observeAll(): Flow<List<SearchQueryEntity>>
}
