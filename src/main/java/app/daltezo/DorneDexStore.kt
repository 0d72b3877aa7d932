/*
 * Reads four boolean flags from the DorneDexPrefs DataStore as flows, each false when its key is
 * unset, and combines them into one flow that is true only when all four are true. Suspend getters
 * read a single current value, while a separate prompt flag defaults to true and is written
 * through DataStore's edit.
 */
package app.daltezo

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DorneDexStore(private val context: Context) {

    /**
     * distinctUntilChanged drops repeat emissions caused by writes to other keys in the same
     * DataStore.
     */
    val usageGoalCompletionFlow = DorneDexPrefs.getDataStore(context).data
        .map { it[DorneDexPrefs.isUsageGoalCompletedKey] ?: false }
        .distinctUntilChanged()

    // Stream of Create Drawer completion flag
    val drawerCompletionFlow = DorneDexPrefs.getDataStore(context).data
        .map { it[DorneDexPrefs.isCreateDrawerCompletedKey] ?: false }
        .distinctUntilChanged()

    val rootWidgetCompletionFlow = DorneDexPrefs.getDataStore(context).data
        .map { it[DorneDexPrefs.isRootWidgetCompletedKey] ?: false }
        .distinctUntilChanged()

    val conversationCompletionFlow = DorneDexPrefs.getDataStore(context).data
        .map { it[DorneDexPrefs.conversationsCompletedKey] ?: false }
        .distinctUntilChanged()

    /**
     * combine waits until every source has emitted once, then re-emits on any change, so
     * downstream may see repeated true values.
     */
    val allStepsDoneFlow = combine (
        usageGoalCompletionFlow,
        drawerCompletionFlow,
        rootWidgetCompletionFlow,
        conversationCompletionFlow
    ) { usageGoalDone, drawerDone, rootWidgetDone, conversationDone ->
        usageGoalDone && drawerDone && rootWidgetDone && conversationDone
    }

    suspend fun getUsageGoalCompletion(): Boolean {
        // first() suspends until DataStore supplies its current state, returns that one value and
        // stops collecting.
        return usageGoalCompletionFlow.first() ?: false
    }

    // Get current value of Create Drawer completion
    suspend fun getDrawerCompletion(): Boolean {
        return drawerCompletionFlow.first() ?: false
    }

    suspend fun getRootWidgetCompletion(): Boolean {
        return rootWidgetCompletionFlow.first() ?: false
    }

    suspend fun getConversationCompletion(): Boolean {
        return conversationCompletionFlow.first() ?: false
    }

    // get current value of shouldShowPrompt
    suspend fun getShouldShowPrompt(): Boolean {
        // checks if we should show the prompt
        val shouldShowPromptFlow = DorneDexPrefs.getDataStore(context).data
            .map { it[DorneDexPrefs.shouldShowPromptKey] }
            .distinctUntilChanged()
        // An unset key maps to null, so the prompt counts as shown until false is stored.
        return shouldShowPromptFlow.first() ?: true
    }

    suspend fun setShouldShowPrompt( prompt: Boolean) {
        // edit suspends until the change is persisted.
        DorneDexPrefs.getDataStore(context).edit { prefs ->
            prefs[DorneDexPrefs.shouldShowPromptKey] = prompt
        }
    }
}
