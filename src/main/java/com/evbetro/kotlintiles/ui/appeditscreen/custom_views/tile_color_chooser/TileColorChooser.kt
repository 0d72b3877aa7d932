/*
 * Lets the user pick a tile style by paging through a vertical pager of previews, one page per
 * style. initColors2 builds four pages for a theme, always in the order classic, dark highlight,
 * bright highlight, marker. A page's index is the style's index. setTileEntity must be called
 * before a style change, and it moves the pager to the entity's current style. A style change goes
 * through applyTileThemeStyle. It copies the entity with the new style and writes it through
 * themeController, which must be set by then. The view intercepts every touch, so the pages never
 * receive touches themselves.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import app.tilecolor.views.TileColorPageListener
import app.tilecolor.views.TileColorView
import app.tilecolor.views.ViewComponentFrameLayout
import com.evbetro.uicomponents.view.StyleIndex
import app.ui.listeners.AppLockFragment
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.appeditscreen.utils.TileViewBackground
import com.evbetro.kotlintiles.ui.appeditscreen.utils.VerticalStaticViewPager
import com.evbetro.uicomponents.view.UsageTileView
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

open class TileColorChooser : ViewComponentFrameLayout {

    /**
     * Must be non-null before a style change is applied, because setTileThemeStyle dereferences it
     * with !!.
     */
    var themeController: TilesRepository? = null
    /**
     * Holds the last page that initColors2 added. It stays null until then, so the recolour in
     * setCurrentItemBasedOnTheme is skipped.
     */
    var plainColorView: TileColorView? = null
    var paused = false
    var locked = false

    /**
     * Set only by setTileEntity. Changing the style before that call throws, because the property
     * is not yet initialised.
     */
    private lateinit var  tileEntity: TileEntity

    private val pager: VerticalStaticViewPager
    private val titleView: TextView
    /**
     * Kept in pager order, so titles[i] names the style at page i.
     */
    private val titles: MutableList<String> = ArrayList()
    private var styleIndex = 0
    private var themeId = 0

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        inflate(context, R.layout.view_color_chooser, this)

        pager     = findViewById(R.id.view_pager)
        titleView = findViewById(R.id.selector_title)

        pager.setOnPageChangeListener(TileColorPageListener(this))
        setOnTouchListener(TileColorChooserTouchListener(this))

        // Keeps up to three pages on each side alive. initColors2 sets this again from the real
        // page count.
        pager.setOffscreenPageLimit(3)

        // Fake-drag the pager back and forth once.
        pager.beginFakeDrag()
        // Drags the pager 10 pixels one way and then back, so the net offset is zero and the pager
        // ends on the page it started on.
        pager.fakeDragBy(10f)
        pager.fakeDragBy(-10f)
        pager.endFakeDrag()
    }

    /**
     * Returning true takes every touch event away from the pages and routes it to this view's own
     * touch handling. final stops subclasses from changing that.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    private val accentColor: Int
        /**
         * Creates the shared ThemeManager from the application context if none exists yet, then
         * reads its accent colour.
         */
        private get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.getApplicationContext())
            }
            val theme = ThemeManager.instance!!
            return theme.evbetroManager.accentColor
        }

    private fun setCurrentItemBasedOnTheme(tileEntity: TileEntity) {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.getApplicationContext())
        }
        val theme = ThemeManager.instance!!
        // Repaints the plain page with the current accent before the pager moves to the entity's
        // style page.
        plainColorView?.setPlainColor(theme.evbetroManager.accentColor)
        val styleIndex = StyleIndex.toIndex(tileEntity.style)
        pager.setCurrentItem(styleIndex)
    }

    private fun setTileThemeStyle(styleIndex: Int) {
        // Maps a page index back to a style. Values outside 0..3, such as -1 or 4, fall back to
        // CLASSIC.
        val newStyle: UsageTileView.TileStyle = when (styleIndex) {
            0 -> TileStyle.CLASSIC
            1 -> TileStyle.HIGHLIGHT_DARK
            2 -> TileStyle.HIGHLIGHT_BRIGHT
            3 -> TileStyle.MARKER
            else -> TileStyle.CLASSIC
        }
        // Picking the style the tile already has writes nothing.
        if (newStyle == tileEntity.style) return
        val current = tileEntity
        // The trailing constructor argument is left at its default.
        tileEntity = TileEntity(
            current.id,
            current.userHandle,
            current.label,
            current.hidden,
            current.position,
            current.tileColor,
            newStyle,
            current.pinned,
            current.rank,
            current.customLabel,
            current.componentName,
            current.iconPath
        )
        themeController!!.updateTile(tileEntity)
    }

    fun initColors2(style: TileStyle, theme: Int) {
        // The when covers all four styles, so every style gets an index from 0 to 3.
        styleIndex = when (style) {
            TileStyle.CLASSIC -> 0
            TileStyle.HIGHLIGHT_DARK -> 1
            TileStyle.HIGHLIGHT_BRIGHT -> 2
            TileStyle.MARKER -> 3
        }
        themeId = theme
        Log.d("TileColorChooser", "initColors() called with: style = [$style], theme = [$theme]")
        // Clears the old pages and detaches the adapter, so a rebuild for a new theme starts
        // empty.
        pager.removeAllViewsInLayout()
        pager.removeAllViews()
        pager.setAdapter(null)
        // Every branch adds exactly three pages. Theme 4 builds its third page from an inflated
        // tile with an outline and an even alpha gradient. Themes other than 1, 2 and 4 use fixed
        // previews.
        when (themeId) {
            1 -> {
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_dark_dynamic_head)))
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_dark_dynamic_tail)))
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_dark_dynamic_transparent)))
            }
            2 -> {
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_light_dynamic_head)))
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_light_dynamic_tail)))
                pager.addView(TileColorView(context, context.getColor(R.color.color_drawer_tile_light_dynamic_transparent)))
            }
            4 -> {
                val headColor = context.getColor(R.color.wallpaper_tile_color_dynamic_head_gradient)
                pager.addView(TileColorView(context, headColor))
                val tailColor = context.getColor(R.color.wallpaper_tile_color_dynamic_tail_gradient)
                pager.addView(TileColorView(context, tailColor))
                val classicAlpha = context.getColor(R.color.wallpaper_tile_alpha)
                val classicOutline = context.getColor(R.color.white_30)
                val colorView = TileColorView(context)
                View.inflate(colorView.context, R.layout.dynamic_drawer_tile, colorView)
                colorView.tileView = colorView.findViewById<TileViewBackground>(R.id.tileView)
                colorView.tileView.setOutlineColor(classicOutline)
                colorView.tileView.applyGradient(classicAlpha, classicAlpha)
                pager.addView(colorView)
            }
            else -> {
                val transparentHeadColor: Int = Color.parseColor("#282828")
                val transparentTailColor: Int = Color.parseColor("#282828")
                pager.addView(TileColorView(context, transparentHeadColor, transparentTailColor))
                pager.addView(TileColorView(0f, context))
                pager.addView(TileColorView(1F, context))
            }
        }
        val accent = accentColor
        // The accent-coloured plain page always comes fourth, giving four pages to match the four
        // titles and style indexes.
        val plainView = TileColorView(context, accent, accent)
        plainColorView = plainView
        pager.addView(plainView)

        titles.clear()
        titles.add(context.getString(R.string.tile_style_classic))
        titles.add(context.getString(R.string.tile_style_dark_highlight))
        titles.add(context.getString(R.string.tile_style_bright_highlight))
        titles.add(context.getString(R.string.tile_style_marker))

        // ViewPager requires an adapter.
        if (pager.getAdapter() == null) {
            pager.setOffscreenPageLimit(pager.getChildCount() - 1)
            pager.setAdapter(pager.pageAdapter)
        }
        if (pager.getAdapter() != null) {
            pager.getAdapter()!!.notifyDataSetChanged()
            pager.setOffscreenPageLimit(pager.getChildCount() - 1)
        }
        // Shows the page for the style passed in. For example, MARKER gives page 3.
        pager.setCurrentItem(styleIndex)
    }

    /**
     * Must run before any style change, because it initialises tileEntity.
     */
    fun setTileEntity(tileEntity: TileEntity) {
        this.tileEntity = tileEntity
        setCurrentItemBasedOnTheme(tileEntity)
    }

    fun setAppEditScreenView(lockFragment: AppLockFragment?) {}

    companion object {
        /**
         * JvmStatic exposes this as a static method on the class for Java callers, giving them a
         * way to reach the private setTileThemeStyle.
         */
        @JvmStatic
        fun applyTileThemeStyle(colorChooser: TileColorChooser, styleIndex: Int) {
            colorChooser.setTileThemeStyle(styleIndex)
        }
    }
}
