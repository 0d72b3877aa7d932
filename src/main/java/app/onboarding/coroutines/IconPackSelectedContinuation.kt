/*
 * Builds an icon pack record from a flag and stores it in the icon repository, reached through the
 * view model's icon pack use case.
 */
package app.onboarding.coroutines

import app.icon.IconPack
import app.icon.IconPackType
import com.evbetro.onboarding.R
import com.evbetro.onboarding.presentation.OnBoardingViewModel

class IconPackSelectedContinuation(
    private val viewModel: OnBoardingViewModel,
    private val isRatioPack: Boolean,
) {
    suspend operator fun invoke() {
        val iconPackUseCase = viewModel.iconPackUseCase
        val resources = iconPackUseCase.resources
        val pack: IconPack =
            when {
                // A false flag selects the system pack; either display name comes from string
                // resources through the use case's context.
                isRatioPack ->
                    IconPack(
                        pkg = IconPackType.RATIO.pkg,
                        name = resources.context.getString(R.string.icon_pack_ratio),
                    )
                else ->
                    IconPack(
                        pkg = IconPackType.SYSTEM.pkg,
                        name = resources.context.getString(R.string.icon_pack_system),
                    )
            }
        // The icon module is fetched on each invocation, and nothing is returned to the caller.
        iconPackUseCase.dependency.getIconModule().iconRepository.setIconPack(pack)
    }
}
