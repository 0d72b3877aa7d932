/*
 * Inflates an icon-and-label layout into this view and fills it from the constructor arguments.
 */
package app.ui.categorizer

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.daldatia.R

class AppIconView(var icon: Drawable?, val text: String, context: Context) : LinearLayout(context, null, 0) {

    init {
        inflate(context, R.layout.view_edit, this)
        // A null icon is replaced with the delete drawable, and the property is updated so later
        // reads see the fallback.
        if (icon == null) {
            icon = getResources().getDrawable(R.drawable.ic_delete)
        }
        val iconView = findViewById<ImageView>(R.id.icon)
        iconView.setImageDrawable(icon)
        val labelView = findViewById<ThemeableTextView>(R.id.label)
        labelView.setText(text)
    }
}
