/*
 * Inflates a pill-shaped layout with an icon and a label into this frame, and dims itself while
 * pressed. A press records its time and starts a 200 ms fade to half alpha. A release or cancel
 * posts ActionRunnable after whatever part of that 200 ms remains, and a release inside the
 * on-screen bounds also calls callOnClick. Touches are consumed only once setOnClickListener has
 * stored a listener. Selection state is passed to the root blur view's highlight.
 */
package app.ui7

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.callbacks.ActionRunnable
import app.viewbinding.RenameSheetBinding
import com.daldatia.R

class PillButtonView: FrameLayout{

    private val binding: RenameSheetBinding
    private val delayMillis = 200L
    private val pressedAlpha = 0.5f
    /**
     * Time of the last ACTION_DOWN, read by getStartDelay to find the rest of the press window.
     */
    private var lastClickTime: Long = 0
    /**
     * Assigned only through setOnClickListener; while it is null, touches are not consumed.
     */
    var clickListener: OnClickListener? = null

    constructor(context: Context):super(context, null, 0){
        val v = LayoutInflater.from(context).inflate(R.layout.custom_pill_button, this, false)
        this.addView(v)

        // Throws ClassCastException if the layout root is not a ThemeableBlurView.
        var rootView = v as com.evbetro.uicomponents.old.customviews.ThemeableBlurView
        val iconLeft: com.evbetro.uicomponents.old.customviews.ThemeableImageView? =
            ViewBindings.findChildViewById<View>(v, R.id.iconLeft) as com.evbetro.uicomponents.old.customviews.ThemeableImageView?
        val label: com.evbetro.uicomponents.old.customviews.ThemeableTextView? =
            iconLeft?.let { ViewBindings.findChildViewById<View>(v, R.id.label) as com.evbetro.uicomponents.old.customviews.ThemeableTextView? }
        if (iconLeft == null || label == null) {
            val missingId =
                if (iconLeft == null) R.id.iconLeft else R.id.label
            throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(missingId)))
        }

        binding = RenameSheetBinding(rootView, iconLeft, label)
    }

    fun setIcon(iconDrawable: Drawable?){
        // A null drawable hides the icon; any other drawable shows it.
        binding.iconLeft.visibility = if (iconDrawable == null) View.GONE else View.VISIBLE
        binding.iconLeft.setImageDrawable(iconDrawable)
    }

    fun setText(text: Int){
        binding.label.setText(text)
    }

    fun setText(text: CharSequence){
        binding.label.text = text
    }

    /**
     * Unlike the other setText overloads, this one also hides the label for null text and shows it
     * otherwise.
     */
    fun setText(text: String?){
        binding.label.text = text
        binding.label.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun setIcon(iconId: Int){
        // ID 0 hides the icon; any other ID shows it and loads that resource.
        binding.iconLeft.visibility = if (iconId == 0) View.GONE else View.VISIBLE
        binding.iconLeft.setImageResource(iconId)
    }

    /**
     * For example, a press at 5000 and a cancel at 5050 give a delay of 150 ms; once 200 ms have
     * passed, the delay is 0.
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
            // Resets any dimming left over from a listener that was removed mid-press, then
            // declines the touch.
            alpha = 1.0f
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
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

                // Raw screen coordinates are compared with getLocationOnScreen, and the
                // comparisons are strict, so touches exactly on an edge are excluded.
                if (x > location[0] && x < location[0] + width && y > location[1] && y < location[1] + height) {
                    callOnClick()
                }

                // Waits out the remaining press fade before ActionRunnable runs.
                postDelayed(
                    ActionRunnable(this, 2),
                    getStartDelay()
                )
            }
            MotionEvent.ACTION_CANCEL -> {
                postDelayed(
                    ActionRunnable(this, 2),
                    getStartDelay()
                )
            }
        }
        // Consuming every action keeps the view receiving the gesture after ACTION_DOWN.
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Stored so onTouchEvent can check it; passing null turns off touch handling and dimming.
        clickListener = l
        super.setOnClickListener(l)
    }

    fun setPillSelected(selected: Boolean){
        binding.root.setHighLighted(selected)
    }
}
