/*
 * On click, reads the drawer name typed into the bound edit text and sets an error or ready state
 * on the sheet's view model; it does not store the name itself.
 */
package app.drawer3

import android.view.View
import app.ui.binding.ButtonEditTextBinding
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerBottomSheet
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

class DrawerNameClickListener(
    private val fragment: CustomDrawerBottomSheet,
    private val binding: ButtonEditTextBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModelLazy.value
        val drawerName = binding.editText.text.toString()

        // Only names of 1 to 15 characters are ready; for example, an empty field or a
        // 16-character name sets the error state.
        if (drawerName.length > 15 || drawerName.isEmpty()) {
            viewModel.mutableState.value =
                CustomDrawerViewModel.DrawerState.DrawerStateError
        } else {
            viewModel.mutableState.value =
                CustomDrawerViewModel.DrawerState.DrawerStateReady
        }
    }
}
