/*
 * Suspending extension that reads tilesRepository on the IO dispatcher and stores whether its
 * tiles config is empty in categorizerReady.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.StepOnboardingSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StepOnboardingSetup.checkIfTileConfigEmpty() {
    val repo = tilesRepository

    categorizerReady = withContext(Dispatchers.IO) {
        repo.isTilesConfigEmpty()
    }
}
