/*
 * Activity result contract that asks the user to allow binding an app widget. createIntent stores
 * the request and builds a bind intent carrying the allocated id and the provider. parseResult
 * reads that stored request and returns a labelled result on success or an allocated-id result
 * otherwise. createIntent must therefore run before parseResult.
 */
package app.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class WidgetBindPermissionContract : ActivityResultContract<WidgetCreationRequest, CreationResult>() {
    /**
     * A single field shared by both calls, so it holds only the most recent request.
     */
    var pendingInput: WidgetCreationRequest? = null
    override fun createIntent(context: Context, input: WidgetCreationRequest): Intent {
        // store the input for use in parseResult
        pendingInput = input
        return Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, input.allocatedId)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, input.appWidgetProviderInfo.provider)
        }
    }
    override fun parseResult(resultCode: Int, intent: Intent?): CreationResult {
        val isAllowed = resultCode == Activity.RESULT_OK
        // Calling parseResult before any createIntent throws here.
        val input = pendingInput ?: throw IllegalStateException("Permission request not set")
        val id = input.allocatedId
        return if (isAllowed) {
            // A null label becomes the empty string.
            val label = input.appWidgetProviderInfo.loadLabel(input.packageManager) ?: ""
            CreationResult.Labeled(requestId = id, label = label)
        } else {
            // Any code other than RESULT_OK, such as a cancel, returns only the id so the caller
            // can release it.
            CreationResult.Allocated(requestId = id)
        }
    }
}
