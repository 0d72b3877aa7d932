/*
 * Dialog button listener that opens the system security settings screen through the stored
 * Context, whichever button or dialog calls it.
 */
package app.applock

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

internal class SecuritySettingsClickListener(
    private val context: Context
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }
}
