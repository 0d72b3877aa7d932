/*
 * Shows a titled row of app icons. Init binds the title and the icon container, clears the
 * container, then starts one icon-loading job per app; each job appends its icon when it finishes.
 */
package app.ui.categorizer

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import app.binding.TileBinding
import app.bindings2.getAppComponent
import app.drawer.query.TileEntity
import com.daldatia.R
import flow.combine.AppComponentEntity
import kotlinx.coroutines.launch

class CategoryView(val title: String, val apps: List<TileEntity>, context: Context) : LinearLayout(context, null, 0) {

    val binding: TileBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_tile, this, false)
        addView(view)

        // A missing child view aborts construction with a NullPointerException naming the resource
        // ID.
        val appDrawerLayout = com.google.android.play.core.appupdate.d_2.b(R.id.appDrawerLayout, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.appDrawerLayout)
            )
        val txtHomeText = com.google.android.play.core.appupdate.d_2.b(R.id.txtHomeText, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtHomeText)
            )
        binding = TileBinding(appDrawerLayout, txtHomeText)

        txtHomeText.setText(title)

        val iconManager = getAppComponent(getContext()).iconManager
        // Clearing first means the container holds only icons added by the jobs below; an empty
        // app list leaves just the title.
        appDrawerLayout.removeAllViews()
        for (app in apps) {
            AppComponentEntity.scope(this).launch(block = InitListJob(iconManager, app, this))
        }
    }
}
