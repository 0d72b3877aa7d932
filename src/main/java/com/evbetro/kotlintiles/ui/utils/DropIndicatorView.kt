/*
 * Shows one line or box indicator that marks which edge of another view a drop would land on.
 * placeIndicator takes the target view and a DragTargetView.DropPosition, computes the edge
 * rectangle from the target's edge positions, converts it to this frame's coordinates, sets the
 * indicator's size and background, and hands the position to two spring animations. OUT detaches
 * the indicator, and the next call attaches it again. Its tint follows the theme: onSelected
 * rebuilds the tint list whenever the theme changes.
 */
package com.evbetro.kotlintiles.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.animation.Geometry
import animation.PropertyAnimation
import app.animation.SpringAnimation
import androidx.core.content.ContextCompat as ContextColors
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.kotlintiles.R
import app.launcher.Edge
import app.launcher.getEdgePosition

class DropIndicatorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), ThemeSelectionListener {
    /**
     * Created once and reused; placeIndicator attaches and detaches it instead of making a new
     * one.
     */
    private val indicatorView: View =
        View(context).apply {
            setBackgroundResource(R.drawable.line_indicator)
            backgroundTintList = buildTintList()
            layoutParams = FrameLayout.LayoutParams(30, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    /**
     * springX and springY move the indicator horizontally and vertically; placeIndicator sets
     * their position targets.
     */
    private val springX: PropertyAnimation = PropertyAnimation(indicatorView, Geometry.HORIZONTAL).apply {
        spring = SpringAnimation().apply {
            useCriticalDamping()
            setStiffness(1500.0F)
        }
    }

    private val springY: PropertyAnimation = PropertyAnimation(indicatorView, Geometry.VERTICAL).apply {
        spring = SpringAnimation().apply {
            useCriticalDamping()
            setStiffness(1500.0F)
        }
    }


    var lastIndicatorPosition: Int = 0
    /**
     * Thickness used on the axis that collapses to zero when a side is targeted, so the line stays
     * visible.
     */
    var minIndicatorSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.min_lineIndicatorWidth)
    var lineIndicatorMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.default_lineIndicatorMargin)

    /**
     * Creates the shared ThemeManager from the application context on first access and reuses it
     * after that.
     */
    private val themeManager: ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            return ThemeManager.instance!!
        }

    override fun onSelected(newThemeType: Int) {
        indicatorView.backgroundTintList = buildTintList()
    }

    fun buildTintList(): ColorStateList {
        // Theme value 4 selects a separate color; any other value, including unknown ones, uses
        // the default color.
        val themeColor = when (themeManager.evbetroThemeManager.theme) {
            4 -> R.color.card_color_theme_revamp
            else -> R.color.bloc_yellow
        }

        return ColorStateList.valueOf(ContextColors.getColor(context, themeColor))
    }

    /**
     * Edge positions from getEdgePosition are treated as screen coordinates, because this frame's
     * getLocationOnScreen offset is subtracted from them before they reach the springs.
     */
    fun placeIndicator(
        view: View,
        targetLocation: DragTargetView.DropPosition
    ) {
        if (targetLocation == DragTargetView.DropPosition.OUT) {
            removeView(indicatorView)
            return
        }
        val isRightEdgeActive = targetLocation == DragTargetView.DropPosition.RIGHT
        val isBottomEdgeActive = targetLocation == DragTargetView.DropPosition.BOTTOM
        val isHorizontalSide =
            targetLocation == DragTargetView.DropPosition.RIGHT || targetLocation == DragTargetView.DropPosition.LEFT
        val isVerticalSide =
            targetLocation == DragTargetView.DropPosition.TOP || targetLocation == DragTargetView.DropPosition.BOTTOM
        // Example: a 300x50 target at screen (100,200) with RIGHT gives left = right = 400, top =
        // 200 and bottom = 250, a vertical line along its right edge.
        val left =
            view.getEdgePosition(Edge.LEFT) + (if (isRightEdgeActive) view.width else 0)
        val right = left + (if (isHorizontalSide) 0 else view.width)
        val top =
            view.getEdgePosition(Edge.TOP) + (if (isBottomEdgeActive) view.height else 0)
        val bottom = top + (if (isVerticalSide) 0 else view.height)
        val layoutParams: ViewGroup.MarginLayoutParams =
            indicatorView.layoutParams as ViewGroup.MarginLayoutParams
        // A zero span becomes minIndicatorSize. For CENTER, neither span is zero, so the indicator
        // covers the whole target.
        layoutParams.width = if (left == right) minIndicatorSize else right - left
        layoutParams.height = if (bottom == top) minIndicatorSize else bottom - top
        indicatorView.layoutParams = layoutParams
        // left == right means a left or right side, bottom == top a top or bottom side; CENTER
        // matches neither and gets the full drop_indicator background.
        if (left == right) indicatorView.setBackgroundResource(R.drawable.drop_indicator_horizontal) else if (bottom == top) indicatorView.setBackgroundResource(
            R.drawable.drop_indicator_vertical
        ) else indicatorView.setBackgroundResource(R.drawable.drop_indicator)

        val myLocation = IntArray(2)
        getLocationOnScreen(myLocation)
        // Half the thickness is subtracted so the line is centered on the edge instead of starting
        // at it.
        springX.position = (left + (if (isHorizontalSide) -minIndicatorSize / 2 else 0)).toFloat() - myLocation[0].toFloat()
        springY.position = (top + (if (isVerticalSide) -minIndicatorSize / 2 else 0)).toFloat() - myLocation[1].toFloat()
        // Added only when it has no parent, because adding a view that already has a parent
        // throws.
        if (indicatorView.parent == null)
            addView(indicatorView)
    }
}
