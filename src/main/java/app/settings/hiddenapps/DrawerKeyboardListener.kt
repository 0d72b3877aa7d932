/*
 * Adapts one wrapped object to three listener interfaces, casting it to a different type in each
 * callback, so it must be an instance of whichever type the called callback expects.
 */
package app.settings.hiddenapps

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.conversation.action.ActionItem
import app.conversation.emoji.EmojiPopupHost
import app.util.listeners.ListenerRegistry
import com.evbetro.uicomponents.old.EvbetroSwitch
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener
import kotlinx.coroutines.launch
import settings.tiles.tasks.ShowLargeTiles

class DrawerKeyboardListener(val v: Any): EvbetroSwitch.OnSwitchListener, OnSoftKeyboardCloseListener, ActionItem.ActionCallback {
    override fun onCheckedChanged(b: Boolean) {
        (v as DrawerSettingsView).viewModel.viewModelScope.launch {
            // A checked switch passes 4 to ShowLargeTiles and an unchecked one passes 5.
            ShowLargeTiles(v.viewModel, if (b) 4 else 5)
        }
    }
    override fun onKeyboardClose() {
        Log.d((v as EmojiPopupHost).tag, "Closed soft keyboard")
    }
    override fun run() {
        // Walks the registered listeners without calling any of them
        for (listener in (v as ListenerRegistry).listeners) {
        }

    }
}
