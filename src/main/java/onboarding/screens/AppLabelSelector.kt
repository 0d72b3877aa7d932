/*
 * Maps a drawer item to its label as a two-argument function object, ignoring the index.
 */
package onboarding.screens

import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

object AppLabelSelector : (Int, CustomDrawerViewModel.DefaultDrawerItem) -> String {
    override fun invoke(index: Int, model: CustomDrawerViewModel.DefaultDrawerItem): String {
        return model.label
    }
}
