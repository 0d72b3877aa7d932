/*
 * Draws a horizontal usage bar or, when no limit is set, a centred usage-time label. The usageTime
 * and usageLimit setters recompute the right edge of the filled rectangle. onSizeChanged rebuilds
 * the full-view bounds that edge is measured against, then replays the usageTime setter so text
 * size and fill follow the new size. The theme value comes from XML, from onSelected or from
 * attach, and through updatePaints it picks one of four colour sets for the three paints. onDraw
 * only reads the prepared arrays and paints, so each setter ends with invalidate.
 */
package com.evbetro.uicomponents.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import usage.DurationFormatter
import logging.Logger
import androidx.core.content.res.ResourcesCompat
import ui.attrs.StyleableAttrs
import java.time.Duration

class ProgressBar(context: Context, attrs: AttributeSet?)
    : View(context, attrs, 0), ThemeSelectionListener {

    private val textScale: Float = 1F
    /**
     * Corner radius is height times this ratio, so 0.5 gives fully rounded pill ends; a 100px-tall
     * bar uses a 50px radius.
     */
    private val cornerRatio = .5F
    /**
     * Any change reloads paint colours and schedules a redraw; values outside 1 to 4 leave the
     * previous colours in place.
     */
    var theme = 0
        set(value) {
            field = value
            updatePaints()
            invalidate()
        }
    private val usageTimePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val usageLimitPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val usageLimitBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val backgroundStrokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val basePaint = Paint()
    var locked = false
        set(value) {
            // Equal values return early, skipping the paint reload and redraw.
            if (field == value) return
            field = value
            updatePaints()
            invalidate()
        }
    /**
     * Minutes of usage, since onDraw formats it through Duration.ofMinutes.
     */
    var usageTime = 0
        set(value) {
            Logger.log("cd5 usageTime = $value")
            field = value
            // Text size tracks the current height, so a value set before layout gets size 0 until
            // onSizeChanged replays this setter.
            usageTimePaint.textSize = height * textScale
            val rightBound = getUsageLimitRightBound()
            usageLimitRect[2] = rightBound
            invalidate()
        }
    /**
     * -1 means no limit: hasUsageLimit is derived from it here, and onDraw then shows the time
     * text instead of the bar.
     */
    var usageLimit: Int = -1
        set(value) {
            Logger.log("cd5 usage limit = $value")
            field = value
            hasUsageLimit = value != -1
            val rightBound = getUsageLimitRightBound()
            usageLimitRect[2] = rightBound
            invalidate()
        }
    var hasUsageLimit: Boolean = false

    /**
     * x and y anchor for the label; with CENTER alignment x is the horizontal middle.
     */
    private val textPosition = floatArrayOf(0F, 0F)
    /**
     * Left, top, right and bottom of the whole track, filled in onSizeChanged.
     */
    private val limitBounds = floatArrayOf(0F, 0F, 0F, 0F)
    /**
     * Left, top, right and bottom of the filled part; only index 2 changes with usage, the rest
     * copy limitBounds in onSizeChanged.
     */
    private val usageLimitRect = floatArrayOf(0F, 0F, 0F, 0F)

    init {
        // Attribute indices 2, 4 and 3 feed theme, usageTime and usageLimit in that order; an
        // exception leaves the remaining values at their defaults, and the array is recycled
        // either way.
        val array = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.attrSetF, 0, 0)
        try {
            theme = array.getInt(2, 1)
            usageTime = array.getInt(4, 0)
            usageLimit = array.getInt(3, -1)
            updatePaints()
            invalidate()
        } catch (e: Exception) {
        } finally {
            array.recycle()
        }

        basePaint.style = Paint.Style.FILL
    }

    private fun getTileMode(): Int {
        return theme
    }

    /**
     * Maps usageTime / usageLimit onto the track width, clamped to at most the full width, 0 for
     * non-positive progress, and at least 20% for small positive progress so the fill stays
     * visible. With a 500px track, 30 of 60 gives 250, 5 of 60 (0.083) gives 100, and 90 of 60
     * gives 500; the result is then offset by the track's left edge.
     */
    private fun getUsageLimitRightBound(): Float {
        var width = limitBounds[2] - limitBounds[0]
        val x = usageTime
        val y = usageLimit
        val progress = x.toFloat() / y.toFloat()
        val size = x.toFloat()
        val max = y.toFloat()
        Logger.log("progress = $progress% ($size / $max)")
        val safeProgress = when {
            progress * width > width -> width
            progress <= 0f -> 0f
            progress < .2f -> .2f * width
            else -> progress * width
        }
        return safeProgress + limitBounds[0]
    }

    private fun setUsageLimitBgPaint(resId: Int) {
        usageLimitBgPaint.color = ContextCompat.getColor(context, resId)
        usageLimitBgPaint.style = Paint.Style.FILL
    }

    private fun setUsageLimitPaint(resId: Int) {
        usageLimitPaint.color = ContextCompat.getColor(context, resId)
        usageLimitPaint.style = Paint.Style.FILL
    }

    private fun setUsageTimePaint(resId: Int) {
        usageTimePaint.textAlign = Paint.Align.CENTER
        usageTimePaint.color = ContextCompat.getColor(context, resId)
        usageTimePaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
    }

    override fun onSelected(selectedTheme: Int) {
        Logger.log("cd5 onThemeChanged theme=$selectedTheme")
        theme = selectedTheme
    }

    fun updatePaints() {
        Logger.log("cd5 tileMode=${getTileMode()}")
        // Themes 1, 2, 3 and 4 select the dark classic, light classic, dark glossy and light
        // glossy colour resources; the label paint is also centred and given the Roboto regular
        // font.
        when (getTileMode()) {
            1 -> {

                Logger.log("cd5 darkClassicMode")

                setUsageTimePaint(R.color.tile_app_usage_text_dark_classic)
                setUsageLimitPaint(R.color.tile_app_usage_limit_dark_classic)
                setUsageLimitBgPaint(R.color.tile_app_usage_center_dark_classic)
            }
            3 -> {
                setUsageTimePaint(R.color.tile_app_usage_text_dark_glossy)
                setUsageLimitPaint(R.color.tile_app_usage_limit_dark_glossy)
                setUsageLimitBgPaint(R.color.tile_app_usage_center_dark_glossy)
            }
            2 -> {
                setUsageTimePaint(R.color.tile_app_usage_text_light_classic)
                setUsageLimitPaint(R.color.tile_app_usage_limit_light_classic)
                setUsageLimitBgPaint(R.color.tile_app_usage_center_light_classic)
            }
            4 -> {

                Logger.log("cd5 darkClassicMode")

                setUsageTimePaint(R.color.tile_app_usage_text_light_glossy)
                setUsageLimitPaint(R.color.tile_app_usage_limit_light_glossy)
                setUsageLimitBgPaint(R.color.tile_app_usage_center_light_glossy)
            }
        }
    }

    /**
     * Creates the shared ThemeManager on first attach if none exists, then applies its current
     * theme so the bar matches it whenever it enters a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // lazily create the shared theme manager
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance
        onSelected(themeManager!!.evbetroThemeManager.getTheme())
    }

    override fun onDraw(canvas: Canvas) {
        // With a limit, draws the full rounded track in the background paint and the filled part
        // on top, both starting at the left edge.
        if (hasUsageLimit) {

            // background only if throttled by usage limit
            with(limitBounds) {
                canvas.drawRoundRect(this[0],
                    this[1],
                    this[2],
                    this[3],
                    height * cornerRatio, height * cornerRatio,
                    usageLimitBgPaint)
            }

            // limit bar
            with(usageLimitRect) {
                canvas.drawRoundRect(this[0],
                    this[1],
                    this[2],
                    this[3],
                    height * cornerRatio, height * cornerRatio,
                    usageLimitPaint)
            }
        } else if (usageTime > 0) {
            val duration = Duration.ofMinutes(usageTime.toLong())
            val text = DurationFormatter.formatDurationSpans(duration).toString()
            canvas.drawText(text,
                textPosition[0],
                textPosition[1],
                usageTimePaint)
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is 20% of the available width, so a 500px-wide slot gives a 100px-tall bar.
        val height = (width * .20F).toInt()
        setMeasuredDimension(widthMeasureSpec, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Text x is the horizontal centre; y sits at the top edge.
        textPosition[0] = w / 2F
        textPosition[1] = height * 0F

        // left, top, right, bottom
        limitBounds[0] = 1F * 0
        limitBounds[1] = 1F * 0
        limitBounds[2] = 1F * width
        limitBounds[3] = 1F * height

        usageLimitRect[0] = limitBounds[0]
        usageLimitRect[1] = limitBounds[1]
        usageLimitRect[2] = getUsageLimitRightBound()
        usageLimitRect[3] = limitBounds[3]

        width
        // Self-assignment reruns the usageTime setter so the text size picks up the new height and
        // the fill edge is recomputed against the new bounds.
        usageTime = usageTime
        updatePaints()
    }
}
