/*
 * Adapts one target object to four callback interfaces: each override casts target to the type it
 * expects, so an instance only works through the interface that matches what it was built around,
 * and any other call fails with a ClassCastException. Only applyTransfer reads kind. The player
 * override forwards a state value to a listener, the options override writes the chosen option
 * into the fragment's view model, and the result override turns the current wallpaper into a
 * bitmap and launches a save block for it.
 */
package app.callbacks3

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.drawable.BitmapDrawable
import color.ParametricCurve
import color.TransferFunction
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu.OptionsResultListener
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import events.ListenerGroup
import logging.Logger
import player.PlayerEvents
import player.PlayerState
import results.ResultCallback
import scopes.LifecycleScopes
import tasks.Launcher
import wallpaper.WallpaperSaveBlock

class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    OptionsResultListener, ResultCallback<Boolean>, ListenerGroup.Event<Any?>, TransferFunction {

    override fun onOptionSelected(option: Int) {
        val self = target as MainFragment
        // The chosen option goes into the view model's options state, with null passed as the
        // first argument to updateState.
        val selectedOption = self.treeViewModel.optionsState.selectedOption
        selectedOption.updateState(null, option)
    }

    // Kind 3 applies the RGB colour space's OETF; any other kind inverts the parametric curve.
    override fun applyTransfer(x: Double): Double {
        when (kind) {
            3 -> {
                val transfer = (target as ColorSpace.Rgb).oetf
                return transfer.applyAsDouble(x)
            }
            else -> {
                val curve = target as ParametricCurve
                // The linear segment ends at linearThreshold times linearSlope in output terms, so
                // the threshold is compared after scaling; with slope 10 and threshold 0.1 the
                // boundary is 1.0 and x = 0.5 returns 0.05.
                return if (x >= curve.linearThreshold * curve.linearSlope) {
                    (Math.pow(x, 1.0 / curve.gamma) - curve.offset) / curve.scale
                } else {
                    x / curve.linearSlope
                }
            }
        }
    }

    /**
     * Passes the state's current suppression reason to the one listener this is invoked with.
     */
    override fun invoke(listener: Any?) {
        val state = target as PlayerState
        (listener as PlayerEvents.Listener).onPlaybackSuppressionReasonChanged(state.playbackSuppressionReason)
    }

    override fun onActivityResult(result: Boolean) {
        val self = target as OnboardingSetupFragment
        // A false result skips all work, leaving pendingWallpaperRequest set and the views
        // unrefreshed.
        if (result) {
            val wallpaperManager = WallpaperManager.getInstance(self.context)
            val wallpaperDrawable = wallpaperManager.drawable
            var wallpaperBitmap: Bitmap? = null
            
            if (wallpaperDrawable != null) {
                // The bitmap is copied rather than kept, and a recycled source is skipped because
                // copying it would fail.
                wallpaperBitmap = if (wallpaperDrawable is BitmapDrawable && wallpaperDrawable.bitmap != null && !wallpaperDrawable.bitmap.isRecycled) {
                    wallpaperDrawable.bitmap.copy(Bitmap.Config.ARGB_8888, false)
                } else {
                    // Drawables without a usable intrinsic size are rendered into a 1x1 bitmap.
                    val hasSize = wallpaperDrawable.intrinsicWidth > 0 && wallpaperDrawable.intrinsicHeight > 0
                    val width = if (hasSize) wallpaperDrawable.intrinsicWidth else 1
                    val height = if (hasSize) wallpaperDrawable.intrinsicHeight else 1
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                        val canvas = Canvas(bitmap)
                        // Bounds must be set before drawing; a drawable with empty bounds paints
                        // nothing into the bitmap.
                        wallpaperDrawable.setBounds(0, 0, canvas.width, canvas.height)
                        wallpaperDrawable.draw(canvas)
                    }
                }
            }

            if (wallpaperBitmap != null) {
                Launcher.launch(
                    LifecycleScopes.scopeOf(self.viewLifecycleOwner),
                    null,
                    null,
                    WallpaperSaveBlock(self, wallpaperBitmap, null),
                    3
                )
            } else {
                Logger.instance.log("Bitmap is null")
            }
            // The flag is cleared and views refreshed whether or not a bitmap was obtained.
            self.pendingWallpaperRequest = false
            self.refreshViews()
        }
    }
}
