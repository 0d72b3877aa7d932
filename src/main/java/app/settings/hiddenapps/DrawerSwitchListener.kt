/*
 * Serves as the listener for several unrelated callbacks, each of which casts the wrapped object
 * to the type it needs: a drawer settings view for switch changes, a view for loaded actions, the
 * main activity for activity results and an emoji popup host for popup dismissal.
 */
package app.settings.hiddenapps

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.conversation.action.ActionFactory
import app.conversation.action.ActionList
import app.conversation.emoji.EmojiPopupHost
import app.tasks2.DeferredChoiceRunnable
import app.util.AppUtils
import com.evbetro.uicomponents.old.EvbetroSwitch
import com.daldatia.MainActivity
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import kotlinx.coroutines.launch
import settings.tiles.tasks.ShowDrawerIcons

class DrawerSwitchListener(val v: Any): EvbetroSwitch.OnSwitchListener, ActivityResultCallback<ActivityResult>, OnEmojiPopupDismissListener, ActionFactory.Callback {
    override fun onCheckedChanged(b: Boolean) {
        (v as DrawerSettingsView).viewModel.viewModelScope.launch {
            // The switch state is passed unchanged to ShowDrawerIcons inside the view model's
            // scope.
            ShowDrawerIcons(v.viewModel, b)
        }
    }

    override fun onActionsLoaded(actions: ActionList?) {
        val view = v as View
        val callback = actions?.primaryAction?.callback
        // When the action list or its primary callback is missing, a DeferredChoiceRunnable is
        // posted to the view's message queue instead of running anything now.
        if (callback != null) {
            callback.run()
        } else
            view.post(DeferredChoiceRunnable(view, 6))
    }

    override fun onActivityResult(result: ActivityResult) {
        AppUtils.handleShareResult(result, MainActivity.ColorProviderLambda((v as MainActivity)), MainActivity.WidgetSelectedHandler(v), MainActivity.WidgetPreviewHandler(v))

    }

    override fun onEmojiPopupDismiss() {
        Log.d((v as (EmojiPopupHost)).tag, "setOnEmojiPopupDismissListener")
    }
}
