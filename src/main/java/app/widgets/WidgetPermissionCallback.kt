/*
 * Receives the bind-permission result. A labelled result is reported to the view model as a
 * created widget. An allocated-only result deletes that widget id from the app widget host.
 */
package app.widgets

import androidx.activity.result.ActivityResultCallback

class WidgetPermissionCallback(val owner: MainWidgetsFragment) :
    ActivityResultCallback<CreationResult> {
    override fun onActivityResult(result: CreationResult) {
        // Any other result subclass is ignored.
        when (result) {
            is CreationResult.Labeled -> owner.viewModel.onWidgetCreated(result)
            is CreationResult.Allocated -> owner.appWidgetHost.deleteAppWidgetId(result.requestId)
            else -> {}
        }
    }
}
