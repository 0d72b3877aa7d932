/*
 * Shows an icon next to a label in a horizontal, vertically centred row. The row is inflated from
 * a layout and wrapped in an ImageTextBinding. setTheme can later tint both children together from
 * a theme number.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.custom_views

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bindings2.getAppComponent
import app.icons.IconProvider
import app.ui.binding.ImageTextBinding
import com.evbetro.kotlintiles.R

class RequestIconView(
        context: Context,
        attrs: AttributeSet?)
    : LinearLayout(context, attrs, 0)
{

    private val binding: ImageTextBinding

    var getIcon: IconProvider<Intent>? = null
    var componentName : ComponentName? = null
    var userHandle : Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_request_icon, this)

        // If the inflated layout lacks either child, construction fails at once with the missing
        // resource name, before the binding is built.
        val imageView = findViewById<ImageView>(R.id.imageView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imageView))
        val textView = findViewById<TextView>(R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textView))
        binding = ImageTextBinding(this, imageView, textView)

        getAppComponent(context)

        orientation  = HORIZONTAL
        clipChildren = false
        gravity      = Gravity.CENTER_VERTICAL
    }

    /**
     * Themes 1, 2 and 3 turn the text and the icon white. Theme 4 turns both to the main blue
     * colour. Any other value leaves the current colours as they are. SRC_IN keeps the icon's
     * shape and replaces its pixels with the colour.
     */
    fun setTheme(theme: Int) {
        when (theme) {
            1, 2, 3 -> {
                binding.textView.setTextColor(Color.WHITE)
                binding.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            4 -> {
                binding.textView.setTextColor(context.getColor(R.color.main_blue_color))
                binding.imageView.setColorFilter(context.getColor(R.color.main_blue_color), PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
