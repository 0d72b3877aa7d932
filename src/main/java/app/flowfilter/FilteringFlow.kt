package app.flowfilter

import auth.state.AuthorizationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import telegram.auth.LogoutStateCheck

/**
 * Flow that routes a filtered sink so it only sees values matching the custom predicate.
 */
class FilteringFlow(
    private val upstream: StateFlow<AuthorizationState>,
    private val predicate: LogoutStateCheck,
) : Flow<AuthorizationState> {

    /**
     * Upstream is a StateFlow, which never completes, so this collect ends only on cancellation.
     */
    override suspend fun collect(collector: FlowCollector<AuthorizationState>) {
        upstream.collect(FilteringCollector(collector, predicate))
    }
}
