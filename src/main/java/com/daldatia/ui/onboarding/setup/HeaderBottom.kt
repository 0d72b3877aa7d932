/*
 * Bottom header of the wallpaper setup screen. It inflates its layout, binds the check animation,
 * action button, title, description, change-wallpaper text and wallpaper button container, and
 * attaches click listeners to the button and the change-wallpaper text. showKeepWallpaper and
 * showChangeWallpaper set visibilities and texts, then fade the whole view in over 800 ms. Each
 * animateOut method fades it out over 800 ms and hands the follow-up to an end-action runnable
 * picked by its Boolean flag. headerTitle and headerDescription keep the last strings shown
 * through the private setters.
 */
package com.daldatia.ui.onboarding.setup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.callbacks.ViewRunnable
import app.callbacks.ViewUpdateRunnable
import com.daldatia.R
import com.evbetro.uicomponents.buttons.EvbetroButton
import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView2
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor
import com.google.android.play.core.appupdate.d_2
import compat.isHomeAppDefault
import components.AppComponentEntity
import app.binding.HeaderBottomBinding
import onboarding.ActionRunnable
import app.onboarding5.DockRunnable
import app.onboarding5.HeaderBottomClickListener
import app.onboarding5.HeaderBottomIntentClickListener
import app.onboarding5.HeaderDockRunnable
import app.onboarding5.ViewActionRunnable

class HeaderBottom(
    context: Context,
    atts: AttributeSet?
) : LinearLayout(context, atts, 0) {

    private val binding: HeaderBottomBinding
    private var keepWallpaperListener: KeepWallpaperListener? = null
    /**
     * The public setter only stores the value and does not touch the title view; setHeaderTitle
     * updates both.
     */
    var headerTitle: String = resources.getString(R.string.text_empty)
        set(value) {
            field = value
        }
    var headerDescription: String = resources.getString(R.string.text_empty)
        set(value) {
            field = value
        }

    init {
        // Inflated without attaching, then added as the only child; the cast below throws
        // ClassCastException unless the layout root is a LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.l_setup_header_bottom, this, false)
        addView(view)
        view as LinearLayout

        // Every required child is checked the same way: a null result for the id raises
        // NullPointerException naming the resource, so a layout lacking any of these views fails
        // at construction.
        val widget = d_2.b(R.id.check_animation, view) as ThemeableLottieAnimationView2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.check_animation)
            )
        val widget2 = d_2.b(R.id.header_button, view) as EvbetroButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header_button)
            )
        val widget3 = d_2.b(R.id.titleView, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleView)
            )
        val widget4 = d_2.b(R.id.descriptionView, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.descriptionView)
            )
        // Only checked for presence, not kept in the binding
        d_2.b(R.id.switchWidget, view) as EvbetroSlideSelectorWithAccentColor?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.switchWidget)
            )
        val widget6 = d_2.b(R.id.changeWallpaper, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.changeWallpaper)
            )
        val widget7 = d_2.b(R.id.wallpaperButtonsContainer, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.wallpaperButtonsContainer)
            )

        // The binding receives six views in this order: check animation, button, title,
        // description, change-wallpaper text and button container.
        binding = HeaderBottomBinding(
            widget,
            widget2,
            widget3,
            widget4,
            widget6,
            widget7
        )

        widget2.setOnClickListener(
            HeaderBottomIntentClickListener(
                this,
                0
            )
        )

        widget6.setOnClickListener(
            HeaderBottomClickListener(
                this
            )
        )
    }

    private fun setHeaderTitle(varargs: Int) {
        headerTitle = context.getString(varargs)
        binding.headerTitle.text = headerTitle
    }

    private fun setHeaderDescription(varargs: Int) {
        headerDescription = context.getString(varargs)
        binding.headerDescription.text = headerDescription

    }

    /**
     * Recomputed on every call, so a later call picks up a change of default home app. If this app
     * is the default, the button reads action_keep_wallpaper and is dimmed to the alpha_disabled
     * value; otherwise it reads action_default_keep_wallpaper at full opacity. Only alpha changes,
     * and the click listener stays attached.
     */
    fun updateKeepButton() {
        val isDefaultLauncher: Boolean = isHomeAppDefault(context)
        if (isDefaultLauncher) {
            binding.button.setText(R.string.action_keep_wallpaper)
            // ResourcesCompat.getFloat reads alpha_disabled as a float resource.
            binding.button.alpha = ResourcesCompat.getFloat(
                this@HeaderBottom.resources,
                R.dimen.alpha_disabled
            )
        } else {
            binding.button.setText(R.string.action_default_keep_wallpaper)
            binding.button.alpha = 1.0f
        }
    }

    fun setButtonVisible(value: Boolean) {
        binding.button.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    /**
     * Title and description are always shown or hidden together; GONE removes them from layout
     * rather than leaving empty space.
     */
    fun setTitleVisible(value: Boolean) {
        binding.headerTitle.setVisibility(if (value) View.VISIBLE else View.GONE)
        binding.headerDescription.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    fun setWallpaperButtonsVisible(value: Boolean) {
        binding.wallpaperButtonsContainer.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    /**
     * Texts are set and the button refreshed before the fade starts, so the content is final when
     * it appears. The fade targets alpha 1 from the current alpha, which brings the header back
     * after an animateOut call.
     */
    fun showKeepWallpaper() {
        setTitleVisible(true)
        setButtonVisible(true)
        setWallpaperButtonsVisible(false)
        setHeaderTitle(R.string.text_wallpaper_selected)
        setHeaderDescription(R.string.text_set_combined_home_wallpaper)
        updateKeepButton()
        this@HeaderBottom.animate().alpha(1.0f).setDuration(800L)
    }

    /**
     * Same as showKeepWallpaper, but the button stays hidden, so its label is not refreshed.
     */
    fun showChangeWallpaper() {
        setTitleVisible(true)
        setButtonVisible(false)
        setWallpaperButtonsVisible(false)
        setHeaderTitle(R.string.text_select_default_wallpaper)
        setHeaderDescription(R.string.text_did_you_know_android_lets_choose_separated_wallpapers)
        this@HeaderBottom.animate().alpha(1.0f).setDuration(800L)
    }

    /**
     * Every animateOut method fades the whole header to alpha 0 over 800 ms, not just the named
     * part. The flag only chooses which runnable withEndAction runs when the fade ends; each
     * runnable is built with this view and an int.
     */
    fun animateOutWallpaper(valyu: Boolean) {
        if (valyu) {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    HeaderDockRunnable(
                        this@HeaderBottom,
                        0
                    )
                )
        } else {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    DockRunnable(
                        this@HeaderBottom,
                        0
                    )
                )
        }
    }

    /**
     * touch.ActionRunnable here is a different class from the imported onboarding.ActionRunnable
     * used in animateOutButton.
     */
    fun animateOutTitle(value: Boolean) {
        if (value) {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    touch.ActionRunnable(
                        this@HeaderBottom,
                        1
                    )
                )
        } else {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ViewActionRunnable(
                        this@HeaderBottom,
                        0
                    )
                )
        }
    }

    fun animateOutButton(varargs: Boolean) {
        if (varargs) {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ViewRunnable(
                        this@HeaderBottom,
                        1
                    )
                )
        } else {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ActionRunnable(
                        this@HeaderBottom,
                        0
                    )
                )
        }
    }

    fun animateOutDescription(value: Boolean) {
        if (value) {
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ViewUpdateRunnable(
                        this@HeaderBottom,
                        1
                    )
                )
        } else {
            // AppComponentEntity is passed to withEndAction, so it has to be a Runnable; it is
            // built with this view and 1.
            this@HeaderBottom.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    AppComponentEntity(
                        this@HeaderBottom,
                        1
                    )
                )
        }
    }

    /**
     * Keeps a single listener and replaces any earlier one.
     */
    fun setOnKeepWallpaperListener(listener: KeepWallpaperListener) {
        keepWallpaperListener = listener
    }

    interface KeepWallpaperListener {
        fun onKeepWallpaper()
    }
}
