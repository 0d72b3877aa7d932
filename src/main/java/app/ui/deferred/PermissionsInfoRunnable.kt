/*
 * Holds the resource IDs for a permissions info sheet. When run, it shows a
 * PermissionsInfoBottomSheet built from those IDs in the owner fragment's child fragment manager.
 */
package app.ui.deferred

import app.ui.bottomsheet.PermissionsInfoBottomSheet

class PermissionsInfoRunnable(
    val titleResId: Int,
    val subtitleResId: Int?,
    val bodyResId: Int,
    val iconResId: Int?,
    val positiveButtonResId: Int?,
    val negativeButtonResId: Int?,
    val linkResId: Int?,
    val flagsResId: Int?,
    val owner: PermissionsSettingsFragment
) : Runnable {
    /**
     * Each run builds a new sheet and passes the nullable IDs through unchanged. Every instance
     * uses the same tag.
     */
    override fun run() {
        PermissionsInfoBottomSheet(
            titleResId,
            subtitleResId,
            bodyResId,
            iconResId,
            positiveButtonResId,
            negativeButtonResId,
            linkResId,
            flagsResId
        ).show(owner.childFragmentManager, "PermissionsInfoBottomsheet")
    }
}
