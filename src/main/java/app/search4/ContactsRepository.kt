package app.search4

/**
 * Contacts matching a search query, at most ten.
 */
interface ContactsRepository {
    suspend fun searchContacts(query: String): List<ContactEntity>
}
