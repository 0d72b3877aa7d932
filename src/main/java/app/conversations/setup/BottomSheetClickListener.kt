/*
 * Routes a click by kind: kind 0 casts the owner to SupportedAppsDialog and opens its setup, while
 * any other kind casts it to CustomDrawerBottomSheet and dismisses it.
 */
package app.conversations.setup

import android.view.View
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerBottomSheet
import com.google.android.material.bottomsheet.c_2

class BottomSheetClickListener(
    owner: c_2,
    val kind: Int
): View.OnClickListener {

    val owner: c_2 = owner

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val supportedAppsDialog: SupportedAppsDialog = this.owner as SupportedAppsDialog
                supportedAppsDialog.openSetup()
            }
            else -> {
                (this.owner as CustomDrawerBottomSheet).dismiss()
            }
        }
    }
}
