/*
 * Returns the action list unchanged when enabled is true; otherwise it returns an empty list.
 */
package com.daldatia.ui.main

class SearchActionsFilter : suspend (List<Any?>, Boolean) -> List<Any?> {

    override suspend fun invoke(actions: List<Any?>, enabled: Boolean): List<Any?> {
        if (!enabled) return emptyList()

        return actions
    }
}
