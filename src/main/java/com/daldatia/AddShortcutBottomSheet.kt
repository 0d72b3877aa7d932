/*
 * Shows a bottom sheet for one launcher shortcut passed in the fragment arguments, labels a tile
 * with its name and loads its icon in the background. Long-pressing the tile starts the shortcut
 * through LauncherApps, and the button opens MainActivity. Closing the sheet by any route also
 * ends the hosting activity.
 */
package com.daldatia

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.ViewAddShortcutDialogBinding
import app.icon.IconSpec
import app.icon.loadIconDrawable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddShortcutBottomSheet : BottomSheetDialogFragment() {

    /**
     * Bound to the view that onCreateView inflates, so it can only be used between onViewCreated
     * and the destruction of that view.
     */
    val binding: ViewAddShortcutDialogBinding by viewBinding(ViewAddShortcutDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_add_shortcut_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Swipe, back and the button's dismiss all reach this point, so each of them finishes the
        // host activity.
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.i("WebShortcutHandler.TAG", "Dialog View Created!")
        (view.parent as View).setBackgroundResource(android.R.color.transparent)

        // The shortcut must be supplied under EXTRA_SHORTCUT_INFO; if it is missing,
        // requireNotNull throws IllegalArgumentException and the view is never filled in.
        val shortcut = requireNotNull(arguments?.getParcelable<ShortcutInfo>("EXTRA_SHORTCUT_INFO"))

        // Label for the tile: the package name unless the shortcut has a short label
        var baseName = shortcut.getPackage()
        if (shortcut.shortLabel != null) {
            val shortLabelStr = shortcut.shortLabel.toString()

            // Prefer the long label when it already contains the short label, otherwise join both
            val fullName = shortcut.longLabel
            // Short label "Mail" with long label "Compose Mail" gives "Compose Mail"; with long
            // label "Inbox" it gives "Mail Inbox"; with no long label it gives "Mail".
            baseName = if (fullName != null) {
                if (fullName.toString().contains(shortLabelStr)) {
                    fullName.toString()
                } else {
                    "$shortLabelStr $fullName"
                }
            } else {
                shortLabelStr
            }
        }

        // Package and id together identify the shortcut for the icon lookup below.
        val id = shortcut.id
        val packageName = shortcut.getPackage()

        binding.appTile.setAppName(baseName)
        // The action starts MainActivity and then dismisses the sheet, which through onDismiss
        // also finishes the current activity.
        binding.button.setOnClickListener { ShowMainActivityAction(this).invoke() }
        // Returning true consumes the long press, so no click is fired after the shortcut starts.
        binding.appTile.setOnLongClickListener { _: View ->
            requireContext().getSystemService(LauncherApps::class.java)!!
                .startShortcut(shortcut, null, null)
            true
        }

        // The name shows at once, and the icon is set on the main thread only after
        // loadIconDrawable returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val icon = loadIconDrawable(IconSpec.ShortcutIcon(packageName, id), requireContext())
            binding.appTile.iconView.setIcon(icon, false)
        }
    }

    /**
     * A function object that holds the sheet so it can get a context, start the activity and
     * dismiss.
     */
    private class ShowMainActivityAction(
        private val sheet: AddShortcutBottomSheet
    ) : () -> Unit {
        override fun invoke() {
            sheet.startActivity(Intent(sheet.requireContext(), MainActivity::class.java))
            sheet.dismiss()
        }
    }

    companion object
}
