/*
 * Runs the container's initial, follow-up and final interaction checks in that order, each after
 * the previous one returns.
 */
package app.pelvevex

import com.daldatia.ui.main.common.pelvevex.PelveVexContainer

suspend fun checkInteractionsCoroutine(container: PelveVexContainer) {
    PelveVexContainer.checkInitialInteraction(container)
    PelveVexContainer.checkFollowUpInteraction(container)
    PelveVexContainer.checkFinalInteraction(container)
}
