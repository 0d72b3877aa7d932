package app.onboarding5

import android.widget.Toast
import app.drawer.query.TileEntity
import app.ui.ActivityUtils
import app.util.DataHelpers
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment

internal class AppDrawerInitStep(
    private val setupFragment: OnboardingSetupFragment,
    private val drawerItem: TileEntity,
) {
    suspend fun run() {
        val dock = setupFragment.binding.dockView
        val alreadyExists = dock.containsTile(drawerItem)
        // A tile already in the dock is never added again. The user only gets a message.
        if (alreadyExists) {
            // string resource shown when the tile is already in the dock
            ActivityUtils.showMessage(
                2131887081,
                setupFragment.requireContext(),
            )
            return
        }

        val tilesRepository = setupFragment.tilesRepository
        // A null result is reported with a short toast. A non-null result gives no feedback.
        val result = tilesRepository.addTilesToDrawer(Int.MAX_VALUE, 5, DataHelpers.singletonListOf(drawerItem))
        if (result == null) {
            // string resource shown when the tiles could not be added
            Toast.makeText(setupFragment.requireContext(), 2131888058, Toast.LENGTH_SHORT).show()
        }
    }
}
