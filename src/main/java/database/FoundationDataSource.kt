/*
 * Implements the note repository by forwarding each of its four calls to the database's
 * articleDao, so reads arrive as a Flow and writes run as suspend calls.
 */
package database

import app.widget.model2.NoteEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Database-backed implementation of [NoteRepository].
 * Delegates all operations to a DAO of the [FoundationDatabase].
 */
class FoundationDataSource(
    private val database: FoundationDatabase
) : NoteRepository {
    override fun observeAll(): Flow<List<NoteEntity>> = database.articleDao.observeAll()
    override suspend fun upsert(note: NoteEntity) { database.articleDao.upsert(note) }
    /**
     * Unlike upsert, this hands back the row id that the DAO's insert produces.
     */
    override suspend fun insertAndGetId(note: NoteEntity): Long = database.articleDao.insertAndGetId(note)
    override suspend fun delete(note: NoteEntity) { database.articleDao.delete(note) }
}
