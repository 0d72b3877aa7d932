/*
 * Top header of the setup screen, injected with a UsageStore and moved through three states:
 * welcome text with no button, a usage-access prompt with a button, and done text. Each show
 * method sets texts and visibilities, then fades the header in over 800 ms. The fade-out methods
 * fade it to 0 over 800 ms and pass a flag-chosen runnable to withEndAction. The button's label
 * and alpha depend on whether usage access is granted; when it is, stored usage is also cleared in
 * a coroutine.
 */
package com.daldatia.ui.onboarding.setup

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.callbacks.ActionRunnable2
import app.callbacks.ActionRunnable3
import com.daldatia.R
import com.evbetro.uicomponents.buttons.EvbetroButton
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.google.android.play.core.appupdate.d_2
import flow.combine.PermissionAware
import common.viewScope
import app.conversations.setup.DeferredActionRunnable
import app.binding.ButtonTextViewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.onboarding5.HeaderTopBase
import app.onboarding5.HeaderTopInjector
import app.onboarding5.HeaderTopRunnable2
import app.onboarding5.UsageAccessClickListener
import app.tasks.MainDispatchRunnable
import app.tasks.SecondaryDispatchRunnable
import app.usage.UsageStore

class HeaderTop(
    context: Context,
    atts: AttributeSet?
) : HeaderTopBase(context, atts, 0) {

    private val binding: ButtonTextViewsBinding
    /**
     * Assigned by the injector in the first init block; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var usageRepository: UsageStore
    /**
     * Starts as the text_empty string and is updated by setHeaderTitle; assigning it directly does
     * not change the title view.
     */
    var headerTitle: String
    var headerDescription: String

    init {
        // Field injection runs only once per instance
        if (!injected) {
            injected = true
            (generatedComponent() as HeaderTopInjector).injectHeaderTop(this)
        }

        headerTitle = resources.getString(R.string.text_empty)
        headerDescription = resources.getString(R.string.text_empty)
    }

    /**
     * Kotlin runs init blocks in declaration order, so injection and the default strings are in
     * place before the layout is inflated here. The cast below throws ClassCastException unless
     * the layout root is a LinearLayout.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.l_setup_header_top, this, false)
        addView(view)
        view as LinearLayout

        // A null result for any required id raises NullPointerException naming the resource, so a
        // layout lacking one of these views fails at construction.
        val widget = d_2.b(R.id.header_button, view) as EvbetroButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header_button)
            )
        val widget2 = d_2.b(R.id.titleView, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleView)
            )
        val widget3 = d_2.b(R.id.descriptionView, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.descriptionView)
            )

        binding = ButtonTextViewsBinding(
            widget,
            widget2,
            widget3
        )

        widget.setOnClickListener(UsageAccessClickListener(this@HeaderTop))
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
     * Checked on every call. With usage access granted, the button shows action_next, is dimmed to
     * alpha_disabled, and stored usage is cleared. Without it, the button shows
     * usage_access_action at full opacity.
     */
    fun updateUsageButton() {
        val varargs = PermissionAware.hasPermission("USAGE_ACCESS", context, false)
        if (varargs) {
            binding.button.setText(R.string.action_next)
            val bool = TypedValue()
            // resolveRefs is true so references are followed, and bool.float assumes the resource
            // is stored as a float.
            context.resources.getValue(R.dimen.alpha_disabled, bool, true)
            binding.button.alpha = bool.float

            // Runs on the main dispatcher in the view's scope. Because updateUsageButton runs on
            // every showUsageState, clearUsage runs again each time while access stays granted.
            viewScope(this@HeaderTop).launch(Dispatchers.Main) {
                usageRepository.clearUsage()
            }
        } else {
            binding.button.setText(R.string.usage_access_action)
            binding.button.alpha = 1.0f
        }
    }

    fun setButtonVisible(value: Boolean) {
        binding.button.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    fun setTitleVisible(value: Boolean) {
        binding.headerTitle.setVisibility(if (value) View.VISIBLE else View.GONE)
        binding.headerDescription.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    /**
     * The welcome state has no button and makes no permission check, unlike showUsageState.
     */
    fun showInitialState() {
        setHeaderTitle(R.string.text_welcome_create_setup_your_home_screen)
        setHeaderDescription(R.string.text_from_spaces_to_pro_widgets_it_s_all_possible)
        setTitleVisible(true)
        setButtonVisible(false)
        this@HeaderTop.animate().alpha(1.0f).setDuration(800L)
    }

    fun showUsageState() {
        setTitleVisible(true)
        setButtonVisible(true)
        setHeaderTitle(R.string.booster_this_is_the_real_power)
        setHeaderDescription(R.string.usage_access_description)
        // Called after the texts are set so the button reflects the current access state each time
        // this state is shown.
        updateUsageButton()
        this@HeaderTop.animate().alpha(1.0f).setDuration(800L)
    }

    fun showDoneState() {
        setTitleVisible(true)
        setButtonVisible(false)
        setHeaderTitle(R.string.text_done)
        setHeaderDescription(R.string.press_finish_and_explore)
        this@HeaderTop.animate().alpha(1.0f).setDuration(800L)

    }

    /**
     * Fades the whole header to 0 over 800 ms; the flag only selects the end-action runnable, each
     * built with this view and 1.
     */
    fun fadeOutThenFinish(value: Boolean) {
        if (value) {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    DeferredActionRunnable(
                        this@HeaderTop,
                        1
                    )
                )
        } else {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ActionRunnable2(
                        this@HeaderTop,
                        1
                    )
                )
        }
    }

    /**
     * Same fade as fadeOutThenFinish; the end-action runnables here are built with this view and
     * 3.
     */
    fun fadeOutTitle(value: Boolean) {
        if (value) {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    MainDispatchRunnable(
                        this@HeaderTop,
                        3
                    )
                )
        } else {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    SecondaryDispatchRunnable(
                        this@HeaderTop,
                        3
                    )
                )
        }
    }

    /**
     * HeaderTopRunnable2 takes no arguments, unlike the other end actions, which get this view and
     * an int.
     */
    fun fadeOutButton(varargs: Boolean) {
        if (varargs) {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    HeaderTopRunnable2()
                )
        } else {
            this@HeaderTop.animate().alpha(0.0f).setDuration(800L)
                .withEndAction(
                    ActionRunnable3(
                        this@HeaderTop,
                        2
                    )
                )
        }
    }
}
