/*
 * Emits once whether the current icon pack is the RATIO pack. It reads only the first value of the
 * icon pack flow and treats a missing value as the SYSTEM pack, which gives false.
 */
package onboarding.usecase

import app.icon.IconPack
import app.icon.IconPack2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import ratioicons.RatioIconPackDeps

class RatioIconPackEnabledContinuation(
    private val deps: RatioIconPackDeps
) {
    suspend fun invoke(collector: FlowCollector<Boolean>) {
        val default = IconPack2(
            pkg = IconPack.SYSTEM.pkg,
            name = "SYSTEM"
        )
        deps.iconpackManager.iconPackRepository.iconPackFlow
            .firstOrNull()
            .let { pack -> pack ?: default }
            .let { it.pkg == IconPack.RATIO.pkg }
            .let { collector.emit(it) }
    }
}
