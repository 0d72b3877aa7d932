/*
 * Compound view for choosing a wallpaper, either from a preset list or as a custom dark and light
 * pair shown as two half previews, with a slide selector alongside. The init block inflates the
 * layout, binds every child by id, and wires click, selection and setting-item handlers that
 * receive this view. The wallpaper manager is obtained only when the view is attached. At that
 * point a result callback is stored in the manager's bitmapCache under a fresh random id and the
 * previews are loaded. Detaching removes that entry and clears the manager, so every method that
 * uses ratioWallpaperManager with !! requires the view to be attached.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import chooser.NegativeDialogListener
import chooser.PositiveDialogListener
import chooser.SelectionListener
import chooser.WallpaperActionClickListener
import chooser.WallpaperPreviewClickListener
import chooser.WallpaperResultCallback
import clicks.ClickDispatcher
import com.evbetro.uicomponents.buttons.EvbetroButton
import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor
import com.evbetro.uicomponents.view.SettingItem
import com.daldatia.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.d_2
import app.binding.WallpaperChooserBinding
import databinding.WallpaperChooserInnerBinding
import di.getAppComponent
import home.MainActivity
import app.notes.ui2.NoteCardViews
import app.tasks2.DeferredDevsRunnable
import app.tasks2.DeferredOverscrollRunnable
import app.wallpaper.RatioWallpaperManager
import app.wallpaper.WallpaperItem
import java.util.UUID

class RatioWallpaperChooserView(context: Context) : LinearLayout(
    context,
    null,
    0,
) {
    /**
     * Built once in init; holds the outer layout views plus innerBinding for the half previews,
     * labels and spinners.
     */
    val binding: WallpaperChooserBinding
    /**
     * Null until the first attach, when it is set to a WallpaperChooserCallbacks.
     */
    var listener: WallpaperChooserListener? = null

    /**
     * Null while detached; set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    var ratioWallpaperManager: RatioWallpaperManager? = null
    /**
     * Key of this view's callback in the manager's bitmapCache; unset until the first attach, so
     * reading it earlier throws.
     */
    lateinit var wallpaperListenerId: String

    init {
        // Inflated with attachToRoot false and then added explicitly, making it the single child
        // of this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_wallpaper_chooser, this, false)
        addView(view)
        // Looks up every child view of the layout, failing on the first one that is missing
        val customWallpaper = d_2.b(2131362285, view) as FrameLayout?
            ?: throw missingViewException(view, 2131362285)
        // The inner frame is found first because the six preview, label and spinner views are
        // searched inside it, not in the whole layout.
        val innerView = d_2.b(2131362618, view)
            ?: throw missingViewException(view, 2131362618)
        val wpHalfTopright = d_2.b(2131363802, innerView) as ImageView?
            ?: throw missingViewException(innerView, 2131363802)
        val wpHalfTopleft = d_2.b(2131363803, innerView) as ImageView?
            ?: throw missingViewException(innerView, 2131363803)
        val wpLabelDark = d_2.b(2131363804, innerView) as EvbetroButton?
            ?: throw missingViewException(innerView, 2131363804)
        val wpLabelLight = d_2.b(2131363805, innerView) as EvbetroButton?
            ?: throw missingViewException(innerView, 2131363805)
        val wpLoadingDark = d_2.b(2131363806, innerView) as CircularProgressIndicator?
            ?: throw missingViewException(innerView, 2131363806)
        val wpLoadingLight = d_2.b(2131363807, innerView) as CircularProgressIndicator?
            ?: throw missingViewException(innerView, 2131363807)
        // innerView must be a FrameLayout, otherwise this cast throws.
        val innerBinding = WallpaperChooserInnerBinding(
            innerView as FrameLayout,
            wpHalfTopright,
            wpHalfTopleft,
            wpLabelDark,
            wpLabelLight,
            wpLoadingDark,
            wpLoadingLight,
        )
        val settingItemDark = d_2.b(2131363269, view) as SettingItem?
            ?: throw missingViewException(view, 2131363269)
        val settingItemLight = d_2.b(2131363270, view) as SettingItem?
            ?: throw missingViewException(view, 2131363270)
        val slideSelector = d_2.b(2131363420, view) as EvbetroSlideSelectorWithAccentColor?
            ?: throw missingViewException(view, 2131363420)
        val wallpaperList = d_2.b(2131363782, view) as RatioWallpaperListView?
            ?: throw missingViewException(view, 2131363782)
        binding = WallpaperChooserBinding(
            customWallpaper,
            innerBinding,
            settingItemDark,
            settingItemLight,
            slideSelector,
            wallpaperList,
        )
        binding.slideSelector.setOnSelectedChangedListener(SelectionListener(this))
        // Starts with the preset list visible and the custom panel hidden.
        binding.wallpaperList.visibility = View.VISIBLE
        binding.customWallpaper.visibility = View.GONE
        // Left-half views get handlers built with argument 0 and right-half views get handlers
        // built with 1.
        binding.innerBinding.wpHalfTopleft.setOnClickListener(WallpaperPreviewClickListener(this, 0))
        binding.innerBinding.wpLabelLight.setOnClickListener(WallpaperActionClickListener(this, 0))
        binding.innerBinding.wpHalfTopright.setOnClickListener(MainActivity(this, 1))
        binding.innerBinding.wpLabelDark.setOnClickListener(ClickDispatcher(this, 1))
        // Item taps go through WallpaperItemSelectionForwarder, which reads listener at tap time,
        // so taps made before the first attach are dropped.
        binding.wallpaperList.setOnWPSelected(WallpaperItemSelectionForwarder(this))
        binding.settingItemLight.setAction(DeferredOverscrollRunnable(this, 1))
        binding.settingItemDark.setAction(DeferredDevsRunnable(this, 1))
    }

    interface WallpaperChooserListener {
        fun onWallpaperChanged(isDark: Boolean)
        fun onDarkPickRequested()
        fun onLightPickRequested()
        fun onItemSelected(item: WallpaperItem)
    }

    /**
     * Reloads the presets and any stored custom URIs into the previews. The selector position
     * changes only when includeCustom is true and both URIs exist: it becomes 2 if isRemoteUri
     * holds for either URI and 1 otherwise, so two URIs for which it is false give 1. Throws if
     * called while detached.
     */
    fun refreshWallpapers(includeCustom: Boolean) {
        setRatioWPItems(
            ratioWallpaperManager!!.getPresetWallpapers(context)
        )

        // Each half is loaded on its own, so one can show while the other stays unset.
        val dark = ratioWallpaperManager!!.darkUri
        if (dark != null) {
            setCustomWallpaperDark(dark)
        }

        val light = ratioWallpaperManager!!.lightUri
        if (light != null) {
            setCustomWallpaperLight(light)
        }

        if (includeCustom && light != null && dark != null) {
            if (NoteCardViews.isRemoteUri(dark) || NoteCardViews.isRemoteUri(light)) {
                binding.slideSelector.setSelectedPosition(2)
            } else {
                binding.slideSelector.setSelectedPosition(1)
            }
        }
    }

    /**
     * Both buttons get handlers that carry isDark, so the chosen half travels with the button
     * instead of being kept as view state.
     */
    fun showWallpaperDialog(isDark: Boolean) {
        val dialog: AlertDialog.Builder =
            AlertDialog.Builder(
                context, R.style.Theme_AlertDialog
            )
        dialog.setTitle(R.string.wpchooser_title)
        dialog.setMessage(R.string.wpchooser_message)
        dialog.setPositiveButton(R.string.wpchooser_pos, PositiveDialogListener(this, isDark))
        dialog.setNegativeButton(R.string.wpchooser_neg, NegativeDialogListener(this, isDark))

        dialog.create().show()
    }

    /**
     * Fills the top-right half preview; a URI for which isRemoteUri is false is drawn at half
     * opacity.
     */
    private fun setCustomWallpaperDark(uri: Uri) {
        binding.innerBinding.wpHalfTopright.setAlpha(if (NoteCardViews.isRemoteUri(uri)) 1f else 0.5f)

        (Glide.with(this)
            .load(uri)
            .d() as RequestBuilder<*>)
            .into(binding.innerBinding.wpHalfTopright)
    }

    /**
     * Same as the dark variant, but fills the top-left half preview.
     */
    private fun setCustomWallpaperLight(uri: Uri) {
        binding.innerBinding.wpHalfTopleft.setAlpha(if (NoteCardViews.isRemoteUri(uri)) 1f else 0.5f)

        (Glide.with(this)
            .load(uri)
            .d() as RequestBuilder<*>)
            .into(binding.innerBinding.wpHalfTopleft)
    }

    /**
     * Used only by onAttachedToWindow; the public listener property can also be assigned directly.
     */
    private fun setOnWPPreferenceChange(listener: WallpaperChooserListener) {
        this.listener = listener
    }

    /**
     * The list copies these items into its adapter's own list.
     */
    private fun setRatioWPItems(list: ArrayList<WallpaperItem>) {
        binding.wallpaperList.setItems(list)
    }

    /**
     * Order matters here. The manager must be set before the callback is registered and before
     * refreshWallpapers, which dereferences it with !!. A new random id on each attach keeps the
     * entries from separate attaches distinct.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        ratioWallpaperManager = getAppComponent(context).ratioWallpaperManager()

        val listener = WallpaperResultCallback(this)
        wallpaperListenerId = UUID.randomUUID().toString()
        ratioWallpaperManager!!.bitmapCache.put(wallpaperListenerId, listener)

        refreshWallpapers(true)
        // Installed last; until then listener is null and forwarded item taps are ignored.
        setOnWPPreferenceChange(WallpaperChooserCallbacks(this))
    }

    /**
     * Removes only this view's own callback entry, then nulls the manager before super runs.
     */
    override fun onDetachedFromWindow() {
        if (ratioWallpaperManager != null) {
            val id = wallpaperListenerId
            val cache =
                ratioWallpaperManager!!.bitmapCache
            if (cache.containsKey(id)) {
                cache.remove(id)
            }
        }

        ratioWallpaperManager = null
        super.onDetachedFromWindow()
    }
}

/**
 * Builds the exception that init throws when a required child is absent, naming the id's resource
 * name; getResourceName itself throws if the id is unknown.
 */
private fun missingViewException(parent: View, id: Int) =
    NullPointerException("Missing required view with ID: ".concat(parent.resources.getResourceName(id)))
