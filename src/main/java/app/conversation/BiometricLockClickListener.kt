/*
 * Starts authentication again on the lock view, for the given fragment, each time it is clicked.
 */
package app.conversation

import android.view.View
import com.evbetro.bllocjavatree.ui.biometriclock.BiometricLockView

class BiometricLockClickListener(
    private val lockView: BiometricLockView,
    private val fragment: BiometricLockFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        lockView.authenticate(fragment)
    }
}
