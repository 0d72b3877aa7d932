/*
 * Inflates an icon-and-label layout into this frame, binds its two child views, and dims the whole
 * view while it is pressed. A press stores its time in lastClickTime and starts a 200 ms fade to
 * half alpha. A release or cancel posts IndexedRunnable after whatever part of that 200 ms is
 * left, as computed by getStartDelay. A release inside the view's on-screen bounds also fires
 * callOnClick. Touches are handled only after setOnClickListener has stored a non-null listener.
 */
package app.ui7

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.viewbinding.RenameSheetBinding
import app.tasks.IndexedRunnable
import com.daldatia.R

class IconTextButtonView: FrameLayout{

    private val binding: RenameSheetBinding
    private val delayMillis = 200L
    private val pressedAlpha = 0.5f
    /**
     * Wall-clock time of the last ACTION_DOWN; getStartDelay measures the rest of the press window
     * from this value.
     */
    private var lastClickTime: Long = 0
    /**
     * Written only by setOnClickListener; while it is null, onTouchEvent does not consume touches.
     */
    var clickListener: OnClickListener? = null

    constructor(context: Context):super(context, null, 0){
        // Inflated with attachToRoot false and then added by hand, so v is the layout's own root
        // rather than this frame.
        val v = LayoutInflater.from(context).inflate(R.layout.custom_icon_text_button, this, false)
        this.addView(v)

        val iconLeft: com.evbetro.uicomponents.old.customviews.ThemeableImageView? =
            ViewBindings.findChildViewById<View>(v, R.id.iconLeft) as com.evbetro.uicomponents.old.customviews.ThemeableImageView?
        val label: com.evbetro.uicomponents.old.customviews.ThemeableTextView? =
            iconLeft?.let { ViewBindings.findChildViewById<View>(v, R.id.label) as com.evbetro.uicomponents.old.customviews.ThemeableTextView? }
        // The label is looked up only if the icon was found, so the icon ID is reported first
        // whenever both lookups fail.
        if (iconLeft == null || label == null) {
            val missingId =
                if (iconLeft == null) R.id.iconLeft else R.id.label
            throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(missingId)))
        }

        // The layout root must be a ThemeableBlurView; any other root type throws
        // ClassCastException here.
        var rootView = v as com.evbetro.uicomponents.old.customviews.ThemeableBlurView
        binding = RenameSheetBinding(rootView, iconLeft, label)
    }

    fun setIcon(iconDrawable: Drawable?){
        // A null drawable hides the icon, and any other drawable shows it.
        binding.iconLeft.visibility = if (iconDrawable == null) View.GONE else View.VISIBLE
        binding.iconLeft.setImageDrawable(iconDrawable)
    }

    fun setText(text: Int){
        binding.label.setText(text)
    }

    fun setText(text: CharSequence){
        binding.label.text = text
    }


    fun setIcon(iconId: Int){
        // Resource ID 0 hides the icon; any other ID shows it and loads that resource.
        binding.iconLeft.visibility = if (iconId == 0) View.GONE else View.VISIBLE
        binding.iconLeft.setImageResource(iconId)
    }

    /**
     * Time left in the press window, or 0 once it has passed. For example, a press at 1000 and a
     * release at 1120 give 1000 + 200 − 1120 = 80 ms; a release at 1250 gives 0.
     */
    private fun getStartDelay(): Long {
        val currentTime = System.currentTimeMillis()
        return if ((currentTime < (lastClickTime + delayMillis))) {
            lastClickTime + delayMillis - currentTime
        } else {
            0L
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (clickListener == null) {
            // Restores full opacity in case the listener was cleared while the view was dimmed.
            alpha = 1.0f
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Recorded before the fade starts, so that a later release can work out how much
                // of the fade is still running.
                lastClickTime = System.currentTimeMillis()

                animate()
                    .setInterpolator(null)
                    .setDuration(delayMillis)
                    .setStartDelay(0)
                    .alpha(pressedAlpha)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                val x = event!!.rawX
                val y = event.rawY

                val location = IntArray(2)
                getLocationOnScreen(location)

                // The bounds checks are strict, so a release exactly on the left or top edge does
                // not count as a click.
                if (x > location[0] && x < location[0] + width && y > location[1] && y < location[1] + height) {
                    callOnClick()
                }

                // Runs only after the press fade has had its full 200 ms, even on a quick tap.
                postDelayed(
                    IndexedRunnable(this, 7),
                    getStartDelay()
                )
            }
            MotionEvent.ACTION_CANCEL -> {
                postDelayed(
                    IndexedRunnable(this, 7),
                    getStartDelay()
                )
            }
        }
        // Every action is consumed, including moves, so the view keeps receiving the rest of a
        // gesture that started here.
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Kept here for the check in onTouchEvent; super still registers the listener, so
        // callOnClick reaches it.
        clickListener = l
        super.setOnClickListener(l)
    }
}
