/*
 * Adapts one untyped target to several callback interfaces. All overrides but apply cast the
 * shared target to the type they need, so an instance serves only the interface matching the
 * object it wraps, and a mismatched call throws ClassCastException.
 */
package settings.tiles.tasks

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import Wc.r_2
import app.compat.MediaHelpers
import app.conversation.ArchivedFragment
import app.mainscreen.TileFilter
import app.prisaza.ui.ValueMapper
import com.daldatia.ui.main.settings.tiles.FilePickedCoroutine
import com.daldatia.ui.main.settings.tiles.TileSettingsFragment
import com.yandex.mobile.ads.impl.e01
import com.yandex.mobile.ads.impl.yw0
import miravia.Conversation
import f.a_2
import kotlinx.coroutines.launch
import model.Record
import Yc.b_2

class CallbackAdapter(private val target: Any) :
    TileFilter,
    a_2,
    b_2.a_2,
    e01.a_2,
    ValueMapper {

    override fun test(conversation: Conversation?): Boolean {
        val target = target as ArchivedFragment
        // False unless a conversation is given, a chat session exists for the fragment, and its
        // selection marks this id as selected.
        val resolved = conversation?.let { MediaHelpers.getChatSession(target)?.selection?.isSelected(it.id) }
        return resolved ?: false
    }

    override fun execute(): Any? {
        val target = target as r_2
        for (model in target.b.E()) {
            target.c.b(model, 1)
        }
        // Always returns null, so only the loop's side effects matter.
        return null
    }

    override fun isValid(value: List<String>): Boolean {
        return yw0.e(target as yw0, value)
    }

    override fun apply(value: Record): Record {
        return value
    }

    override fun onActivityResult(uri: Uri?) {
        val target = target as TileSettingsFragment
        Log.d("TileSettingsFragment", "pickFile called with: uri = $uri")
        if (uri != null) {
            val model = target.viewModel
            Log.d("TileSettingsViewModel", "onFilePicked() called with: uri = $uri")
            // Launched in viewModelScope, so the work outlives fragment recreation and is
            // cancelled when the view model is cleared.
            model.viewModelScope.launch(block = FilePickedCoroutine(model, uri, null))
        }
    }
}
