/*
 * Combines the authorization-ready flag with the whitelisted package names and maps each latest
 * pair to whitelist models. Every mapped list goes to the given collector.
 */
package app.whitelist.apps

import app.model3.WhiteListModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal class ExecuteFlatMapLatest(
    private val useCase: GetWhiteListApplications
) {

    suspend operator fun invoke(collector: FlowCollector<List<WhiteListModel>>, value: Unit) {
        val authorizationReady = useCase.authorizationState
        val whiteListFlow = useCase.conversationWhiteList.whiteListFlow
        val mapper = WhiteListApplicationsMapper(useCase)

        // combine emits nothing until both flows have produced a value. After that, a new value
        // from either flow reruns the mapper with the other's latest value.
        val combined = authorizationReady.combine(whiteListFlow) { ready, whitelist ->
            mapper.invoke(ready, whitelist)
        }
        collector.emitAll(combined)
    }

}
