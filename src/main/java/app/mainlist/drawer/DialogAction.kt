/*
 * Runs one of two UI actions, chosen by kind, and casts its untyped fields to whatever that kind
 * needs. Kind 0 opens a rename dialog prefilled with the drawer's label, and its confirm button
 * hands the text to a RenameTileAction bound to the repository. Any other kind passes repository
 * as editor state to categoriesSkipCoroutine, then calls item and context as callbacks.
 */
package app.mainlist.drawer

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.E_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import app.mainlist.RenameConfirmClickListener
import app.mainlist.KeyboardHideOnDismissListener
import app.mainlist.RenameInsetsListener
import onboarding.navigation.Route
import K.u1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding.screens.categoriesSkipCoroutine

/**
 * The fields are loosely typed, so a kind paired with the wrong arguments fails with a
 * ClassCastException at the cast.
 */
class DialogAction(
    private val scope: CoroutineScope,
    private val item: Any?,
    private val context: Any?,
    private val repository: Any,
    private val kind: Int
) {
    // Kind 0 shows the rename dialog; any other kind closes the sheet and moves on to the new home.
    operator fun invoke() {
        when (kind) {
            0 -> {
                val drawerItem = item as DrawerItem
                val entity = drawerItem.entity
                val entityName = entity.label
                val ctx = context as Context
                val repo = repository as TilesRepository
                // Kind 0 needs a lifecycle scope here, not just any CoroutineScope, or this cast
                // fails.
                val onConfirm = RenameTileAction(scope as LifecycleCoroutineScopeImpl, entity, repo)
                val dialog = Dialog(ctx).apply {
                    setContentView(R.layout.dialog_rename_tile)
                    window!!.apply {
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window takes the
                        // full width and a height fitted to its content.
                        setLayout(-1, -2)
                        setBackgroundDrawable(null)
                    }
                }
                dialog.findViewById<TextView>(R.id.rename_title).setText(R.string.renamedrawer)
                val editText = dialog.findViewById<EditText>(R.id.rename_edit_text)
                editText.setText(entityName)
                val confirmButton = dialog.findViewById<TextView>(R.id.rename_confirm)
                E_2.a(editText, RenameInsetsListener(editText, 0))
                confirmButton.setOnClickListener(RenameConfirmClickListener(editText, onConfirm, dialog))
                dialog.setOnDismissListener(KeyboardHideOnDismissListener(editText))
                dialog.show()
            }
            else -> {
                val editorState = repository as u1_2<*>
                // The launch is not awaited, so the two callbacks below run at once, before the
                // coroutine finishes.
                scope.launch {
                    categoriesSkipCoroutine(editorState)
                }
                (item as (Any?) -> Unit)(false)
                (context as (Any?) -> Unit)(Route.NewHome)
            }
        }
    }
}
