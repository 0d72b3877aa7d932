/*
 * Forwards each insets event to the shared InsetsDispatcher, then sets the selector wrapper's
 * bottom padding from the keyboard height.
 */
package app.usage2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InsetsDispatcher
import app.ui.binding.SettingsSearchBinding
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaBottomSheetFragment

class InsetsListener(
    private val binding: SettingsSearchBinding,
    private val fragment: SetTalleTiaBottomSheetFragment
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        InsetsDispatcher.getInstance().dispatchApplyWindowInsets(view, insets)
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // The bottom padding is the IME inset minus the app_dimen_16 size; for example, a 600 px
        // keyboard and a 48 px dimension give 552 px, while the other paddings are kept.
        binding.selectorWrapper.setPadding(
            binding.selectorWrapper.paddingLeft,
            binding.selectorWrapper.paddingTop,
            binding.selectorWrapper.paddingRight,
            imeBottom - fragment.resources.getDimensionPixelSize(R.dimen.app_dimen_16)
        )
        // The insets are returned as received, so other listeners still see them.
        return insets
    }

}
