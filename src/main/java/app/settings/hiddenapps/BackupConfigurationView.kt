/*
 * Inflates the backup settings layout into a frame view and wires its three setting items to
 * backup, restore and reset actions. Backup calls the view model. Restore starts the given
 * launcher. Reset shows a confirmation bottom sheet, and confirming it deletes every stored tile
 * through the injected repository. The injection block runs first, so tilesRepository is set
 * before any reset can be confirmed.
 */
package app.settings.hiddenapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.drawer.query.TilesRepository
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.SettingItem
import com.daldatia.R
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class BackupConfigurationView(
    val viewModel: TileSettingsViewModel,
    val pickFile: ActivityResultLauncher<String>,
    val parentFragment: FragmentManager,
    context: Context
) : ComponentFrameLayout(context, null, 0, 0) {

    /**
     * Filled by the first init block; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tilesRepository: TilesRepository

    init {
        // Field injection through the generated component, done once per instance
        if (!injected) {
            injected = true
            (generatedComponent() as BackupConfigurationViewInjector).injectBackupConfigurationView(this)
        }
    }

    /**
     * Runs after the injection block because Kotlin executes init blocks in declaration order. The
     * title is looked up without being kept, only so that a layout missing it fails during
     * construction.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.settings_backup_configuration, this)
        requireChildView<ThemeableTextView>(R.id.title)
        val titleBackupSettings = requireChildView<SettingItem>(R.id.title_backup_settings)
        val titleResetSettings = requireChildView<SettingItem>(R.id.title_reset_settings)
        val titleRestoreSettings = requireChildView<SettingItem>(R.id.title_restore_settings)
        titleBackupSettings.setAction(actionBackup)
        titleRestoreSettings.setAction(actionRestore)
        titleResetSettings.setAction(actionReset)
    }

    /**
     * Throws NullPointerException naming the resource when the id is absent, so a mismatched
     * layout fails while the view is built rather than on first use.
     */
    private inline fun <reified T : View> requireChildView(id: Int) =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: ${context.resources.getResourceName(id)}")

    /**
     * This is a getter, not a stored value, so each access builds a new Runnable; init reads each
     * of these getters once.
     */
    private val actionBackup: Runnable
        get() = Runnable {
            viewModel.backupConfiguration()
        }

    private val actionReset: Runnable
        get() = Runnable {
            // Confirming the sheet clears all stored tiles
            val bottomsheetResetInterface =
                BottomsheetConfirmInterface {
                    viewModel.viewModelScope.launch {
                        // The delete is launched in the view model's scope, so it is tied to that
                        // scope's cancellation rather than to this view.
                        ResetBottomSheetCoroutine(this@BackupConfigurationView).run()
                    }
                }
            // The application name fills both the title and the message format strings. The sheet
            // is shown on the given fragment manager under the tag bottomsheet_confirm.
            val applicationName = context.getString(R.string.app_name)
            val resetTilesBottomsheetTitle =
                context.getString(R.string.reset_bottomsheet_title, applicationName)
            val bottomsheetReset = BottomsheetConfirm.Builder()
                .title(resetTilesBottomsheetTitle)
                .message(context.getString(R.string.reset_bottomsheet_message, applicationName))
                .button(context.getString(R.string.reset_bottomsheet_confirm))
                .icon(R.drawable.ic_reset_configuration)
                .listener(bottomsheetResetInterface)
                .build()
            bottomsheetReset.show(parentFragment, "bottomsheet_confirm")
        }

    private val actionRestore: Runnable
        get() = Runnable {
            // The MIME type is the launcher's input; how it is used depends on the contract the
            // launcher was registered with.
            pickFile.launch("application/octet-stream")
        }
}
