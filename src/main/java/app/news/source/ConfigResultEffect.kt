/*
 * Reacts to the widget-creation result held in the UI state: a failure shows its error message in
 * a short toast, a success calls onSuccess, and any other job state does nothing.
 */
package app.news.source

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.news.AsyncJob
import news.state.NewsConfigUIState

internal class ConfigResultEffect(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val configState: State<NewsConfigUIState>
) {
    fun invoke() {
        when (val createWidgetJob = configState.value.createWidgetJob) {
            is AsyncJob.Fail -> {
                val message = createWidgetJob.error.message
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            is AsyncJob.Success -> {
                onSuccess()
            }
            else -> return
        }
    }
}
