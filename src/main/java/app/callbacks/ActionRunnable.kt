/*
 * Runs one of ten unrelated deferred actions chosen by the integer type given at construction,
 * casting the untyped receiver to whatever that branch expects. The branches fade out an input
 * panel and then chain DialogRunnable, finish media preparation, open accessibility settings, show
 * a bottom sheet or a full-screen notice dialog, turn a settings flag on, fade a view in, or start
 * a codec. The caller must pair each type with a receiver of the matching class, because a
 * mismatch fails with ClassCastException only when run() executes, not when the object is
 * constructed.
 */
package app.callbacks

import actions.SheetAction
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodec
import android.view.Gravity
import android.view.WindowManager
import com.daldatia.ui.onboarding.setup.wallpaper.OnboardingWallpaper
import com.google.android.exoplayer2.source.dash.DashMediaSource
import control.SettingsController
import dialogs.NoticeView
import infobutton.InfoButtonView
import itemviews.FadeInView
import media.ProgressivePeriod
import media.TaskRunnable
import navigation.SettingsNavigation
import permissions.PermissionsFragment
import sheets.FullBottomSheetFragment
import tilesettings.SecondaryAction
import tilesettings.TileSettingsFragment

class ActionRunnable(val receiver: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val g = receiver as InputPanelView
                // Fades the container out over 200 ms, and only when the fade ends does
                // DialogRunnable type 0 switch the panel into editing mode, so the content swap
                // happens while the container is at alpha 0.
                g.fadeContainer.animate().alpha(0f).setDuration(200L).withEndAction(
                    DialogRunnable(g, 0)
                )
            }
            1 -> {
                val preparePlay = receiver as ProgressivePeriod
                preparePlay.finishPrepare()
            }
            2 -> {
                val resume = receiver as DashMediaSource
                resume.x()
            }
            3 -> {
                val fragment = receiver as PermissionsFragment
                val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
                // NO_HISTORY keeps the accessibility settings screen out of the back stack once
                // the user leaves it.
                val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.addFlags(flags)
                // Called before startActivity, so it runs while the app still has control rather
                // than after the system settings screen opens.
                SettingsNavigation.onOpenSettings()
                fragment.requireContext().startActivity(intent)
            }
            4 -> {
                val bottomSheet = receiver as TileSettingsFragment
                val label: Int? = 2131886305
                // SheetAction type 1 bound to this fragment becomes the sheet's action callback.
                val action = SheetAction(bottomSheet, 1)
                val secondary = SecondaryAction.INSTANCE
                FullBottomSheetFragment(
                    2131887701, null, 2131887700, label, secondary,
                    2131886328, action, 898
                ).show(bottomSheet.sheetManager, "FullBottomSheetFragment")
            }
            5 -> {
                val listener = receiver as SettingsController
                val c = listener.settings
                // Mutates the shared settings object in place and passes that same instance to the
                // listener; SettingsRunnable type 4 is the mirror branch that sets enabled to
                // false.
                c.enabled = true
                listener.listener.onSettingsChanged(c)
            }
            6 -> {
                val infoView = receiver as InfoButtonView
                val dialog = Dialog(infoView.context)
                val layoutParams = WindowManager.LayoutParams()
                val window = dialog.window!!
                // Copies the window's current attributes so only width, height and gravity change;
                // -1 is MATCH_PARENT, so the dialog fills the screen.
                layoutParams.copyFrom(window.attributes)
                layoutParams.width = -1
                layoutParams.height = -1
                layoutParams.gravity = Gravity.CENTER
                // The notice view gets TaskRunnable type 5 wrapping this dialog as its callback.
                dialog.setContentView(
                    NoticeView(
                        infoView.context, TaskRunnable(
                            dialog, 5
                        )
                    )
                )
                dialog.show()
                val dialogWindow = dialog.window!!
                // The prepared layout parameters are applied after show(), so they are the last
                // values set on the window.
                dialogWindow.attributes = layoutParams
                val dialogWindow2 = dialog.window!!
                // ColorDrawable(0) is fully transparent, so only the NoticeView's own drawing
                // shows.
                dialogWindow2.setBackgroundDrawable(ColorDrawable(0))
            }
            7 -> {
                val boardingItemView = receiver as FadeInView
                // Passing a null interpolator gives the animator linear timing, and the duration
                // comes from the view's own fadeDuration.
                boardingItemView.animate().setInterpolator(null)
                    .setDuration(boardingItemView.fadeDuration)
                    .alpha(1.0f)
                    .start()
            }
            8 -> OnboardingWallpaper.runPendingUpdate(receiver as OnboardingWallpaper)
            else -> {
                // Any type outside 0–8 lands here, so an unexpected type paired with a
                // non-MediaCodec receiver throws ClassCastException.
                val startPlayback = receiver as MediaCodec
                startPlayback.start()
            }
        }
    }
}
