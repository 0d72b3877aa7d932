/*
 * Gathers what the whitelist mapping reads: the whitelist, the synced app components, the client
 * and an icon source. It exposes a Boolean flow that is true only while the client's authorization
 * state equals the ready state. It also loads app icons as drawable icons.
 */
package app.whitelist.apps

import app.components.db.AppComponentEntity
import app.icon.IconManager
import app.insets.AppDependencies
import app.launcher.sync.AppSyncer
import app.notification.reply.ConversationWhiteList
import app.widget.icon.DrawableIcon
import auth.state.AuthorizationState
import auth.state.TelegramClient
import cl.o0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetWhiteListApplications(
    internal val conversationWhiteList: ConversationWhiteList,
    internal val syncApplications: AppSyncer,
    internal val telegramClient: TelegramClient,
    appDependencies: AppDependencies,
) {

    private val appRepository: IconManager = appDependencies.iconManager()

    /**
     * Built once per instance, so every caller of this property shares the same wrapper around the
     * client's state source.
     */
    internal val authorizationState = AuthorizationReadyFlow(telegramClient.authorizationState())

    internal suspend fun loadIcon(app: AppComponentEntity): DrawableIcon? {
        // A component with no drawable gives a null icon rather than failing, so the mapper still
        // lists the entry without an icon.
        val drawable = appRepository.getDrawable(app) ?: return null
        return DrawableIcon(drawable, false)
    }

    internal class AuthorizationReadyFlow(
        private val source: o0_2<AuthorizationState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(AuthorizationReadyCollector(collector))
        }

        private class AuthorizationReadyCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<AuthorizationState> {
            override suspend fun emit(value: AuthorizationState) {
                // Emits on every upstream state, including repeated non-ready states, with no
                // deduplication. Each emission can trigger a fresh mapping downstream.
                downstream.emit(value == AuthorizationState.AuthorizationStateReady)
            }
        }
    }
}
