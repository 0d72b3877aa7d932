package widgets

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import widgetcontrol.WidgetController

/** The activity that hosts the app widgets of the cards page and the pinned widgets. */
interface WidgetHost {
    fun widgetController(): WidgetController
    fun pinnedWidgetBindLauncher(): ActivityResultLauncher<Intent>

    /** Moves the pager to page i. */
    fun setCurrentPage(i: Int)
}
