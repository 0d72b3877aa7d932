/*
 * Draws one whitelist row for a lazy list. It reads the model at the given index, shows the app
 * label with a switch, and adds a not-installed note when the app is missing. The switch forwards
 * changes through a StateForwardAction that pairs the shared handler with this row's model.
 */
package app.whitelist.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.fragment.NotificationUtils
import app.model3.WhiteListModel
import com.evbetro.tree.presentation.whitelist.ToggleApplicationReference

class WhitelistItemContent(
    private val items: List<WhiteListModel>,
    private val handler: ToggleApplicationReference
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val model = items[index]
        // Only uninstalled apps get the extra line; installed rows pass null.
        val subtitle = if (!model.isInstalled) {
            NotificationUtils.stringResource(composer, R.string.whitelist_not_installed)
        } else null

        val action = StateForwardAction(
            onCheckedChanged = handler,
            model = model,
            id = 1
        )

        // The switch shows on only when the app is both selected and installed, so a selected app
        // that is no longer installed appears off. The launcher drawable is used when the model
        // has no icon.
        FormFieldsKt.showSelectionItem(
            modifier = Modifier.fillMaxWidth(1.0F),
            title = null,
            subtitle = model.app.label,
            extraDescription = subtitle,
            badge = null,
            startIcon = model.icon ?: IconSource.ResourceIcon(R.drawable.ic_launcher_foreground),
            additionalActions = null,
            selected = false,
            isClickable = false,
            isChecked = model.isSelected && model.isInstalled,
            expanded = false,
            onCheckedChanged = action,
            selectionMode = SelectionMode.SWITCH
        )
    }
}
