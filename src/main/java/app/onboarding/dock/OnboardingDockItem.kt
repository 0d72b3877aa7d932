/*
 * An onboarding dock row view that shows an icon in its dock_image child. The icon is either given
 * directly or loaded asynchronously from an IconSpec, and both text setters do nothing.
 */
package app.onboarding.dock

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.icon.IconSpec
import app.icon.loadIconDrawable
import com.daldatia.R
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment.AppTileIcon
import kotlinx.coroutines.launch
import views.viewScope

class OnboardingDockItem(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listItem: AppTileIcon

    fun setItemText(text: String) {
    }

    fun setItemIcon(drawable: Drawable) {
        findViewById<ImageView>(R.id.dock_image).setImageDrawable(drawable)
    }

    fun setItemText(title: Int) {
    }

    fun setItemIcon(drawable: IconSpec) {
        viewScope().launch {
            // A null load result leaves the current icon unchanged.
            loadIconDrawable(drawable, context)?.let { setItemIcon(it) }
        }
    }
}
