/*
 * Builds the log overlay in code: a horizontal, semi-transparent black strip with a 32dp column
 * holding close and save icons, followed by a title text. The buttons route through the shared
 * click listeners with code 0, which call onClose and onSave, so the owner supplies both
 * behaviors.
 */
package app.diagnostics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.viewutils.dpToPx
import com.daldatia.R

@SuppressLint("ViewConstructor")
class LogOverlayView(context: Context, val onClose:()->Unit, val onSave:()->Unit): LinearLayout(
    context
) {
    /**
     * Public so the owner can fill in the text after construction.
     */
    val titleView = AppCompatTextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.LEFT
    }

    init {
        // 8dp converted to pixels for the current density pads every side and the gap to the right
        // of the buttons.
        val padding = dpToPx(8,resources.displayMetrics)
        setPadding(padding, padding, padding, padding)
        orientation = HORIZONTAL
        // Alpha 186 of 255 leaves the content underneath partly visible.
        setBackgroundColor(Color.argb(186, 0, 0, 0))
        elevation = resources.getDimension(R.dimen.margin_small)
        val buttonsView = LinearLayout(context).apply {
            setPadding(0,0, padding,0)
            orientation = VERTICAL
        }
        val closeButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener(ActionClickListener(this@LogOverlayView,0))
        }
        val saveButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_save)
            setOnClickListener(OverlayClickListener(this@LogOverlayView,0))
        }
        buttonsView.addView(closeButton,LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT))
        buttonsView.addView(saveButton,LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT))
        addView(buttonsView, LayoutParams(dpToPx(32,resources.displayMetrics), LayoutParams.WRAP_CONTENT))
        addView(titleView,LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT))
    }
}
