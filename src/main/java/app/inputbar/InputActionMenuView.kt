/*
 * Full-width overlay with a right-aligned column of menu item views at its bottom and a guide
 * prompt at its top, tinted by the current theme. Construction finds the hosting
 * ComponentActivity, takes MainActivityViewModel from it and rebuilds the item column on each
 * menuItems emission. Dock selection, widget and settings changes feed showSyroTo, which decides
 * whether the prompt shows and with which text. Moving a touch highlights the item under it, and
 * lifting runs that item's action and clears every highlight.
 */
package app.inputbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.SyroToBinding
import app.bindings2.getAppComponent
import app.insets.DockSection
import app.launcher.containsRawY
import app.launcher.isTouchAboveView
import app.daltezo.DorneDexManager
import com.evbetro.common.managers.theme.ThemeManager
import com.daldatia.R
import com.daldatia.ui.main.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import feedback.MoanUi
import flow.combine.viewScope
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import util.ActivityUtils

@SuppressLint("ViewConstructor")
@AndroidEntryPoint
internal class InputActionMenuView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Set only in init when a ComponentActivity is found; showSyroTo and the margin setup in init
     * both read it.
     */
    lateinit var activityViewModel: MainActivityViewModel

    @Inject
    lateinit var dorneDexManager: DorneDexManager

    // updated from the settings flow collected in init
    private var secondaryEnabled = false

    /**
     * Holds one InputActionMenuItemView per entry of menuActions; onTouchEvent casts its children
     * to that type, so nothing else should be added to it.
     */
    var actionsContainer: LinearLayout = LinearLayout(context)

    var menuActions: MutableList<MenuItem> = mutableListOf()

    var childrenParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Declared above init so the binding exists before the observers registered there can call
     * showSyroTo.
     */
    private val binding = SyroToBinding.inflate(LayoutInflater.from(context))

    /**
     * Decides the prompt from the touched item index, where -1 means no item. Example with five
     * items: maxActions is 3, so pos -1 or 4 shows the launcher guide, pos 3 the manage guide, and
     * 0 to 2 hide it.
     */
    fun showSyroTo(pos: Int) {
        if (!secondaryEnabled) {
            binding.root.visibility = GONE
            return
        }
        val maxActions = menuActions.size - 2
        if (activityViewModel.dock.section.value != DockSection.ROOT_V2) {
            binding.root.visibility = GONE
            return
        }
        viewScope.launch {
            // first() takes a single current value, so later widget changes reach the prompt only
            // through the collector in init.
            val widgetAdded = dorneDexManager.widgetAddedFlow.first()

            binding.root.visibility = if (widgetAdded) VISIBLE else GONE
            when {
                !widgetAdded -> Unit
                pos == -1 || pos > maxActions -> {
                    binding.text.text = context.getString(R.string.label_guide_launcher)
                    binding.root.visibility = VISIBLE
                }
                pos == maxActions -> {
                    binding.text.text = context.getString(R.string.label_guide_manage)
                    binding.root.visibility = VISIBLE
                }
                else -> {
                    binding.root.visibility = GONE
                }
            }
        }
    }

    init {
        val settings = context.getAppComponent().launcherSettings()
        ActivityUtils.init(context)

        // walk the wrapped contexts up to the hosting activity
        var current: Context = context
        var activity: ComponentActivity?
        while (true) {
            if (current !is ContextWrapper) {
                activity = null
                break
            }
            if (current is ComponentActivity) {
                activity = current
                break
            }
            current = current.baseContext
        }

        // Without an activity no observers are registered and activityViewModel stays unset, yet
        // the margin setup below reads it, so the context must lead to a ComponentActivity.
        if (activity != null) {
            activityViewModel =
                ViewModelProvider(activity).get(MainActivityViewModel::class.java)
            // The emitted value is ignored; any dock selection change just resets the prompt to
            // the no-item state.
            activityViewModel.dockState.selected.observe(activity) {
                showSyroTo(-1)
            }
            // Rebuilds every item view on each emission. menuActions is replaced too, so
            // maxActions in showSyroTo follows the new list.
            activityViewModel.menuState.menuItems.observe(activity) { list ->
                menuActions = list.toMutableList()
                actionsContainer.removeAllViews()
                for (item in menuActions) {
                    val itemView = InputActionMenuItemView(context)
                    itemView.inputActionItem = item
                    itemView.layoutParams = childrenParams
                    actionsContainer.addView(itemView)
                }
                showSyroTo(-1)
            }
            viewScope.launch {
                dorneDexManager.widgetAddedFlow.collect {
                    showSyroTo(-1)
                }
            }
            val secondaryEnabledFlow = settings.secondaryEnabledFlow
            // Stays false until the first emission, which keeps the prompt hidden. A change here
            // does not call showSyroTo, so it takes effect on the next call.
            activity.lifecycleScope.launch {
                secondaryEnabledFlow.collect {
                    secondaryEnabled = it
                }
            }
        }

        val parms = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Read once here, so later changes to the dock's bottom margin do not move the prompt;
            // a null value counts as 0.
            val dockY = activityViewModel.dockState.bottomMargin.value ?: 0
            val sep = resources.getDimensionPixelSize(R.dimen.half_separator)

            // Inside apply, bottomMargin is these params' own field, so the bottom margin keeps
            // the value it already has.
            setMargins(sep, dockY, sep, bottomMargin)
        }

        addView(binding.root, parms)

        actionsContainer.apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.RIGHT
        }
        val actionsParms = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.half_separator), 0)
        }

        addView(actionsContainer, actionsParms)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val background = GradientDrawable()
        // themes: 1 dark, 2 light, 3 focus
        with(ThemeManager.getInstance(context).store.theme) {
            when (this) {
                2 -> "#f2d9d9d9"
                1 -> "#dd000000"
                4 -> "#eeffffff"
                else -> "#e2000000"
            }
        }.let {
            val color = Color.parseColor(it)
            background.setColor(color)
        }

        this@InputActionMenuView.background = background

        // Refreshes the prompt once, just before the item column is next drawn, after which the
        // listener removes itself.
        OneShotPreDrawListener.add(
            actionsContainer, Runnable {
                showSyroTo(-1)
            }
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)

        // a touch below the actions container clears the selection
        val location = IntArray(2)
        // The container's screen top plus its height gives its bottom edge; rawY is in screen
        // coordinates too, so the two compare directly.
        actionsContainer.getLocationOnScreen(location)
        if (actionsContainer.height + location[1] < event.rawY) {
            for (c in actionsContainer.children) {
                (c as InputActionMenuItemView).updateSelection(
                    selected = false,
                    doFinally = null
                )
            }
            showSyroTo(-1)
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Lifting where isTouchAboveView reports true runs the first item's action,
                // provided the column has at least one item.
                if (actionsContainer.isTouchAboveView(event) &&
                    actionsContainer.childCount > 0
                ) {
                    ((actionsContainer.getChildAt(0)) as InputActionMenuItemView).let {
                        it.inputActionItem?.action?.invoke()
                    }
                }

                // Every item is deselected on lift, while the prompt is left as it was.
                for (c in actionsContainer.children) {
                    if (c.containsRawY(event)) {
                        val menuItemView = c as InputActionMenuItemView
                        menuItemView.inputActionItem?.action?.invoke()
                    }
                    (c as InputActionMenuItemView).updateSelection(
                        selected = false,
                        doFinally = null
                    )
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Above the column only the first item is selected; the other items keep whatever
                // selection they had.
                if (actionsContainer.isTouchAboveView(event)) {
                    if (actionsContainer.childCount > 0) {
                        (actionsContainer.getChildAt(0) as InputActionMenuItemView).updateSelection(
                            selected = true,
                            doFinally = {
                                MoanUi.notify()
                            }
                        )

                    }
                } else {

                    // Each item's selection follows whether the touch lies in its vertical range,
                    // and the index of a hit item becomes the prompt position.
                    actionsContainer.children.forEachIndexed { idx, it ->
                        val containsRawY = it.containsRawY(event)

                        (it as? InputActionMenuItemView)?.updateSelection(
                            containsRawY,
                            doFinally = {
                                MoanUi.notify()
                            }
                        )
                        if (containsRawY)
                            showSyroTo(idx)
                    }
                }
            }
        }
        // Other actions such as DOWN and CANCEL change nothing here; every path ends with the
        // superclass result.
        return super.onTouchEvent(event)

    }

}
