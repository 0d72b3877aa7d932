/*
 * Click listener for usage access: when checkPermission reports it already held, a short toast
 * says so. Otherwise the same check runs again with its last flag true.
 */
package app.onboarding5

import android.view.View
import android.widget.Toast
import app.permissions.checkPermission
import com.daldatia.R
import com.daldatia.ui.onboarding.setup.HeaderTop

private class UsageAccessClickListener(
    private val headerTop: HeaderTop
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (checkPermission("USAGE_ACCESS", headerTop.context, false)) {
            Toast.makeText(headerTop.context, R.string.already_granted, Toast.LENGTH_SHORT).show()
        } else {
            // Same check, this time asking for the permission
            checkPermission("USAGE_ACCESS", headerTop.context, true)
        }
    }
}
