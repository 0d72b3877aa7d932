/*
 * Runs one of two unrelated jobs chosen by what, casting the four constructor values to whatever
 * types that job needs. When what is 0, it unhides an app: it starts the unhide coroutine in the
 * view model's scope and at once removes the matching row from the hidden apps list. Any other
 * value schedules a transport event: it looks up the backend by name, decorates the event and
 * hands a dispatch task to the scheduler's executor, then reports the outcome through the
 * callback. A value of the wrong type for the chosen branch throws ClassCastException from run.
 */
package app.settings.hiddenapps

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.components.db.AppComponentEntity
import app.transport.EventPayload
import app.transport.PendingEvent
import app.transport.TransportContext
import app.transport.TransportEvent
import app.transport.api.TransportCallback
import app.transport.backend.TransportBackend
import app.transport.scheduling.DispatchTask
import app.transport.scheduling.EventScheduler
import com.daldatia.ui.main.settings.item.SettingItemButton
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import java.util.logging.Logger
import kotlinx.coroutines.launch
import settings.tiles.tasks.OnUnhideClicked

class ActionRunnable2(val v: Any, val appInfo: Any, val removeTargetButton: Any, val frameLayout: Any, val what: Int): Runnable {
    override fun run() {
        when(what) {
            0 -> {
                (v as TileSettingsViewModel).let { viewModel ->
                    val appComponent = appInfo as AppComponentEntity
                    val button = removeTargetButton as SettingItemButton
                    val hiddenAppsView = frameLayout as HiddenAppsView
                    val componentName = appComponent.componentName
                    Log.d("TileSettingsViewModel", "onUnhideClicked() called with: componentName = $componentName")
                    // The unhide runs asynchronously, and the row removal below does not wait for
                    // it to finish.
                    viewModel.viewModelScope.launch {
                        OnUnhideClicked(viewModel, componentName)
                    }
                    // Tagging the button with the component name lets the loop below find its row
                    // by tag. Only the first child with an equal tag is removed, and if none
                    // matches, the list is left unchanged.
                    button.tag = componentName
                    val binding = hiddenAppsView.binding

                    val childCount = binding.container.childCount;
                    for (i in 0 until childCount) {
                        val view = binding.container.getChildAt(i)
                        if (view.tag == componentName) {
                            binding.container.removeViewAt(i)
                            break
                        }
                    }
                }
            }
            else ->{
                // These casts sit outside the try block, so a wrong type escapes run instead of
                // reaching the callback.
                val transportContext = appInfo as TransportContext
                val callback = removeTargetButton as TransportCallback
                val event = frameLayout as PendingEvent
                (v as EventScheduler).run {
                    val logger: Logger = EventScheduler.logger
                    try {
                        val backend: TransportBackend? = backends.get(
                            transportContext.backendName
                        )
                        if (backend == null) {
                            val errorMsg = "Transport backend '" + transportContext.backendName + "' is not registered"
                            logger.warning(errorMsg)
                            callback.onScheduled(IllegalArgumentException(errorMsg))
                        } else {
                            val encodedPayload: EventPayload = backend.decorate((event as EventPayload))
                            executor.execute(DispatchTask(this, transportContext as TransportEvent, encodedPayload))
                            // A null argument here only reports that the task was handed to the
                            // executor, not that the event was delivered.
                            callback.onScheduled(null)
                        }
                    } catch (ex: Exception) {
                        // Failures from the backend lookup, decorate or execute are logged and
                        // passed to the callback instead of propagating.
                        logger.warning("Error scheduling event " + ex.message)
                        callback.onScheduled(ex)
                    }
                }
            }
        }
    }
}
