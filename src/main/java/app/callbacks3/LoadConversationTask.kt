/*
 * Opens the conversation that matches a service id. It first looks up the id as given; for
 * telegram only, a miss leads to a second lookup with the id moved 1000000000000 away from zero.
 */
package app.callbacks3

import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService

class LoadConversationTask(
    private val viewModel: ChatSession,
    private val service: IdInService,
) {
    suspend fun execute() {
        val id = viewModel
            .openController
            .findConversationId(service)
        if (id > 0L) {
            viewModel
                .openConversation(id)
            return
        }
        if (service
            .service != "telegram"
        ) {
            return
        }
        val idNum = service
            .id
            .toLong()
        var newId = idNum
        // Negative ids move further down and the rest move up, so -5 becomes -1000000000005 and 42
        // becomes 1000000000042, while zero takes the upper branch. A non-numeric id makes toLong
        // throw.
        if (idNum < 0L) {
            newId -= 1000000000000L
        } else {
            newId += 1000000000000L
        }
        val newService = IdInService(
            newId.toString(),
            service.service,
        )
        val newId2 = viewModel
            .openController
            .findConversationId(newService)
        if (newId2 > 0L) {
            viewModel
                .openConversation(newId2)
        }
    }
}
