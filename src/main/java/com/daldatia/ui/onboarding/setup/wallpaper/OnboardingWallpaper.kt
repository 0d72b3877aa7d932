/*
 * Wraps the horizontal wallpaper picker and ties it to the RatioWallpaperManager while attached to
 * a window. Attaching sets side padding, registers a listener under a random ID that refills the
 * list from the manager's presets, fills the list once and installs WallpaperPreferenceSaver;
 * detaching removes that registration. Selections travel from the list through
 * ItemSelectionForwarder to whatever listener is set at that moment.
 */
package com.daldatia.ui.onboarding.setup.wallpaper

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.WallpaperListBinding
import app.di.appComponent
import app.onboarding.prefs.OnboardingPrefs
import app.ui.unit.dp
import app.wallpaper.RatioWallpaperManager
import app.wallpaper.WallpaperItem
import com.daldatia.R
import java.util.UUID

class OnboardingWallpaper(
    context: Context,
    attrs: AttributeSet?
): LinearLayout(context, attrs, 0) {

    private val TAG = "OnboardingWallpaper"

    internal val binding: WallpaperListBinding

    /**
     * Null until the first attach, so selections made earlier are dropped.
     */
    var listener: WallpaperSelectionListener? = null
    var ratioWallpaperManager: RatioWallpaperManager? = null
    lateinit var wallpaperListenerId: String

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.appview_onboarding_wallpaper, this, false)
        addView(root)
        if (root == null) throw NullPointerException("rootView")
        val wallpaperList = root as OnboardingWallpaperListView
        binding = WallpaperListBinding(wallpaperList = wallpaperList)
        wallpaperList.visibility = View.VISIBLE
        wallpaperList.setOnWPSelected(ItemSelectionForwarder(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val screenWidthPx = context.resources.displayMetrics.widthPixels
        val screenWidthDp = screenWidthPx / context.resources.displayMetrics.density
        val thumbnailWidthPx = resources.getDimension(R.dimen.wp_width)
        val paddingPx = resources.getDimension(R.dimen.component_margin)
        // densityDpi / 160f turns pixels into dp, so this is half the space beside one thumbnail
        // minus the margin; for example, a 400 dp screen, 200 dp thumbnail and 16 dp margin give
        // (400 - 200) / 2 - 16 = 84 dp.
        val widthOccupiedBy3ItemsDp = (screenWidthDp - thumbnailWidthPx / (context.resources.displayMetrics.densityDpi / 160f)) / 2 - paddingPx / (context.resources.displayMetrics.densityDpi / 160f)

        val paddingDp = widthOccupiedBy3ItemsDp + 0.5f
        val dpToPx = paddingDp.dp(context)

        // The equal side padding lets the first and last thumbnails sit near the middle of the
        // screen.
        binding.wallpaperList.setPadding(dpToPx, 0, dpToPx, 0)

        ratioWallpaperManager = context.appComponent().ratioWallpaperManager()
        ratioWallpaperManager!!.getPresetWallpapers(context)
        OnboardingPrefs.loadWallpaper(context)
        val listener = { setRatioWPItems(ratioWallpaperManager!!.getPresetWallpapers(context)) }

        // Register the listener with its ID
        val id = UUID.randomUUID().toString()
        // The ID is kept so onDetachedFromWindow removes exactly this registration; each attach
        // adds a new one.
        ratioWallpaperManager!!.wallpaperListeners[id] = listener
        wallpaperListenerId = id
        setRatioWPItems(ratioWallpaperManager!!.getPresetWallpapers(context))

        setOnWPPreferenceChange(WallpaperPreferenceSaver(this))
    }

    override fun onDetachedFromWindow() {
        // The manager is non-null only after an attach, which also set wallpaperListenerId, so the
        // lateinit read does not throw.
        ratioWallpaperManager?.let {
            val id = wallpaperListenerId
            val listeners = it.wallpaperListeners
            if (listeners.containsKey(id)) {
                listeners.remove(id)
            }
        }
        ratioWallpaperManager = null
        super.onDetachedFromWindow()
    }

    private fun setOnWPPreferenceChange(newListener: WallpaperSelectionListener){
        listener = newListener
    }

    private fun setRatioWPItems(newItems: ArrayList<WallpaperItem>){
        binding.wallpaperList.setItems(newItems)
    }

    fun switchWallpapers(sliderOption: Int) {
        // Only option 1 selects dark; any other value gives light.
        val isDark = sliderOption == 1
        Log.d(TAG, "switchWallpapers: sliderOption=$sliderOption (${if (isDark) "DARK" else "LIGHT"})")

        binding.wallpaperList.setWallpaperTheme(isDark)
    }

    interface WallpaperSelectionListener{
        fun onWallpaperPreferenceChanged(newItem: WallpaperItem, position: Int)
    }
}
