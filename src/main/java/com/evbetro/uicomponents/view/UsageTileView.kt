/*
 * Custom Android View that draws one app tile. It paints a rounded background, the app icon and a
 * one- or two-line name, then either a usage-time text or a usage-limit progress bar, an optional
 * "new" pill, a notification dot and, in expanded mode, one or two outlined shortcut buttons.
 * updateTileMode folds the public theme number, the TileStyle and the locked flag into one
 * tileMode, and applyTileStyle turns that mode into colors on the shared Paint fields.
 * onSizeChanged fills the geometry arrays from width and height, then replays the size-dependent
 * setters, because anything computed while the view is still 0×0 is a placeholder. hitTest
 * classifies a touch on ACTION_DOWN, and the matching listener fires on ACTION_UP only if the
 * release lands on the same target.
 */
package com.evbetro.uicomponents.view

import com.evbetro.uicomponents.R
import androidx.core.content.res.ResourcesCompat
import logging.Logger
import ui.PaintStyleApplier
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import usage.DurationFormatter
import java.time.Duration
import java.util.Locale

/**
 * The init block reads the UsageTileView styleable entries by position (getInt(6, …), getInt(5, …)
 * and so on), so the order of entries in that styleable must match those indices.
 */
class UsageTileView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /* ------------------------------------------------------------------ *
     *                          Enums & Constants                         *
     * ------------------------------------------------------------------ */

    enum class TileStyle { CLASSIC, HIGHLIGHT_BRIGHT, HIGHLIGHT_DARK, MARKER }
    /**
     * TILE, SHORTCUT_1 and SHORTCUT_2 map to the three click listeners in getListenerFor. CANCEL
     * is what hitTest returns for a point at or past the right or bottom edge, and it never has a
     * listener.
     */
    enum class TouchTarget { TILE, SHORTCUT_1, SHORTCUT_2, CANCEL }

    /**
     * Gives each TileStyle its offset inside a theme's block of six tile modes. updateTileMode
     * adds it to (theme - 1) * 6, so CLASSIC in theme 2 gives mode 6 and MARKER in theme 2 gives
     * mode 9.
     */
    object StyleIndex {
        /**
         * The annotation makes the extension a static method on the object for Java callers;
         * Kotlin callers bring it into scope with with(StyleIndex), as updateTileMode does.
         */
        @JvmStatic
        fun TileStyle.toIndex(): Int = when (this) {
            TileStyle.CLASSIC -> 0
            TileStyle.HIGHLIGHT_DARK -> 1
            TileStyle.HIGHLIGHT_BRIGHT -> 2
            TileStyle.MARKER -> 3
        }
    }

    /**
     * Most ratios below are multiplied by the view height, and a few (name width, icon left edge)
     * by the width. For a 300 px tall tile, APP_NAME_SIZE_RATIO gives 33.6 px name text and
     * USAGE_TIME_SIZE_RATIO gives 30 px usage text.
     */
    private companion object {
        const val DEFAULT_FLAGS = Paint.ANTI_ALIAS_FLAG
        /**
         * splitIntoTwoLines draws two-line names at 80% of appNameTextSize.
         */
        const val TITLE_SCALE = .8f
        const val APP_NAME_SIZE_RATIO = .112f
        /**
         * In collapsed mode, a name wider than 75% of the view width is wrapped or ellipsized; a
         * 200 px wide tile allows 150 px.
         */
        const val MAX_NAME_WIDTH_RATIO = .75f
        /**
         * Collapsed icon box: left at 28% of the width, right mirrored at width minus left, top at
         * 17% and bottom at 47% of the height.
         */
        const val ICON_TOP_RATIO = .17f
        const val ICON_RIGHT_RATIO = .28f
        const val ICON_BOTTOM_RATIO = .47f
        /**
         * The usage-limit track is inset by 7% of the height from the left, right and bottom edges
         * and is 8% of the height tall. At h = 300 it spans y 255 to 279 with 21 px side insets.
         */
        const val PILL_INSET_RATIO = .07f
        const val PILL_BOTTOM_RATIO = .08f
        const val USAGE_LIMIT_CORNER_RATIO = .112f
        /**
         * In collapsed mode the dot center sits offset plus radius, 12% of the height, from both
         * the top and right edges. At h = 300 that is 36 px, with a 12 px radius.
         */
        const val NOTIFICATION_OFFSET_RATIO = .08f
        const val NOTIFICATION_RADIUS_RATIO = .04f
        const val USAGE_TIME_Y_RATIO = .90f
        const val USAGE_TIME_SIZE_RATIO = .1f
        const val APP_NAME_Y_RATIO = .72f
        /**
         * The expanded-mode name x is this ratio times the height, not the width, plus a dimension
         * margin.
         */
        const val EXPANDED_NAME_Y_RATIO = .320f
        const val EXPANDED_NAME_X_RATIO = .51f
        const val EXPANDED_USAGE_Y_RATIO = .442f
        /**
         * Shortcut buttons span 59.2% to 84% of the height, and the label baseline sits at 74%. At
         * h = 300 that is y 177.6 to 252, with the baseline at 222.
         */
        const val SHORT_CUT_TOP_RATIO = .592f
        const val SHORT_CUT_BOTTOM_RATIO = .840f
        const val SHORT_CUT_STROKE_RATIO = .008f
        const val SHORT_CUT_RADIUS_RATIO = .124f
        const val SHORT_CUT_TEXT_SIZE_RATIO = .088f
        const val SHORT_CUT_TEXT_Y_RATIO = .740f
    }

    /* ------------------------------------------------------------------ *
     *                         Lazy Paint Wrappers                        *
     * ------------------------------------------------------------------ */

    private val notificationPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * Shared by both shortcut outlines; applyTileStyle colors it only when expanded is true.
     */
    private val shortCutRectPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * Text size is also rewritten by setShortCut and setAdditionalShortCut before they measure
     * labels.
     */
    private val shortCutTextPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * The appName setter and splitIntoTwoLines rewrite its text size; setAppNamePaint supplies
     * color, alignment and font.
     */
    private val appNamePaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    private val usageTimePaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * Filled part of the limit bar, drawn over the track painted with usageLimitBgPaint.
     */
    private val usageLimitPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    private val usageLimitBgPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * onSizeChanged configures it on every size change: black, centered, 8 dp, with a fixed font
     * and letter spacing.
     */
    private val newTagPaint: Paint by lazy { Paint(DEFAULT_FLAGS) }
    /**
     * Not lazy, because the style setter replaces the instance. applyTileStyle writes either a
     * color or, in modes 13 and 14, a gradient shader onto it.
     */
    private var fillPaint: Paint = Paint()
    /**
     * onDraw uses it only when tileMode is 20, where the background is an outline instead of a
     * fill.
     */
    private val backgroundStrokePaint: Paint by lazy { Paint() }
    /**
     * Background of the "new" pill; its color comes from one resource, and applyTileStyle never
     * changes it.
     */
    private val pillPaint: Paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.newTagHighlight)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /* ------------------------------------------------------------------ *
     *                              State                                 *
     * ------------------------------------------------------------------ */

    var style: TileStyle = TileStyle.CLASSIC
        set(s) {
            // A shader set on fillPaint by gradient modes 13 or 14 stays on it until the Paint is
            // replaced. The new Paint starts without one, so changing style drops any earlier
            // gradient before applyTileStyle repaints.
            if (field != s) {   // create a fresh instance
                fillPaint = Paint().apply {
                    style = Paint.Style.FILL
                }
            }
            // Stored before updateTileMode so the mode computation sees the new style index.
            field = s
            // The init block also assigns style, so applyTileStyle first runs while width and
            // height are still 0.
            updateTileMode()
        }

    /**
     * Baseline anchor of the name: its center x in collapsed mode and its left edge in expanded
     * mode, matching the alignment chosen in setAppNamePaint.
     */
    private val appNamePos = floatArrayOf(0f, 0f)
    private val usageTimePos = floatArrayOf(0f, 0f)
    /**
     * Left, top, right and bottom of the full limit-bar track. Only the collapsed branch of
     * onSizeChanged writes it, so it stays all zero before layout and in expanded mode.
     */
    private val usageLimitBgRect = floatArrayOf(0f, 0f, 0f, 0f)
    /**
     * Shares left, top and bottom with the track; its right edge comes from
     * getUsageLimitRightBound and moves with usage.
     */
    private val usageLimitRect = floatArrayOf(0f, 0f, 0f, 0f)
    private val newTagPos = floatArrayOf(0f, 0f)
    /**
     * Only entries 0 and 1, the dot center, are written and read.
     */
    private val notificationPos = floatArrayOf(0f, 0f, 0f, 0f)
    /**
     * Two shortcut button rectangles as left, top, right, bottom; hitTest tests the same
     * rectangles that onDraw outlines.
     */
    private val shortCutRects = arrayOf(floatArrayOf(0f, 0f, 0f, 0f), floatArrayOf(0f, 0f, 0f, 0f))
    /**
     * Label baseline centers for the two buttons, matching the center alignment of
     * shortCutTextPaint.
     */
    private val shortCutLabelPos = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    private val pillRect = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * Default icon until setAppIcon replaces it; the non-null assertion throws during construction
     * if the drawable cannot be loaded.
     */
    private var appIcon = ContextCompat.getDrawable(context, R.drawable.ic_app_launcher_generic)!!
    /**
     * When true, setAppIconPaint tints the icon with the current mode's name color; when false, it
     * clears any tint.
     */
    private var appIconTinted = false

    /**
     * Drawn when twoLineName is false; holds either the full name or its ellipsized form.
     */
    private var singleLineName: String = "App name"

    /**
     * Chooses between singleLineName and nameLines in onDraw. Set by the appName setter and by
     * splitIntoTwoLines.
     */
    private var twoLineName = false
    /**
     * First and second drawn line; only splitIntoTwoLines fills them.
     */
    private val nameLines = arrayListOf("", "")
    /**
     * Formatted by the usageTime setter. Drawn only when there is no limit bar, usage is positive
     * and no new tag is shown.
     */
    private var usageTimeText = ""
    /**
     * Theme numbers are 1-based: updateTileMode uses (theme - 1) * 6, so values 1 to 4 reach the
     * 24 modes applyTileStyle handles.
     */
    private var theme = 0            // color theme id

    /**
     * Index into the color sets of applyTileStyle. Values outside 0 to 23 leave the paints as they
     * were, and onDraw also checks for mode 20 to draw an outline.
     */
    private var tileMode = 0
    /**
     * Raw shortcut texts; shortCutLabel1 and shortCutLabel2 hold the ellipsized forms that are
     * drawn.
     */
    private var shortCut = ""
    private var shortCutLabel1 = ""
    /**
     * A non-empty value selects the two-button layout, and hitTest reports SHORTCUT_2 only while
     * it is set.
     */
    private var additionalShortCut = ""
    private var shortCutLabel2 = ""
    /**
     * Recorded on ACTION_DOWN and compared with the release target on ACTION_UP.
     */
    private var pressedTarget: TouchTarget = TouchTarget.TILE
    /**
     * Starts from a dimension resource; every appName assignment replaces it with height *
     * APP_NAME_SIZE_RATIO.
     */
    private var appNameTextSize: Float = getDimen(R.dimen.normal)
    /**
     * Offset of each name line from the single-line baseline; onSizeChanged sets it to 4% of the
     * height, 12 px at h = 300.
     */
    private var lineSpacing = 20f
    /**
     * Read when appName is set, where it forces a single collapsed line, and in onDraw, where the
     * pill replaces the usage text. Assigning it alone neither redraws nor rewraps the name.
     */
    var showNewTag: Boolean = false
    /**
     * dpToPx adds 0.5 but keeps the fraction, so at density 2.0, 12 dp becomes 24.5 px.
     */
    private val newTagPadding = dpToPx(12)
    private val pillHeight = dpToPx(14)
    private val pillRadius = dpToPx(7)
    /**
     * Uppercased with Locale.ROOT so the result does not change with the device locale.
     */
    private val newTagText = context.getString(R.string.new_appname).uppercase(Locale.ROOT)
    /**
     * Filled by getTextBounds in onSizeChanged; onDraw uses its height to center the tag text
     * vertically.
     */
    private val newTagBounds = Rect()

    /**
     * Switches the whole layout: measuring, positions, text alignment, icon bounds, and whether
     * shortcuts are drawn and hit-tested.
     */
    private var expanded = false
    private var locked = false
    /**
     * Set by the usageLimit setter but public, so callers can also change it directly; it selects
     * between the bar and the usage text.
     */
    var hasUsageLimit = false
    /**
     * Only schedules a redraw (postInvalidate also works off the UI thread). Positions, alignment
     * and icon bounds keep their previous-mode values until onSizeChanged or the relevant setter
     * recomputes them.
     */
    fun setExpanded(value: Boolean) { expanded = value; postInvalidate() }

    /**
     * Locking moves the tile to the fifth or sixth slot of its theme block (see updateTileMode);
     * the early return skips recoloring when the value is unchanged.
     */
    fun setLocked(value: Boolean) {
        if (locked == value) return
        locked = value
        updateTileMode()
    }

    /**
     * Every assignment re-derives appNameTextSize from the current height, which is why
     * onSizeChanged reassigns the name once the real size is known.
     */
    var appName: String = "App name"
        set(name) {
            field = name
            appNameTextSize = height * APP_NAME_SIZE_RATIO           // ensure correct text size
            val tileWidth = width.toFloat()
            appNamePaint.textSize = appNameTextSize
            // In expanded mode the available width is what remains right of the name's left edge,
            // minus a margin; in collapsed mode it is 75% of the width. In both modes a name that
            // fits is kept whole, a single word is ellipsized, and a name with a space is split
            // over two smaller lines.
            if (expanded) {
                // In expanded mode we prefer a single line, wrapping only if necessary
                val maxNameWidth = tileWidth - appNamePos[0] - getDimen(R.dimen.normal_margin)
                // Example: width 400, name x 160 and margin 16 leave 224 px for the name.
                if (appNamePaint.measureText(name) > maxNameWidth) {
                    if (name.indexOf(" ") == -1) {
                        singleLineName = ellipsize(name, maxNameWidth, appNamePaint)
                        twoLineName = false
                    } else
                        splitIntoTwoLines(name, maxNameWidth)
                } else {
                    singleLineName = name
                    twoLineName = false
                }
            } else {
                if (appNamePaint.measureText(name) > tileWidth * MAX_NAME_WIDTH_RATIO) {
                    // With showNewTag set, a multi-word name is ellipsized instead of split, so
                    // only one line is drawn.
                    if (name.indexOf(" ") == -1 || showNewTag) {
                        singleLineName = ellipsize(name, tileWidth * MAX_NAME_WIDTH_RATIO, appNamePaint)
                        twoLineName = false
                    } else
                        splitIntoTwoLines(name, tileWidth * MAX_NAME_WIDTH_RATIO)
                } else {
                    singleLineName = name
                    twoLineName = false
                }
            }
            // invalidate is enough here because onMeasure never depends on the name.
            invalidate()
        }
    /**
     * Only presence matters: any count above zero draws the same dot, and zero or a negative count
     * draws none.
     */
    var notificationCount = 0
        set(count) {
            field = count
            invalidate()
        }
    /**
     * Value in minutes. Each assignment also refreshes the usage text size and the bar fill, so
     * onSizeChanged reassigns it after layout.
     */
    var usageTime = 0
        set(minutes) {
            field = minutes
            usageTimePaint.textSize = height * USAGE_TIME_SIZE_RATIO
            // The fill edge depends on usage, so it is recomputed here. Before layout the track
            // has zero width, so the fill has none either.
            usageLimitRect[2] = getUsageLimitRightBound()
            val duration: Duration = Duration.ofMinutes(minutes.toLong())
            // The formatter's result is turned into a plain String with toString before onDraw
            // draws it with drawText.
            usageTimeText = DurationFormatter.formatDurationSpans(
                duration = duration,
            ).toString()
            invalidate()
        }

    /**
     * -1 means no limit; any other value, including 0, switches from the usage text to the bar.
     */
    var usageLimit = -1
        set(usageLimit) {
            field = usageLimit
            hasUsageLimit = usageLimit != -1
            usageLimitRect[2] = getUsageLimitRightBound()
            invalidate()
        }

    /**
     * onTouchEvent fires this for the tile body; the setOnClickListener override also stores here.
     */
    var tileClickListener: OnClickListener? = null
    /**
     * A non-null shortcut listener is also what makes onDraw draw that shortcut's button.
     */
    var shortcut1ClickListener: OnClickListener? = null
    var shortcut2ClickListener: OnClickListener? = null

    fun setShortcut1OnClickListener(listener: OnClickListener?) {
        shortcut1ClickListener = listener
    }

    fun setShortcut2OnClickListener(listener: OnClickListener?) {
        shortcut2ClickListener = listener
    }

    // Smallest fraction of the bar drawn for any positive usage
    private val MIN_USAGE_PROGRESS = .15f

    /**
     * Applies XML attributes in this order: theme, style, notification count, name, usage time,
     * expanded flag, then both shortcuts. Width and height are 0 at this point, so onSizeChanged
     * later replaces every size derived here.
     */
    init {
        // Called with 0 for both default-style arguments, so values come only from the XML
        // attributes and the theme; the constructor's defStyleAttr is not forwarded.
        val attrArray =
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.UsageTileView,
                0, 0
            )
        // Any exception stops the remaining attributes from being applied and is dropped; whatever
        // was set before it stays in place.
        try {
            // Index 6; defaults to theme 1, the block of modes 0 to 5.
            setTheme(attrArray.getInt(6, 1))
            // Index 5 maps 1, 2 and 3 to HIGHLIGHT_DARK, HIGHLIGHT_BRIGHT and MARKER; 0 or any
            // other number means CLASSIC.
            style = when (attrArray.getInt(5, 0)) {
                1 -> TileStyle.HIGHLIGHT_DARK
                2 -> TileStyle.HIGHLIGHT_BRIGHT
                3 -> TileStyle.MARKER
                else -> TileStyle.CLASSIC
            }
            notificationCount = attrArray.getInt(3, 0)
            appName = "${attrArray.getString(0)}"
            usageTime = attrArray.getInt(7, 0)
            setExpanded(attrArray.getBoolean(1, false))
            // setShortCut runs before setAdditionalShortCut, so the second call lays out both
            // buttons with the first label already stored.
            setShortCut(attrArray.getString(2) ?: "")
            setAdditionalShortCut(attrArray.getString(4) ?: "")
            // Re-runs applyTileStyle now that expanded is known, because the shortcut paints are
            // colored only in expanded mode.
            updateTileMode()
        } catch (e: Exception) {
            // Ignore silently
        } finally {
            // Runs in finally, so the TypedArray is recycled whether or not an attribute failed.
            attrArray.recycle()
        }
        fillPaint.style = Paint.Style.FILL
    }

    /**
     * Declared after init, so it is set only after the init block has run; nothing called from
     * init reads these two values. onDraw insets the mode-20 outline by this width, keeping the
     * stroke, which straddles its path, inside the view.
     */
    private val strokeWidth = getDimen(R.dimen.alphabetBackgroundStrokeMargin)
    private val cornerRadius = getDimen(R.dimen.background_corner_radius)

    /**
     * The color is resolved in every case but applied only when appIconTinted; otherwise
     * setTintList(null) removes a tint left by an earlier mode.
     */
    private fun setAppIconPaint(color: Int) {
        val c = ContextCompat.getColor(context, color)
        if (appIconTinted) appIcon.setTint(c) else appIcon.setTintList(null)
    }

    /**
     * Alignment follows the anchor stored in appNamePos: left edge when expanded, center when
     * collapsed. The font is looked up through ResourcesCompat on every call.
     */
    private fun setAppNamePaint(color: Int) {
        if (expanded) appNamePaint.textAlign = Paint.Align.LEFT
        else appNamePaint.textAlign = Paint.Align.CENTER

        PaintStyleApplier.applyColor(this, color, appNamePaint)
        appNamePaint.typeface =
            ResourcesCompat.getFont(context, R.font.museo_sans_condensed_300)
    }

    private fun setNotificationPaint(color: Int) {
        PaintStyleApplier.applyColor(this, color, notificationPaint)
        notificationPaint.style = Paint.Style.FILL
    }

    /**
     * Stroke width and text size are proportional to the height, so they stay 0 until
     * applyTileStyle runs again from onSizeChanged.
     */
    private fun setShortCutPaint(color: Int) {
        PaintStyleApplier.applyColor(this, color, shortCutRectPaint)
        shortCutRectPaint.style = Paint.Style.STROKE
        shortCutRectPaint.strokeWidth = height * SHORT_CUT_STROKE_RATIO

        PaintStyleApplier.applyColor(this, color, shortCutTextPaint)
        shortCutTextPaint.textAlign = Paint.Align.CENTER
        shortCutTextPaint.textSize = height * SHORT_CUT_TEXT_SIZE_RATIO
    }

    private fun setSingleShortCutPaint(color: Int) {
        PaintStyleApplier.applyColor(this, color, shortCutRectPaint)
        shortCutRectPaint.style = Paint.Style.STROKE
        shortCutRectPaint.strokeWidth = height * SHORT_CUT_STROKE_RATIO

        PaintStyleApplier.applyColor(this, color, shortCutTextPaint)
        shortCutTextPaint.textAlign = Paint.Align.CENTER
        shortCutTextPaint.textSize = height * SHORT_CUT_TEXT_SIZE_RATIO
    }

    private fun setUsageLimitBgPaint(color: Int) {
        PaintStyleApplier.applyColor(this, color, usageLimitBgPaint)
        usageLimitBgPaint.style = Paint.Style.FILL
    }

    private fun setUsageLimitPaint(color: Int) {
        PaintStyleApplier.applyColor(this, color, usageLimitPaint)
        usageLimitPaint.style = Paint.Style.FILL
    }

    /**
     * Uses the same anchoring rule as the name, since usageTimePos shares the name's x in both
     * modes.
     */
    private fun setUsageTimePaint(color: Int) {
        if (expanded) usageTimePaint.textAlign = Paint.Align.LEFT
        else usageTimePaint.textAlign = Paint.Align.CENTER
        PaintStyleApplier.applyColor(this, color, usageTimePaint)
        usageTimePaint.typeface =
            ResourcesCompat.getFont(context, R.font.museo_sans_condensed_300)
    }

    /**
     * Maps tileMode to one color set: background, name, usage text, limit track and fill,
     * notification dot, icon tint and, only when expanded, the shortcut outline and label. Modes
     * 13 and 14 paint a diagonal gradient instead of a flat color, mode 20 also prepares the
     * outline paint, and numbers outside 0 to 23 change nothing. Callers include updateTileMode,
     * setAppIcon and onSizeChanged.
     */
    fun applyTileStyle() {
        when (tileMode) {
            0 -> {
                PaintStyleApplier.applyColor(this, R.color.classic_background, fillPaint)
                setAppNamePaint(R.color.classic_appname)
                setUsageTimePaint(R.color.classic_usage)
                setUsageLimitPaint(R.color.classic_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classic_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.classic_appname)
                if (expanded) setShortCutPaint(R.color.classic_appname)
            }

            1 -> {
                PaintStyleApplier.applyColor(this, R.color.highlightbright_background, fillPaint)
                setAppNamePaint(R.color.highlight_appname)
                setUsageTimePaint(R.color.highlightbright_usage)
                setUsageLimitPaint(R.color.highlightbright_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.highlightbright_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.highlight_appname)
                if (expanded) setShortCutPaint(R.color.highlight_appname)
            }

            2 -> {
                PaintStyleApplier.applyColor(this, R.color.highlightdark_background, fillPaint)
                setAppNamePaint(R.color.classic_vanti_appname)
                setUsageTimePaint(R.color.classic_vanti_usage)
                setUsageLimitPaint(R.color.classic_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classic_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.classic_vanti_appname)
                if (expanded) setShortCutPaint(R.color.classic_vanti_appname)
            }

            3 -> {
                PaintStyleApplier.applyColor(this, R.color.highlightvanti_background, fillPaint)
                setAppNamePaint(R.color.highlightbright_vanti_appname)
                setUsageTimePaint(R.color.highlightbright_vanti_usage)
                setUsageLimitPaint(R.color.highlightbright_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.highlightbright_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.highlightbright_vanti_appname)
                if (expanded) setShortCutPaint(R.color.highlightbright_vanti_appname)
            }

            4 -> {
                PaintStyleApplier.applyColor(this, R.color.highlightvantidark_background, fillPaint)
                setAppNamePaint(R.color.highlightdark_vanti_appname)
                setUsageTimePaint(R.color.highlightdark_vanti_usage)
                setUsageLimitPaint(R.color.highlightdark_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.highlightdark_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.highlightdark_vanti_appname)
                if (expanded) setShortCutPaint(R.color.highlightdark_vanti_appname)
            }

            5 -> {
                PaintStyleApplier.applyColor(this, R.color.classicvanti_background, fillPaint)
                setAppNamePaint(R.color.classicvanti_vanti_appname)
                setUsageTimePaint(R.color.classicvanti_vanti_usage)
                setUsageLimitPaint(R.color.classicvanti_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classicvanti_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.classicvanti_vanti_appname)
                if (expanded) setShortCutPaint(R.color.classicvanti_vanti_appname)
            }

            6 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_background, fillPaint)
                setAppNamePaint(R.color.blue_appname)
                setUsageTimePaint(R.color.blue_usage)
                setUsageLimitPaint(R.color.blue_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.blue_appname)
                if (expanded) setShortCutPaint(R.color.blue_appname)
            }

            7 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_highlightbright_background, fillPaint)
                setAppNamePaint(R.color.blue_highlightbright_appname)
                setUsageTimePaint(R.color.blue_highlightbright_usage)
                setUsageLimitPaint(R.color.blue_highlightbright_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_highlightbright_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.blue_highlightbright_appname)
                if (expanded) setShortCutPaint(R.color.blue_highlightbright_appname)
            }

            8 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_classic_background, fillPaint)
                setAppNamePaint(R.color.blue_classic_appname)
                setUsageTimePaint(R.color.blue_classic_usage)
                setUsageLimitPaint(R.color.blue_classic_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_classic_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.blue_classic_appname)
                if (expanded) setShortCutPaint(R.color.blue_classic_appname)
            }

            9 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_vanti_background, fillPaint)
                setAppNamePaint(R.color.blue_vanti_highlight_appname)
                setUsageTimePaint(R.color.blue_vanti_highlight_usage)
                setUsageLimitPaint(R.color.blue_vanti_highlight_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_vanti_highlight_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.blue_vanti_highlight_appname)
                if (expanded) setShortCutPaint(R.color.blue_vanti_highlight_appname)
            }

            10 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_highlightdark_background, fillPaint)
                setAppNamePaint(R.color.blue_highlightdark_vanti_appname)
                setUsageTimePaint(R.color.blue_highlightdark_vanti_usage)
                setUsageLimitPaint(R.color.blue_highlightdark_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_highlightdark_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.blue_highlightdark_vanti_appname)
                if (expanded) setShortCutPaint(R.color.blue_highlightdark_vanti_appname)
            }

            11 -> {
                PaintStyleApplier.applyColor(this, R.color.blue_highlightvanti_background, fillPaint)
                setAppNamePaint(R.color.blue_highlightvanti_appname)
                setUsageTimePaint(R.color.blue_highlightvanti_usage)
                setUsageLimitPaint(R.color.blue_highlightvanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.blue_highlightvanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.blue_highlightvanti_appname)
                if (expanded) setShortCutPaint(R.color.blue_highlightvanti_appname)
            }

            12 -> {
                PaintStyleApplier.applyColor(this, R.color.monochrome_background, fillPaint)
                setAppNamePaint(R.color.monochrome_appname)
                setUsageTimePaint(R.color.monochrome_usage)
                setUsageLimitPaint(R.color.monochrome_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.monochrome_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_shortcut)
            }

            13 -> {
                // The gradient runs from the top-left to the bottom-right corner in view
                // coordinates, so it depends on the current size; before layout both points are 0,
                // and onSizeChanged rebuilds it. MIRROR reflects the colors beyond those points.
                val c1 = ContextCompat.getColor(context, R.color.brightMove)
                val c2 = ContextCompat.getColor(context, R.color.darkMove)
                fillPaint.shader =
                    LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), c1, c2, Shader.TileMode.MIRROR)

                setAppNamePaint(R.color.monochrome_vanti_appname)
                setUsageTimePaint(R.color.monochrome_vanti_usage)
                setUsageLimitPaint(R.color.monochrome_vanti_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_vanti_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.monochrome_vanti_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_vanti_appname)
            }

            14 -> {
                // Same diagonal gradient as mode 13, with colors from the monochrome classic
                // resources.
                val c1 = ContextCompat.getColor(context, R.color.monochrome_classic_gradientStart)
                val c2 = ContextCompat.getColor(context, R.color.monochrome_classic_gradientEnd)
                fillPaint.shader =
                    LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), c1, c2, Shader.TileMode.MIRROR)

                setAppNamePaint(R.color.monochrome_classic_appname)
                setUsageTimePaint(R.color.monochrome_classic_usage)
                setUsageLimitPaint(R.color.monochrome_classic_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_classic_usageLimitBackground)
                setNotificationPaint(R.color.notificationRed)
                setAppIconPaint(R.color.monochrome_classic_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_classic_appname)
            }

            15 -> {
                PaintStyleApplier.applyColor(this, R.color.monochrome_vanti_background, fillPaint)
                setAppNamePaint(R.color.monochrome_highlight_appname)
                setUsageTimePaint(R.color.monochrome_highlight_usage)
                setUsageLimitPaint(R.color.monochrome_highlight_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_highlight_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.monochrome_highlight_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_highlight_appname)
            }

            16 -> {
                PaintStyleApplier.applyColor(this, R.color.monochrome_highlightdark_background, fillPaint)
                setAppNamePaint(R.color.monochrome_highlightdark_vanti_highlight_appname)
                setUsageTimePaint(R.color.monochrome_highlightdark_vanti_highlight_usage)
                setUsageLimitPaint(R.color.monochrome_highlightdark_vanti_highlight_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_highlightdark_vanti_highlight_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.monochrome_highlightdark_vanti_highlight_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_highlightdark_vanti_highlight_appname)
            }

            17 -> {
                PaintStyleApplier.applyColor(this, R.color.monochrome_highlightbright_background, fillPaint)
                setAppNamePaint(R.color.monochrome_highlightbright_vanti_highlight_appname)
                setUsageTimePaint(R.color.monochrome_highlightbright_vanti_highlight_usage)
                setUsageLimitPaint(R.color.monochrome_highlightbright_vanti_highlight_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.monochrome_highlightbright_vanti_highlight_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.monochrome_highlightbright_vanti_highlight_appname)
                if (expanded) setShortCutPaint(R.color.monochrome_highlightbright_vanti_highlight_appname)
            }

            18 -> {
                PaintStyleApplier.applyColor(this, R.color.A_background, fillPaint)
                setAppNamePaint(R.color.A_A_appname)
                setUsageTimePaint(R.color.A_A_usage)
                setUsageLimitPaint(R.color.A_A_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.A_A_usageLimitBackground)
                setNotificationPaint(R.color.notificationLime)
                setAppIconPaint(R.color.A_A_appname)
                if (expanded) setShortCutPaint(R.color.A_A_appname)
            }

            19 -> {
                PaintStyleApplier.applyColor(this, R.color.B_background, fillPaint)
                setAppNamePaint(R.color.B_A_appname)
                setUsageTimePaint(R.color.B_A_usage)
                setUsageLimitPaint(R.color.B_A_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.B_A_usageLimitBackground)
                setNotificationPaint(R.color.notificationLime)
                setAppIconPaint(R.color.B_A_appname)
                if (expanded) setShortCutPaint(R.color.B_A_appname)
            }

            20 -> {
                // Both the fill and the outline paint are colored here, but for this mode onDraw
                // draws only the outline.
                PaintStyleApplier.applyColor(this, R.color.alphabet_background, fillPaint)
                PaintStyleApplier.applyColor(this, R.color.alphabet_border, backgroundStrokePaint)
                backgroundStrokePaint.apply {
                    style = Paint.Style.STROKE
                    // The same dimension is used as strokeWidth for the inset in onDraw, so the
                    // outline stays inside the view.
                    strokeWidth = resources.getDimension(R.dimen.alphabetBackgroundStrokeMargin)
                }

                setAppNamePaint(R.color.alphabet_appname)
                setUsageTimePaint(R.color.alphabet_usage)
                setUsageLimitPaint(R.color.alphabet_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.alphabet_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.alphabet_appname)
                if (expanded) setShortCutPaint(R.color.alphabet_appname)
            }

            21 -> {
                PaintStyleApplier.applyColor(this, R.color.classicA_background, fillPaint)
                setAppNamePaint(R.color.classicA_A_appname)
                setUsageTimePaint(R.color.classicA_A_usage)
                setUsageLimitPaint(R.color.classicA_A_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classicA_A_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.classicA_A_appname)
                if (expanded) setShortCutPaint(R.color.classicA_A_appname)
            }

            22 -> {
                PaintStyleApplier.applyColor(this, R.color.classicB_background, fillPaint)
                setAppNamePaint(R.color.classicB_A_appname)
                setUsageTimePaint(R.color.classicB_A_usage)
                setUsageLimitPaint(R.color.classicB_A_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classicB_A_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.classicB_A_appname)
                if (expanded) setShortCutPaint(R.color.classicB_A_appname)
            }

            23 -> {
                PaintStyleApplier.applyColor(this, R.color.classicAlphabet_background, fillPaint)
                setAppNamePaint(R.color.classicAlphabet_appname)
                setUsageTimePaint(R.color.classicAlphabet_usage)
                setUsageLimitPaint(R.color.classicAlphabet_usageLimitHighlight)
                setUsageLimitBgPaint(R.color.classicAlphabet_usageLimitBackground)
                setNotificationPaint(R.color.notificationYellow)
                setAppIconPaint(R.color.classicAlphabet_appname)
                if (expanded) setShortCutPaint(R.color.classicAlphabet_appname)
            }

            else -> {}
        }
    }

    /**
     * Returns the appropriate click listener for the given UI target.
     * Returns null if [target] is CANCEL or if the listener is unset.
     */
    fun getListenerFor(target: TouchTarget): OnClickListener? =
        when (target) {
            TouchTarget.TILE        -> tileClickListener
            TouchTarget.SHORTCUT_1  -> shortcut1ClickListener
            TouchTarget.SHORTCUT_2  -> shortcut2ClickListener
            // Because CANCEL has no listener, an ACTION_DOWN beyond the tile's right or bottom
            // edge makes onTouchEvent return false.
            TouchTarget.CANCEL      -> null
        }

    /**
     * Shortens the provided [text] to fit into the specified [maxWidth], appending an ellipsis.
     * The ellipsis is added only if the text exceeds the allowed width.
     *
     * @param text The original text to ellipsize.
     * @param maxWidth The maximum allowed width in pixels.
     * @param paint Paint object used for measuring the text width.
     * @return The ellipsized string, or the original text if it fits.
     */
    fun ellipsize(text: String, maxWidth: Float, paint: Paint): String {
        // Text of length 0 or 1 skips the loop and comes back unchanged. Measuring uses the
        // paint's current text size, so callers set textSize before calling.
        for (i in 1 until text.length) {
            val sub = text.substring(0, i - 1)
            if (paint.measureText(sub) > maxWidth) return sub + "..."
        }
        return text
    }

    /**
     * Retrieves a float value from the resource dimension specified by [id].
     *
     * @param id The resource ID of the dimension.
     * @return The dimension value as a float.
     */
    fun getDimen(id: Int): Float =
        resources.getDimension(id)

    /**
     * Converts a given dp value to pixels.
     *
     * @param dp The dp value to convert.
     * @return The equivalent value in pixels as a Float.
     */
    @Suppress("SameParameterValue")
    fun dpToPx(dp: Int): Float =
        (dp * context.getResources().getDisplayMetrics().density + 0.5f)

    /**
     * Returns a version of [text] that fits into [maxWidth] if possible, trimming at spaces.
     */
    fun trimToWordFit(text: String, maxWidth: Float): String {
        // Resets the base size first, because splitIntoTwoLines leaves the paint at the scaled
        // size. This keeps the measurement equal to the one the appName setter made.
        appNamePaint.textSize = appNameTextSize
        // Recurses on the part before the first space, so the result is either the whole text (it
        // fits or has no space) or just its first word. For example, "Photo Editor Pro" that is
        // too wide gives "Photo".
        val space = text.indexOf(' ')
        return if (space == -1) text
        else if (appNamePaint.measureText(text) > maxWidth) trimToWordFit(text.substring(0, space), maxWidth)
        else text
    }

    /**
     * Splits [text] at a space into two lines drawn with a smaller text size,
     * ellipsizing each line that still exceeds [maxWidth].
     */
    fun splitIntoTwoLines(text: String, maxWidth: Float) {
        // Both callers pass text that has a space and is too wide at full size, so the first line
        // is the first word and the second is the rest: "Photo Editor Pro" becomes "Photo" and
        // "Editor Pro".
        twoLineName = true
        val firstLine = trimToWordFit(text, maxWidth)
        nameLines[0] = firstLine
        // The + 1 skips the single space that separates the two lines.
        nameLines[1] = text.substring(nameLines[0].length + 1)
        // The smaller size stays on appNamePaint and is the size onDraw uses for both lines.
        appNamePaint.textSize = appNameTextSize * TITLE_SCALE
        // Each line is measured again at the reduced size and ellipsized on its own.
        for (i in 0 until 2) {
            if (appNamePaint.measureText(nameLines[i]) > maxWidth) {
                nameLines[i] = ellipsize(nameLines[i], maxWidth, appNamePaint)
            }
        }
    }

    /**
     * Returns the area of the tile at the given touch position.
     */
    fun hitTest(x: Float, y: Float): TouchTarget {
        // Shortcut areas count only while expanded, and the second also needs an additional
        // shortcut; all edges are exclusive. Any other point left of the right edge and above the
        // bottom counts as TILE.
        val r1 = shortCutRects[0]
        return if (x > r1[0] && x < r1[2] && y > r1[1] && y < r1[3] && expanded) TouchTarget.SHORTCUT_1
        else {
            val r2 = shortCutRects[1]
            if (x > r2[0] && x < r2[2] && y > r2[1] && y < r2[3] &&
                additionalShortCut.isNotEmpty() && expanded
            ) TouchTarget.SHORTCUT_2
            else if (x < width && y < height) TouchTarget.TILE
            else TouchTarget.CANCEL
        }
    }

    /** Right edge of the usage-limit bar for the current usage progress. */
    private fun getUsageLimitRightBound(): Float {
        // Get the full bar width
        val barLeft = usageLimitBgRect[0]
        val barRight = usageLimitBgRect[2]
        val barWidth = barRight - barLeft

        // Usage progress as a fraction of the limit
        val progress = usageTime.toFloat() / usageLimit.toFloat()
        Logger.log("progress = " + progress + "% (" + usageTime.toFloat() + " / " + usageLimit.toFloat() + ")")

        // Usage width as a part of the bar
        val scaledWidth = barWidth * progress
        // Example with a track from x 20 to 180 (width 160). Usage 30 of 120 gives 0.25, so the
        // right edge is 60. Usage 6 of 120 is raised from 5% to 15%, giving 44. Usage 150 of 120
        // is capped at full width, giving 180. With no limit (-1) or zero usage the progress is
        // not positive, so the fill is empty and the edge stays at 20.
        val usageWidth = when {
            scaledWidth > barWidth -> barWidth
            progress <= 0f -> 0f
            progress < MIN_USAGE_PROGRESS -> barWidth * MIN_USAGE_PROGRESS
            else -> scaledWidth
        }

        // Return right bound as absolute position
        return barLeft + usageWidth
    }

    /**
     * onTouchEvent never calls super, so View's own click handling does not run; storing the
     * listener here lets onTouchEvent fire it. super still records it and makes the view
     * clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        tileClickListener = l
    }

    /**
     * Takes the 1-based theme number and recolors at once through updateTileMode.
     */
    fun setTheme(value: Int) {
        theme = value
        updateTileMode()
    }

    /**
     * Unlocked: (theme - 1) * 6 plus the style index 0 to 3. Locked: slot 4, or slot 5 for MARKER.
     * Theme 2 locked CLASSIC gives 10; theme 4 HIGHLIGHT_BRIGHT unlocked gives 20, the outlined
     * mode.
     */
    fun updateTileMode() {
        tileMode = if (!locked)
            (theme - 1) * 6 + with(StyleIndex) { style.toIndex() }
        else
            (theme - 1) * 6 + 3 + if (style == TileStyle.MARKER) 2 else 1

        // Only colors change here; positions and sizes keep their current values.
        applyTileStyle()
        invalidate()
    }

    /**
     * Lays out two equal buttons split around the center with a margin-wide gap. With width 300
     * and margin 16 they span 16 to 142 and 158 to 284, with labels centered at 79 and 221. Both
     * buttons are 126 px wide, so the first button's width limits both labels.
     */
    fun setAdditionalShortCut(text: String) {
        // Set before ellipsize measures anything; it depends on the height, so it is 0 before
        // layout.
        shortCutTextPaint.textSize = height * SHORT_CUT_TEXT_SIZE_RATIO
        // Clearing hands back to setShortCut, which sees the empty field and lays out a single
        // centered button. setShortCut does not call back here, so the two methods cannot loop.
        if (text.isEmpty()) {
            additionalShortCut = ""
            setShortCut(shortCut)
        } else {
            additionalShortCut = text
            shortCutRects[0][0] = getDimen(R.dimen.margin)
            shortCutRects[0][1] = height * SHORT_CUT_TOP_RATIO
            shortCutRects[0][2] = (width / 2f) - (getDimen(R.dimen.margin) / 2f)
            shortCutRects[0][3] = height * SHORT_CUT_BOTTOM_RATIO
            shortCutRects[1][0] = (width / 2f) + (getDimen(R.dimen.margin) / 2f)
            shortCutRects[1][1] = height * SHORT_CUT_TOP_RATIO
            shortCutRects[1][2] = width - getDimen(R.dimen.margin)
            shortCutRects[1][3] = height * SHORT_CUT_BOTTOM_RATIO

            shortCutLabelPos[0][0] = (getDimen(R.dimen.margin) + shortCutRects[0][2]) / 2f
            shortCutLabelPos[0][1] = height * SHORT_CUT_TEXT_Y_RATIO
            shortCutLabelPos[1][0] =
                shortCutRects[1][2] - ((shortCutRects[1][2] - shortCutRects[1][0]) / 2f)
            shortCutLabelPos[1][1] = height * SHORT_CUT_TEXT_Y_RATIO
            // Each label may use the button width minus a small padding on both sides.
            shortCutLabel1 = ellipsize(
                shortCut,
                shortCutRects[0][2] - shortCutRects[0][0] - getDimen(R.dimen.small) * 2,
                shortCutTextPaint
            )
            shortCutLabel2 = ellipsize(
                additionalShortCut,
                shortCutRects[0][2] - shortCutRects[0][0] - getDimen(R.dimen.small) * 2,
                shortCutTextPaint
            )
        }
        invalidate()
    }

    /**
     * Sets the main shortcut label shown inside the tile in expanded mode.
     * The label is ellipsized if it does not fit the tile width.
     *
     * @param text The main shortcut label.
     */
    fun setShortCut(text: String) {
        // Stored first so that, in the two-button case, setAdditionalShortCut reads the new text
        // for the first label.
        shortCut = text
        if (additionalShortCut.isEmpty()) {
            shortCut = text
            shortCutTextPaint.textSize = height * SHORT_CUT_TEXT_SIZE_RATIO
            // Full width minus the margin and the small padding on both sides.
            val maxWidth = width.toFloat() - (getDimen(R.dimen.margin) * 2) - (getDimen(R.dimen.small) * 2)
            // The label is centered horizontally in single-button mode.
            shortCutLabelPos[0][0] = width / 2f
            shortCutLabelPos[0][1] = height * SHORT_CUT_TEXT_Y_RATIO
            // A label that is too wide gets a full-width button. Otherwise the button hugs the
            // text with small padding and is mirrored around the center: width 300, a 100 px label
            // and small 8 give left 92 and right 208.
            if (shortCutTextPaint.measureText(text) > maxWidth) {
                shortCutRects[0][0] = getDimen(R.dimen.margin)
                shortCutRects[0][1] = height * SHORT_CUT_TOP_RATIO
                shortCutRects[0][2] = width - getDimen(R.dimen.margin)
                shortCutRects[0][3] = height * SHORT_CUT_BOTTOM_RATIO
                shortCutLabel1 = ellipsize(text, maxWidth + 30f, appNamePaint)
            } else {
                shortCutLabel1 = shortCut
                shortCutRects[0][0] =
                    ((width - shortCutTextPaint.measureText(shortCutLabel1)) / 2f) - getDimen(R.dimen.small)
                shortCutRects[0][1] = height * SHORT_CUT_TOP_RATIO
                shortCutRects[0][2] = width.toFloat() - shortCutRects[0][0]
                shortCutRects[0][3] = height * SHORT_CUT_BOTTOM_RATIO
            }
        } else {
            // With a second shortcut present, both buttons are laid out together there.
            setAdditionalShortCut(additionalShortCut)
        }
        invalidate()
    }

    /**
     * Custom rendering logic for the UsageTileView.
     * Draws background, icon, text, usage bars, and optional notifications and shortcuts.
     *
     * @param canvas Canvas to draw the tile content on.
     */
    public override fun onDraw(canvas: Canvas) {
        // Draw background depending on mode
        if (tileMode == 20) {
            // Mode 20 draws only a stroked border
            canvas.drawRoundRect(
                0f + strokeWidth,
                0f + getDimen(R.dimen.alphabetBackgroundStrokeMargin),
                width.toFloat() - strokeWidth,
                height.toFloat() - strokeWidth,
                cornerRadius, cornerRadius, backgroundStrokePaint
            )
        } else {
            // Solid background
            canvas.drawRoundRect(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                cornerRadius, cornerRadius, fillPaint
            )
        }


        // Draw app icon
        appIcon.draw(canvas)

        // Draw app name (single or double line)
        if (twoLineName) {
            // The two lines sit lineSpacing above and below the single-line baseline, at the
            // reduced text size.
            canvas.drawText(nameLines[0], appNamePos[0], appNamePos[1] - lineSpacing, appNamePaint)
            canvas.drawText(nameLines[1], appNamePos[0], appNamePos[1] + lineSpacing, appNamePaint)
        } else
            canvas.drawText(singleLineName, appNamePos[0], appNamePos[1], appNamePaint)

        // The pill is drawn only when no limit bar is drawn.
        if (showNewTag && !hasUsageLimit) {
            canvas.drawRoundRect(
                pillRect[0], pillRect[1],
                pillRect[2], pillRect[3],
                pillRadius, pillRadius,
                pillPaint
            )
            // newTagPos[1] equals the pill's vertical center. Adding half the text-bounds height
            // lowers the baseline so the capitals sit about centered in the pill.
            canvas.drawText(
                newTagText,
                newTagPos[0], newTagPos[1] + newTagBounds.height() / 2,
                newTagPaint
            )

        }

        // Draw usage limit bar or usage time
        if (hasUsageLimit) {
            // The track is drawn first and the filled part on top; both use a corner radius of
            // 11.2% of the height.
            canvas.drawRoundRect(
                usageLimitBgRect[0], usageLimitBgRect[1],
                usageLimitBgRect[2], usageLimitBgRect[3],
                height * USAGE_LIMIT_CORNER_RATIO, height * USAGE_LIMIT_CORNER_RATIO,
                usageLimitBgPaint
            )
            canvas.drawRoundRect(
                usageLimitRect[0], usageLimitRect[1],
                usageLimitRect[2], usageLimitRect[3],
                height * USAGE_LIMIT_CORNER_RATIO, height * USAGE_LIMIT_CORNER_RATIO,
                usageLimitPaint
            )
        } else if (usageTime > 0 && !showNewTag)
            // The usage text appears only for positive usage while no new tag is shown.
            canvas.drawText(
                usageTimeText,
                usageTimePos[0], usageTimePos[1],
                usageTimePaint
            )
        // Draw notification dot if any exist
        if (notificationCount > 0) {
            // The dot radius is 4% of the height, drawn with the mode's notification color.
            canvas.drawCircle(
                notificationPos[0], notificationPos[1],
                height * NOTIFICATION_RADIUS_RATIO, notificationPaint
            )
        }

        // Draw shortcut boxes in expanded mode
        if (expanded) {
            // Each button is drawn only when its listener is set. hitTest still reports the
            // rectangle, but getListenerFor then returns null and the touch is passed on.
            if (shortcut1ClickListener != null) {
                canvas.drawRoundRect(
                    shortCutRects[0][0], shortCutRects[0][1],
                    shortCutRects[0][2], shortCutRects[0][3],
                    height * SHORT_CUT_RADIUS_RATIO, height * SHORT_CUT_RADIUS_RATIO,
                    shortCutRectPaint
                )
                canvas.drawText(
                    shortCutLabel1,
                    shortCutLabelPos[0][0], shortCutLabelPos[0][1],
                    shortCutTextPaint
                )
            }
            if (shortcut2ClickListener != null) {
                canvas.drawRoundRect(
                    shortCutRects[1][0], shortCutRects[1][1],
                    shortCutRects[1][2], shortCutRects[1][3],
                    height * SHORT_CUT_RADIUS_RATIO, height * SHORT_CUT_RADIUS_RATIO,
                    shortCutRectPaint
                )
                canvas.drawText(
                    shortCutLabel2,
                    shortCutLabelPos[1][0], shortCutLabelPos[1][1],
                    shortCutTextPaint
                )
            }
        }

        super.onDraw(canvas)
    }

    /**
     * In collapsed mode the height is fixed at 1.47 times the size in the width spec (200 px gives
     * 294 px), and the height spec is ignored. In expanded mode View's default measuring is used.
     */
    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        if (expanded)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else
            setMeasuredDimension(
                widthMeasureSpec,
                (MeasureSpec.getSize(widthMeasureSpec) * 1.47f).toInt()
            )
    }

    /**
     * Recomputes all geometry for the new size, then replays the setters whose results depend on
     * width or height.
     */
    public override fun onSizeChanged(
        w: Int, h: Int,
        oldw: Int, oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        lineSpacing = h * .04f
        val radius = h * NOTIFICATION_RADIUS_RATIO
        val offset = h * NOTIFICATION_OFFSET_RATIO
        val pos = notificationPos
        val usageTimePos = usageTimePos
        val appNamePos = appNamePos
        // Expanded: name and usage text are left-aligned at an x derived from the height, and the
        // dot sits near the top-right.
        if (expanded) {
            appNamePos[0] = h * EXPANDED_NAME_X_RATIO + getDimen(R.dimen.expanded_text_margin)
            appNamePos[1] = h * EXPANDED_NAME_Y_RATIO
            usageTimePos[0] = h * EXPANDED_NAME_X_RATIO + getDimen(R.dimen.expanded_text_margin)
            usageTimePos[1] = h * EXPANDED_USAGE_Y_RATIO
            // pos[0] is w - (2r + offset) and pos[1] is 2r + offset, the same distance from the
            // top as from the right edge. At h = 200 that is 32 px.
            pos[0] = w - (radius * 2 + offset)
            pos[1] = w - pos[0]
            // Both branches rebuild the shortcut buttons for the new width. In the two-button case
            // setShortCut already forwards to setAdditionalShortCut, which then runs again.
            if (additionalShortCut.isEmpty())
                setShortCut(shortCut)
            else {
                setShortCut(shortCut)
                setAdditionalShortCut(additionalShortCut)
            }
        } else {
            appNamePos[0] = w / 2f
            appNamePos[1] = h * APP_NAME_Y_RATIO
            newTagPos[0] = w / 2f
            // The tag's vertical center is halfway between the name baseline and the bottom. At h
            // = 300 the name sits at 216 and the tag at 258.
            newTagPos[1] = (h - appNamePos[1]) / 2f + appNamePos[1]
            usageTimePos[0] = w / 2f
            usageTimePos[1] = h * USAGE_TIME_Y_RATIO
            val pillInset = h * PILL_INSET_RATIO
            usageLimitBgRect[0] = pillInset
            // (1 - 0.07 - 0.08) h = 0.85h and (1 - 0.07) h = 0.93h, which is 255 and 279 at h =
            // 300.
            usageLimitBgRect[1] = h * (1 - PILL_INSET_RATIO - PILL_BOTTOM_RATIO)
            usageLimitBgRect[2] = w - pillInset
            usageLimitBgRect[3] = h * (1 - PILL_INSET_RATIO)

            usageLimitRect[0] = pillInset
            usageLimitRect[1] = h * (1 - PILL_INSET_RATIO - PILL_BOTTOM_RATIO)
            // Reads usageLimitBgRect, so the track above must be filled first.
            usageLimitRect[2] = getUsageLimitRightBound()
            usageLimitRect[3] = usageLimitBgRect[3]
            // The same 12% inset from the top and right, for example 36 px at h = 300.
            val notificationInset = (NOTIFICATION_OFFSET_RATIO + NOTIFICATION_RADIUS_RATIO) * h
            pos[0] = w - notificationInset
            pos[1] = notificationInset
        }
        // The new-tag paint is configured on every size change, whatever the mode.
        newTagPaint.textAlign = Paint.Align.CENTER
        newTagPaint.color = Color.BLACK
        newTagPaint.textSize = dpToPx(8)
        newTagPaint.typeface =
            ResourcesCompat.getFont(context, R.font.museo_sans_condensed_500)
        newTagPaint.letterSpacing = .055f

        // The measured width sets the pill width, and the bounds height centers the text in
        // onDraw.
        val textWidth = newTagPaint.measureText(newTagText)
        newTagPaint.getTextBounds(newTagText, 0, newTagText.length, newTagBounds)

        // Pill rectangle metrics
        pillRect[0] = (width - textWidth - newTagPadding) / 2f
        // The pill is textWidth + newTagPadding wide and centered on newTagPos in both directions;
        // it uses appNamePos[1] from whichever branch ran above.
        pillRect[1] = (height - appNamePos[1] - pillHeight) / 2f + appNamePos[1]
        pillRect[2] = width - pillRect[0]
        pillRect[3] = pillRect[1] + pillHeight

        // Replays the size-dependent work now that width and height are known: icon bounds, name
        // size and wrapping, usage text size and bar fill, and the colors including any gradient.
        setAppIcon(appIcon, appIconTinted)
        // Assigning the property to itself still runs its custom setter.
        appName = appName
        usageTime = usageTime
        applyTileStyle()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is consumed without any action.
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The target under ACTION_DOWN decides which listener the gesture can reach.
                pressedTarget = hitTest(event.x, event.y)
                // If no listener for the actual target, pass on (return false)
                if (getListenerFor(pressedTarget) == null) return false
            }

            // Pressing shortcut 1 and releasing on the tile body fires nothing. Moves and cancels
            // only return true.
            MotionEvent.ACTION_UP -> {
                // Only fire the listener if still valid on release
                if (pressedTarget == hitTest(event.x, event.y)) {
                    getListenerFor(pressedTarget)?.onClick(this)
                }
            }
        }
        // Consume all touches on the tile except those that are pass-through (already handled above)
        return true
    }

    /**
     * Assigns a new drawable icon to the tile.
     * Also adjusts the bounds depending on whether the view is in expanded mode.
     *
     * @param icon The new app icon drawable.
     * @param tinted Whether the icon should be tinted based on the style.
     */
    fun setAppIcon(icon: Drawable?, tinted: Boolean) {
        // mutate lets the tint set below change this drawable's state without touching other users
        // of the same resource. A null icon becomes an empty ColorDrawable, so bounds and drawing
        // still work.
        appIcon = icon?.mutate() ?: ColorDrawable()
        appIconTinted = tinted
        // Collapsed example with w 200 and h 294: left 56, right 144, top 49, bottom 138.
        val left = if (expanded) getDimen(R.dimen.icon_margin).toInt()
        else (width * ICON_RIGHT_RATIO).toInt()
        val top = if (expanded) getDimen(R.dimen.icon_margin).toInt()
        else (height * ICON_TOP_RATIO).toInt()
        // The expanded size is 0.47h minus 0.17h, each term truncated to an int separately.
        val bottom = if (expanded) top + (height * ICON_BOTTOM_RATIO).toInt() - (height * ICON_TOP_RATIO).toInt()
        else (height * ICON_BOTTOM_RATIO).toInt()
        // In expanded mode left equals top, so using bottom as right gives a square
        val right = if (expanded) bottom
        else width - left
        // Fits non-square icons into the box while keeping their aspect ratio. Taller icons get
        // side margins computed from the box height, and wider icons get top and bottom margins
        // from the box width. For a box height of 90 and a 50×100 icon the ratio is 0.5, so the
        // margin is (90 - 45) / 2, truncated to 22 on each side.
        if (appIcon.intrinsicHeight > appIcon.intrinsicWidth) {
            val iwRatio =
                appIcon.intrinsicWidth.toFloat() / appIcon.intrinsicHeight.toFloat()
            val widthMargin = ((bottom - top).let { (it - iwRatio * it) / 2 }).toInt()
            appIcon.setBounds(left + widthMargin, top, right - widthMargin, bottom)
        } else if (appIcon.intrinsicHeight < appIcon.intrinsicWidth) {
            val ihRatio =
                appIcon.intrinsicHeight.toFloat() / appIcon.intrinsicWidth.toFloat()
            val heightMargin = ((right - left).let { (it - ihRatio * it) / 2 }).toInt()
            appIcon.setBounds(left, top + heightMargin, right, bottom - heightMargin)
        } else
            appIcon.setBounds(left, top, right, bottom)
        // Re-applies the mode colors so the new icon gets its tint, or has it cleared.
        applyTileStyle()
        invalidate()
    }
}
