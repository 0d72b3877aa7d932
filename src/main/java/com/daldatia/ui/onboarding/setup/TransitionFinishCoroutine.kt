/*
 * Waits 2600 ms, starts scaling the owner's container to targetScale, and calls onSetupSkipped on
 * any listener without waiting for the animation.
 */
package com.daldatia.ui.onboarding.setup

import kotlinx.coroutines.delay

class TransitionFinishCoroutine(private val owner: StepOnboardingSetup) {

    suspend fun finish() {
        delay(2600)
        owner.binding4.container.animate().scaleX(owner.targetScale).scaleY(owner.targetScale)
        owner.listener?.onSetupSkipped()
    }
}
