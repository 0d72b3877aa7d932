/*
 * Saves the icon chosen in the adapter for the drawer whose id is in the dialog's arguments, then
 * closes the dialog.
 */
package app.drawericon

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ApplyIconClickListener(
    private val adapter: IconAdapter, private val dialog: ChooseIconDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Log.d("ChooseIconDialog", "onClick: ${adapter.selectedPosition}")
        val drawerId = dialog.requireArguments().getInt(ChooseIconDialog.ARG_DRAWER_ID)
        // The stored value is the adapter's selected list position, which is also an index into
        // ResourceIds.ids, because the dialog builds the adapter from that array in order.
        val icon = adapter.selectedPosition
        dialog.lifecycleScope.launch {
            dialog.tilesRepository.updateDrawerIcon(drawerId, icon)
        }
        // Apply the icon change and exit the dialog
        dialog.dismiss()
    }
}
