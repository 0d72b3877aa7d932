/*
 * Answers contact search from the thread search flow. It takes a single snapshot, ranks prefix
 * matches first, maps each thread to a ContactEntity and returns at most ten.
 */
package app.tree.repository

import app.search4.ContactEntity
import app.search4.ContactsRepository
import app.thread.ThreadFilter
import app.thread.ThreadWithLastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ContactsRepositoryImpl(
    private val conversationsRepository: TreeRepository
) : ContactsRepository {

    override suspend fun searchContacts(query: String): List<ContactEntity> =
        withContext(Dispatchers.IO) {
            // first() reads only the first emitted list, so the result is fixed. sortedWith is
            // stable, so each group keeps the flow's order. take(10) runs after sorting, so prefix
            // matches fill the ten slots first.
            searchThreadsFor(query)
                .first()
                .asSequence()
                .sortedWith(ContactNameComparator(query))
                .map(ContactMapper())
                .take(10)
                .toList()
        }

    private suspend fun searchThreadsFor(query: String): Flow<List<ThreadWithLastMessage>> =
        withContext(Dispatchers.IO) {
            // A default-constructed ThreadFilter is passed.
            conversationsRepository.searchThreads(query, ThreadFilter())
        }
}
