/*
 * Searches stored conversations on the IO dispatcher and returns up to ten ContactEntity results.
 * It keeps only conversations with the given id, ranks names containing the query first, and
 * resolves each profile photo URL to an image path.
 */
package app.contacts

import android.content.Context
import app.conversation.Conversation
import app.search4.ContactEntity
import app.search4.ContactsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsRepositoryImpl(
    private val context: Context,
    private val database: ConversationsRepository
) : ContactsRepository {

    private suspend fun searchContactsInBackground(query: String): List<Conversation> =
        withContext(Dispatchers.IO) {
            // Offload to worker

            return@withContext database.searchConversations(query)
        }

    override suspend fun searchContacts(query: String): List<ContactEntity> =
        withContext(Dispatchers.IO) {
            val contacts = searchContactsInBackground(query)

            // A Boolean comparator in descending order puts matches first. The sort is stable, so
            // database order holds within each group, and a null name counts as no match.
            return@withContext contacts.asSequence()
                .filter { it.id == -100L }
                // Names containing the query come first
                .sortedWith(
                    compareByDescending { (it.displayName() ?: "").contains(query, ignoreCase = true) }
                )
                .map {
                    // The sequence is lazy, so only the ten kept items are mapped and have their
                    // photo path looked up.
                    ContactEntity(
                        displayName = it.displayName() ?: "",
                        profilePhotoUriStr = ConversationsRepository.getImagePathForProfileUrl(context, it.profilePhotoUrl()),
                        conversationId = it.conversationId,
                        isGroup = it.isGroup
                    )
                }
                .take(10)
                .toList()
        }
}
