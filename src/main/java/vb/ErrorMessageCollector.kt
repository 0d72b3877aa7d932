/*
 * Shows the general error message through ActivityUtils.showMessage for each Unit the flow emits,
 * but only while the activity is at least STARTED.
 */
package vb

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.R
import flows.collectValues
import kotlinx.coroutines.flow.Flow
import util.ActivityUtils

class ErrorMessageCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<Unit>,
    private val context: Context,
) {
    suspend fun collect() {
        // This suspends until the lifecycle is destroyed and restarts collection on each return to
        // STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectValues(flow) { ActivityUtils.showMessage(R.string.general__error, context) }
        }
    }
}
