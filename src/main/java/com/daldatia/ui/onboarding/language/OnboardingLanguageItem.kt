/*
 * A selectable onboarding row that shows one language name and runs a replaceable action when
 * tapped. It inflates its layout as a child, binds the selectable row and its label, and forwards
 * clicks on itself to the current action. Either setItemText overload updates both the label and
 * the language property, and setItemSelected toggles the row's selected state.
 */
package com.daldatia.ui.onboarding.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldatia.R
import com.evbetro.uicomponents.old.customviews.ThemeableSelectableLinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.google.android.play.core.appupdate.d_2
import app.binding.SelectableTextHolder

class OnboardingLanguageItem(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Holds the last text passed to setItemText and starts as the text_empty string; only the two
     * setItemText overloads can change it.
     */
    var language = resources.getString(R.string.text_empty)
        private set

    private val binding: SelectableTextHolder

    /**
     * Default no-op, so a click before setAction does nothing instead of failing.
     */
    private var action = Runnable {  }

    init {
        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes the single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.l_onboarding_item_language_v2, this, false)
        addView(view)

        val widget = d_2.b(R.id.selectableLayout, view) as ThemeableSelectableLinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.selectableLayout)
            )
        val widget2 = d_2.b(R.id.descriptionText, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.descriptionText)
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        view as ConstraintLayout

        binding = SelectableTextHolder(
            widget,
            widget2
        )

        setOnClickListener {
            action.run()
        }
    }

    fun setItemText(string: String) {
        language = string
        binding.label.text = string
    }

    fun setItemText(@StringRes stringId: Int) {
        language = context.getString(stringId)
        binding.label.text = language
    }

    fun setAction(runnable: Runnable) {
        action = ActionRunnable(runnable)
    }

    fun setItemSelected(value: Boolean) {
        binding.row.setSelected(value)
    }

    class ActionRunnable(private val runnable: Runnable) : Runnable {
        override fun run() {
            runnable.run()
        }
    }
}
