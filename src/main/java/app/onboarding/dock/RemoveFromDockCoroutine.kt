/*
 * Removes the item's tile from the dock view's tiles repository when invoked; item.listItem must
 * already be set.
 */
package app.onboarding.dock

import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView

class RemoveFromDockCoroutine(
    private val view: OnboardingDockView,
    private val item: OnboardingDockItem,
) {
    suspend operator fun invoke() {
        view.tilesRepository.removeTile(item.listItem.tileEntity)
    }
}
