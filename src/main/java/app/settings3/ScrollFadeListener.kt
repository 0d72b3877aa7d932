/*
 * Fades a view out when scrolling down past the category-gap dimension and back in when scrolling
 * up above it.
 */
package app.settings3

import android.view.View
import app.binding.SettingsBinding
import com.daldatia.R
import com.daldatia.ui.main.settings.SettingsFragment

class ScrollFadeListener(
    private val fragment: SettingsFragment,
    private val binding: SettingsBinding
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fadeView = binding.fadeView
        
        // Example with a gap of 48: going from 50 to 60 fades out, from 45 to 40 fades in, and
        // from 30 to 40 changes nothing.
        if (scrollY > oldScrollY && scrollY > fragment.resources.getDimension(R.dimen.settings_category_gap)) {
            fadeView.animate().alpha(0f)
        }
        
        if (scrollY < oldScrollY && scrollY < fragment.resources.getDimension(R.dimen.settings_category_gap)) {
            fadeView.animate().alpha(1f)
        }
    }
}
