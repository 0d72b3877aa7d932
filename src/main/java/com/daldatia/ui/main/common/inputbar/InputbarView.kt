/*
 * Inflates the input bar layout, gathers four required children into a binding, and wires them to
 * the main activity's view model. At construction it unwraps the context to find the hosting
 * ComponentActivity. It then observes the input bar manager's live data and collects flows in that
 * activity's lifecycle scope, with each update handled by a helper that receives this view. Theme
 * selection recolors the hint according to the mode. performSearch posts the typed text as a
 * dismiss event and clears the field later. Size changes publish the bar height as insets.
 */
package com.daldatia.ui.main.common.inputbar

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.touch.ClickDispatcher
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.old.customviews.ThemeableEditText
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.daldatia.R
import app.binding.InputBarHolder
import app.insets.DockSection
import hintanimation.animateHint
import hintobservers.onEachHintForSection
import iconaction.IconActionHandler
import app.inputbar.CursorVisibilityObserver
import app.inputbar.EditTextFocusObserver
import app.inputbar.EditTextLinesObserver
import app.inputbar.InputbarEditorActionListener
import inputbar.InputbarTextWatcher
import app.inputbar.InputbarVisibilityObserver
import app.inputbar.SendMediaVisibilityObserver
import inputbar.collectEvents
import inputbar.collectIconState
import insetstate.InsetContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.PermissionEvents
import app.dragdrop.ActionType
import app.dragdrop.SubmitData
import textobservers.onEachInputTextForSection
import viewmodels.ActivityUtils
import viewscope.viewScope

class InputbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ThemeSelectionListener {

    private val tag = "InputbarView"
    /**
     * Construction fails at once without the main view model, so the rest of the class uses
     * mainActivityVM without null checks.
     */
    val mainActivityVM = ActivityUtils.getMainViewModel(context)
        ?: throw IllegalArgumentException("This view can only be used inside MainActivity")
    val binding: InputBarHolder
    private val modeColor1: Int
    private val modeColor2: Int
    private val modeColor3: Int
    private val modeColor4: Int
    var inputMode = 1

    init {
        // Inflating without attaching and then calling addView makes the layout root this frame's
        // single child.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_input_bar, this, false)
        addView(rootView)
        binding = InputBarHolder(
            rootView.requireChild<ThemeableEditText>(R.id.input),
            rootView.requireChild<View>(R.id.input_bar_send_image_view),
            rootView.requireChild<InputActionView>(R.id.input_bar_action_view),
            rootView.requireChild<ThemeableImageView>(R.id.input_bar_search_icon)
        )

        // Walk the context chain up to the hosting activity, if any.
        val activity: ComponentActivity? = (context as? ComponentActivity)
            ?: (context as? ContextWrapper)?.let {
                // Unwraps nested ContextWrappers until it reaches a ComponentActivity or a context
                // that is not a wrapper, in which case the result is null.
                var base = it.baseContext
                while (base !is ComponentActivity && base is ContextWrapper) {
                    base = base.baseContext
                }
                base as? ComponentActivity
            }
        // With no activity found, no observer or collector is registered, so no view model updates
        // reach this view.
        activity?.let {
            with(mainActivityVM) {
                inputBarManager.inputTextForSection.observe(it, Observer(onEachInputTextForSection(this@InputbarView)))
                inputBarManager.enabledForSection.observe(it, SendMediaVisibilityObserver(this@InputbarView))
                inputBarManager.hintForSection.observe(it, Observer(onEachHintForSection(this@InputbarView)))
                inputBarManager.visibleForSection.observe(it, InputbarVisibilityObserver(this@InputbarView))
                // Flow collectors run in the activity's lifecycleScope and are cancelled when that
                // lifecycle is destroyed.
                it.lifecycleScope.launch { collectIconState(it, inputBarManager.iconForSection, this@InputbarView) }
                inputBarManager.expandedFlagLive.observe(it, EditTextFocusObserver(this@InputbarView))
                insets.bottomInset.observe(it, CursorVisibilityObserver(this@InputbarView))
                inputBarManager.activeForSection.observe(it, EditTextLinesObserver(this@InputbarView))
                it.lifecycleScope.launch { collectEvents(it, PermissionEvents.events, this@InputbarView) }
            }
        }

        // Each handler and listener gets this view, so their work goes through the binding and
        // view model exposed here.
        binding.actionView.iconAction = IconActionHandler(this)
        binding.input.addTextChangedListener(InputbarTextWatcher(this))
        binding.input.setOnEditorActionListener(InputbarEditorActionListener(this))
        binding.searchIcon.setOnClickListener(ClickDispatcher(this))

        modeColor1 = context.getColor(R.color.trac_mode_1)
        modeColor3 = context.getColor(R.color.trac_mode_3)
        modeColor2 = context.getColor(R.color.trac_mode_2)
        modeColor4 = context.getColor(R.color.trac_mode_4)
    }

    /**
     * Keeps the current hint text and animates only its color.
     */
    override fun onSelected(mode: Int) {
        inputMode = mode
        binding.input.animateHint(
            binding.input.hint.toString(),
            when (inputMode) {
                1 -> modeColor1
                2 -> modeColor3
                3 -> modeColor2
                4 -> modeColor4
                else -> Color.BLACK
            }
        )
    }

    fun performSearch() {
        // With no selected section, nothing is submitted and the field is left unchanged.
        val section = mainActivityVM.dock.selectedSection.value ?: return
        val content = binding.input.text.toString()

        mainActivityVM.inputBarManager.dismissEvent.value = SubmitData(
            ActionType.ACTION,
            section,
            content
        )

        // The field is cleared at once for TREE and after a 500 ms delay for every other section.
        viewScope(this).launch {
            if (section != DockSection.TREE) delay(500L)
            binding.input.setText("")
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing iconAction releases the handler that holds this view, because the action view
        // can outlive this detach.
        binding.actionView.iconAction = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every new height, including 0, is written both to the cutout inset and to
        // InsetContainer.containerHeight.
        mainActivityVM.insets.cutoutInset.value = h
        InsetContainer.containerHeight.value = h
    }

    /**
     * Throws with the resource name of the missing child instead of returning null.
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
}
