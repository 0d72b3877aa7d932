/*
 * Builds a usage panel that shows how long one app was in the foreground, as 24 hourly bars for
 * today or seven daily bars for the past week, and swaps to a separate layout when usage access is
 * not granted. The init block inflates the layout and creates the bars and labels, and
 * updateUsageVisibility picks which layout shows. setPackageName then reads the system usage
 * events and stats, turns them into fractions of the largest value with normalizeUsage, and starts
 * the daily view through animateOut(1). setTheme must run before the bars are drawn, because it
 * creates the bar drawables and textColor that the rest of the class reads. All durations are kept
 * in milliseconds.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage

import app.ui3.InjectableLinearLayout
import app.ui3.UsageStatsHelper
import app.ui3.UsageBarView
import app.ui3.UsageViewClickListener
import app.ui3.ViewClickHandler
import app.ui3.ViewLongClickHandler
import app.ui3.UsageSwitchListener
import app.ui3.ShowBarsTask
import app.ui3.ShowBarsAnimTask
import app.ui3.HideBarsTask
import app.ui3.RefreshBarsTask
import ui.animation.TextFadeRunnable
import flow.combine.PermissionAware
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.R
import com.evbetro.uicomponents.old.EvbetroSwitch
import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

/**
 * A LinearLayout whose children all come from the view_usage layout and from the bars and labels
 * built in init, so every view field is non-null once construction finishes.
 */
class UsageView(context: Context, attributeSet: AttributeSet) :
    InjectableLinearLayout(context, attributeSet) {

    val accessGrantedLayout: LinearLayout

    val accessDeniedLayout: LinearLayout

    val grantAccessView: View

    val toggleSwitch: EvbetroSwitch

    val titleText: TextView

    val totalText: TextView

    val dayBarContainer: LinearLayout

    val hourBarContainer: LinearLayout

    val summaryText: TextView

    /**
     * Reads the accent colour from the shared ThemeManager on each access. If no instance exists
     * yet, one is created from the application context and stored, so later reads reuse it.
     */
    private val accentColor: Int
        get() {
            context.apply {
                val instance = ThemeManager.instance ?: ThemeManager(applicationContext)
                ThemeManager.instance = instance
                return instance.colors.getAccentColor()
            }
        }

    var activity: Activity? = null

    val usageStatsHelper: UsageStatsHelper

    /**
     * Today's foreground time per hour of the day, in milliseconds, with index 0 as 00:00–01:00;
     * it is null until setPackageName runs.
     */
    var hourlyUsage: LongArray? = null

    /**
     * Foreground time per day in milliseconds, with index 6 as today and index 0 as six days
     * earlier.
     */
    var weeklyUsage: LongArray? = null

    /**
     * Bar heights from normalizeUsage, each between 0 and 1, in the same order as hourlyUsage.
     */
    var hourlyFractions: FloatArray? = null

    var weeklyFractions: FloatArray? = null

    var primaryBarDrawable: Drawable? = null

    var secondaryBarDrawable: Drawable? = null

    /**
     * Tinted with accentColor again in setPackageName, so a theme change made after setTheme still
     * shows on the next load.
     */
    var accentBarDrawable: Drawable? = null

    var backgroundDrawable: Drawable? = null

    var textColor = 0

    /**
     * Twenty-four bars are created, one per hour; the weekly view works with the same array.
     */
    val dayBars = arrayOfNulls<UsageBarView>(24)

    /**
     * Shared by both views: mode 1 of setTextsTo labels all 24 entries, and mode 2 writes weekday
     * names into the first seven.
     */
    val hourLabels = arrayOfNulls<TextView>(24)

    /**
     * The largest value that normalizeUsage used for each view, formatted as a duration, so a
     * full-height bar can be labelled with real time.
     */
    var hourlyMaxLabel: String = ""

    var weeklyMaxLabel: String = ""

    val dayNames: Array<String?> = arrayOf(
        context.getString(R.string.day_one),
        context.getString(R.string.day_two),
        context.getString(R.string.day_three),
        context.getString(R.string.day_four),
        context.getString(R.string.day_five),
        context.getString(R.string.day_six),
        context.getString(R.string.day_seven)
    )

    // Mode 1 labels the 24 hours of a day, mode 2 the seven days ending today.
    private fun setTextsTo(mode: Int) {
        // Only every fourth hour gets text. Hour 0 has weight 2, hours 4, 8 … 20 have weight 3,
        // and their neighbours below 22 have weight 0, so each label widens over the blank cells
        // beside it. Hours 22 and 23 keep weight 1.
        var index: Int
        var offset: Int
        var layoutParams: LinearLayout.LayoutParams
        when (mode) {
            1 -> {
                index = 0
                while (index < hourLabels.size) {
                    if (index == 0) {
                        (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 2.0f
                        hourLabels[index]!!.text = "00:00"
                    } else if (index == 1) {
                        (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                        hourLabels[index]!!.text = ""
                    } else if (index % 4 == 0) {
                        (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 3.0f
                        hourLabels[index]!!.text = "$index:00"
                    } else if ((index - 1) % 4 == 0 || (index + 1) % 4 == 0) {
                        if (index < 22) {
                            (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
                            hourLabels[index]!!.text = ""
                        } else {
                            (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
                            hourLabels[index]!!.text = ""
                        }
                    } else {
                        (hourLabels[index]!!.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
                        hourLabels[index]!!.text = ""
                    }
                    hourLabels[index]!!.setTextColor(textColor)
                    index++
                }
                // The shift uses the label's measured width, so it is posted 50 ms later, after
                // layout has run. It moves "00:00" left by a quarter of its width.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        hourLabels[0]!!.translationX =
                            (-hourLabels[0]!!.width / 4).toFloat()
                    }
                }, 50)
            }
            2 -> {
                // Field 7 is Calendar.DAY_OF_WEEK, with Sunday = 1 and Saturday = 7. The offset
                // counts days since Monday: Monday falls through to 0, Tuesday gives 1 and Sunday
                // gives 6.
                when (Calendar.getInstance().get(7)) {
                    1 -> {
                        offset = 6
                    }
                    3 -> {
                        offset = 1
                    }
                    4 -> {
                        offset = 2
                    }
                    5 -> {
                        offset = 3
                    }
                    6 -> {
                        offset = 4
                    }
                    7 -> {
                        offset = 5
                    }
                    else -> offset = 0
                }
                // This fills slots 0–6 with dayNames[(offset+1)%7] through dayNames[offset+7 % 7].
                // For example, on Wednesday (offset 2), slot 0 gets dayNames[3] and slot 6 gets
                // dayNames[2], so the last slot is always dayNames[offset].
                index = offset + 1
                while (index < offset + 8) {
                    layoutParams =
                        hourLabels[(index - (offset + 1)) % 7]!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.weight = 1.0f
                    hourLabels[(index - (offset + 1)) % 7]!!.layoutParams = layoutParams
                    hourLabels[(index - (offset + 1)) % 7]!!.text = dayNames[index % 7]
                    hourLabels[(index - (offset + 1)) % 7]!!.translationX = 0f
                    hourLabels[(index - (offset + 1)) % 7]!!.setTextColor(textColor)
                    index++
                }
            }
            else -> {
            }
        }
    }

    /**
     * Divides every value by the largest one, with a floor of 1000 ms on the divisor. For example,
     * [500, 2000, 0] gives [0.25, 1.0, 0.0], while [200, 0] gives [0.2, 0.0] instead of a full bar
     * for a fraction of a second. The mode picks which max label the divisor is stored in.
     */
    fun normalizeUsage(values: LongArray, mode: Int): FloatArray {
        var max = 1000L
        var valuesText: String = "["
        for (index in values.indices) {
            if (values[index] > max) {
                max = values[index]
            }
            valuesText = "$valuesText${values[index]}, "
        }
        val fractions = FloatArray(values.size)
        var fractionsText = "["
        for (index in fractions.indices) {
            fractions[index] = if (max == 0L) {
                0.0f
            } else if (values[index] == 0L) {
                0.0f
            } else {
                values[index] / max.toFloat()
            }
            fractionsText = "$fractionsText${fractions[index]}, "
        }
        // The stored label is the divisor, so when every value is below one second it shows one
        // second and not the true peak.
        when (mode) {
            1 -> hourlyMaxLabel =
                UsageStatsHelper.formatDuration(max)
            2 -> weeklyMaxLabel =
                UsageStatsHelper.formatDuration(max)
            else -> {
            }
        }
        return fractions
    }

    /**
     * Shows accessGrantedLayout when the usage-access check passes and accessDeniedLayout when it
     * fails (0 is VISIBLE, 8 is GONE). The grant view's click handler is installed again on each
     * call.
     */
    fun updateUsageVisibility() {
        val hasPermission = PermissionAware.hasPermission(
            "USAGE_ACCESS",
            context,
            false
        )
        accessGrantedLayout.visibility = if (hasPermission) 0 else 8
        accessDeniedLayout.visibility = if (hasPermission) 8 else 0
        grantAccessView.setOnClickListener(ViewClickHandler(this, 0))
    }

    /**
     * Fades out the title, bars, labels and summary over 500 ms. The title's end action is a
     * TextFadeRunnable carrying the daily or weekly title. The two follow-up tasks for that mode
     * are posted for the same 500 ms, so they run once the fade has finished. Any other mode does
     * nothing.
     */
    fun animateOut(mode: Int) {
        (when (mode) {
            1 -> {
                TextFadeRunnable(titleText, context.getString(R.string.int_daily_title)).let {
                    titleText.animate().alpha(0.0f).setDuration(500).withEndAction(it)
                    // The loop index covers both dayBars and hourLabels, so the two arrays must
                    // stay the same length.
                    for (index in dayBars.indices) {
                        dayBars[index]!!.animateFill(0.0f)
                        dayBars[index]!!.animate().alpha(0.0f).setDuration(500)
                        hourLabels[index]!!.animate().alpha(0.0f).setDuration(500)
                        summaryText.animate().alpha(0.0f).setDuration(500)
                    }
                    Handler().postDelayed(ShowBarsTask(this), 500)
                    Handler().postDelayed(ShowBarsAnimTask(this), 500)
                    it
                }
            }
            2 -> {
                TextFadeRunnable(titleText, context.getString(R.string.int_weekly_title)).let {
                    titleText.animate().alpha(0.0f).setDuration(500).withEndAction(it)
                    for (index in dayBars.indices) {
                        dayBars[index]!!.animateFill(0.0f)
                        dayBars[index]!!.animate().alpha(0.0f).setDuration(500)
                        hourLabels[index]!!.animate().alpha(0.0f).setDuration(500)
                        summaryText.animate().alpha(0.0f).setDuration(500)
                    }
                    Handler().postDelayed(HideBarsTask(this), 500)
                    Handler().postDelayed(RefreshBarsTask(this), 500)
                    it
                }
            }
            else -> {
            }
        })
    }

    /**
     * Window focus comes back when the user returns from elsewhere, such as a settings screen, so
     * the access check runs again and the visible layout follows any change to the permission.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        updateUsageVisibility()
    }

    /**
     * Loads all usage for one package and shows the daily view. Hourly figures come from
     * foreground/background events since midnight. Daily figures come from aggregated stats for
     * seven one-day windows.
     */
    fun setPackageName(packageName: String) {
        val dayStart = Calendar.getInstance()
        dayStart.set(Calendar.HOUR, 0)
        dayStart.set(Calendar.MINUTE, 0)
        dayStart.set(Calendar.SECOND, 0)
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        val dayStartMillis = dayStart.timeInMillis
        val now = Calendar.getInstance()
        // This needs usage access. Without it, the query is expected to return no events, which
        // leaves every hour at zero.
        val queryEvents =
            usageStatsHelper.usageStatsManager.queryEvents(dayStart.timeInMillis, now.timeInMillis)
        val hourly = LongArray(24)
        for (i in 0..23) {
            hourly[i] = 0
        }
        var start = -1L
        // Event type 1 is a move to the foreground and type 2 a move to the background. Each
        // background event closes the session opened by the latest foreground event, and start is
        // reset to -1 so that a stray background event is ignored.
        while (queryEvents.hasNextEvent()) {
            val event = UsageEvents.Event()
            queryEvents.getNextEvent(event)
            if (event.packageName == packageName) {
                if (event.eventType == 1) {
                    start = event.timeStamp
                    continue
                }
                if (event.eventType == 2 && start != -1L) {
                    val duration = event.timeStamp - start
                    // Step back an hour at a time to find the hour of the day the session began in.
                    for (hour in 0..23) {
                        start -= 3600000
                        if (start < dayStartMillis) {
                            hourly[hour] = hourly[hour] + duration
                            break
                        }
                    }
                    start = -1L
                }
            }
        }

        hourlyUsage = hourly
        hourlyFractions = normalizeUsage(hourlyUsage!!, 1)
        val weekStart = Calendar.getInstance()
        weekStart.set(Calendar.HOUR, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        // The first window is today from midnight to midnight plus 24 hours, and each pass moves
        // both ends back by 86 400 000 ms.
        var rangeStart = weekStart.timeInMillis
        var rangeEnd = rangeStart + 86400000L
        val daily = LongArray(7)
        for (i in 0..6) {
            daily[i] = 0
        }
        // Index 0 is today, each further index one day earlier.
        for (i in 0..6) {
            val stats: Map<String, UsageStats> =
                usageStatsHelper.usageStatsManager.queryAndAggregateUsageStats(rangeStart, rangeEnd)
            // An app with no entry in a window keeps 0 for that day.
            if (stats.containsKey(packageName)) {
                daily[i] = stats[packageName]!!.totalTimeInForeground
            }
            rangeStart -= 86400000L
            rangeEnd -= 86400000L
        }
        val weekUsage = LongArray(7)
        // Reverses the order so the array runs oldest to newest, putting today at index 6 to match
        // the last weekday label from setTextsTo.
        for (i in 0..6) {
            weekUsage[6 - i] = daily[i]
        }
        weeklyUsage = weekUsage
        weeklyFractions = normalizeUsage(weekUsage, 2)
        accentBarDrawable?.setTint(accentColor)
        // Loading always starts in the daily view. The switch is reset without firing its
        // listener, so it does not trigger a second transition.
        animateOut(1)
        toggleSwitch.setCheckedWithoutTrigger(false)
        // The long-click handler is given the package name, so it acts on the app that was loaded
        // most recently.
        totalText.setOnLongClickListener(
            ViewLongClickHandler(
                0, this, packageName
            )
        )
    }

    /**
     * Themes 1–4 each set the text colours and create three bar drawables from the same resource.
     * Each drawable is mutated before tinting, so that the three tints do not overwrite each other
     * through shared drawable state. Other theme values leave everything unchanged.
     */
    fun setTheme(theme: Int) {
        when (theme) {
            1 -> {
                // -1 is the ARGB value for opaque white.
                totalText.setTextColor(-1)
                summaryText.setTextColor(-1)
                titleText.setTextColor(-1)
                backgroundDrawable = null
                primaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                primaryBarDrawable!!.mutate()
                primaryBarDrawable!!.setTint(context.getColor(R.color.usage_light_gray_dark_blue))
                secondaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                secondaryBarDrawable!!.mutate()
                secondaryBarDrawable!!.setTint(
                    context.getColor(
                        R.color.usage_dark_blue_light_grey
                    )
                )
                accentBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                accentBarDrawable!!.mutate()
                accentBarDrawable!!.setTint(accentColor)
                textColor = context.getColor(R.color.usage_text_dark)
            }
            2 -> {
                totalText.setTextColor(-1)
                summaryText.setTextColor(-1)
                titleText.setTextColor(-1)
                backgroundDrawable = null
                primaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                primaryBarDrawable!!.mutate()
                primaryBarDrawable!!.setTint(context.getColor(R.color.usage_grey_light_blue))
                secondaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                secondaryBarDrawable!!.mutate()
                secondaryBarDrawable!!.setTint(context.getColor(R.color.usage_light_blue_grey))
                accentBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                accentBarDrawable!!.mutate()
                accentBarDrawable!!.setTint(accentColor)
                textColor = context.getColor(R.color.usage_text_dark)
            }
            3 -> {
                totalText.setTextColor(-1)
                summaryText.setTextColor(-1)
                titleText.setTextColor(-1)
                backgroundDrawable = null
                primaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                primaryBarDrawable!!.mutate()
                primaryBarDrawable!!.setTint(context.getColor(R.color.usage_dark_gray_grey))
                secondaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                secondaryBarDrawable!!.mutate()
                secondaryBarDrawable!!.setTint(context.getColor(R.color.usage_chin))
                accentBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                accentBarDrawable!!.mutate()
                accentBarDrawable!!.setTint(accentColor)
                textColor = context.getColor(R.color.usage_text_chin)
            }
            // Only this theme sets a background drawable and fixed switch colours, and it uses the
            // same grey for both switch states.
            4 -> {
                totalText.setTextColor(context.getColor(R.color.usage_alt_title))
                summaryText.setTextColor(context.getColor(R.color.usage_alt_title))
                titleText.setTextColor(context.getColor(R.color.usage_alt_title))
                toggleSwitch.setUncheckedBackgroundColor(Color.parseColor("#636363"))
                toggleSwitch.setCheckedBackgroundColor(Color.parseColor("#636363"))
                backgroundDrawable = context.getDrawable(R.drawable.drawable_no_usage)
                backgroundDrawable!!.mutate()
                backgroundDrawable!!.setTint(context.getColor(R.color.usage_chin_nu))
                primaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                primaryBarDrawable!!.mutate()
                primaryBarDrawable!!.setTint(context.getColor(R.color.usage_dark))
                secondaryBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                secondaryBarDrawable!!.mutate()
                secondaryBarDrawable!!.setTint(context.getColor(R.color.usage_dark_nu))
                accentBarDrawable = context.getDrawable(R.drawable.drawable_usage_bar)
                accentBarDrawable!!.mutate()
                accentBarDrawable!!.setTint(accentColor)
                textColor = context.getColor(R.color.usage_text_grey)
            }
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }

    init {
        // The layout must be inflated into this view before any findViewById call, because every
        // view field is filled from it below.
        View.inflate(context, R.layout.view_usage, this)
        // Clipping is turned off so that content pushed outside the bounds, such as the shifted
        // "00:00" label, stays visible.
        clipChildren = false
        clipToPadding = false
        accessGrantedLayout =
            findViewById<View>(R.id.accessGrantedLayout) as LinearLayout
        accessDeniedLayout =
            findViewById<View>(R.id.accessDeniedLayout) as LinearLayout
        grantAccessView = findViewById<View>(R.id.allowView) as View
        toggleSwitch = findViewById<View>(R.id.weekDailySwitchView) as EvbetroSwitch
        titleText =
            findViewById<View>(R.id.insightsTextView) as TextView
        totalText =
            findViewById<View>(R.id.insightsTotalTimeTextView) as TextView
        dayBarContainer =
            findViewById<View>(R.id.dayBarContainer) as LinearLayout
        hourBarContainer =
            findViewById<View>(R.id.hourBarContainer) as LinearLayout
        summaryText =
            findViewById<View>(R.id.summaryTextView) as TextView
        (findViewById<View>(R.id.usageAccessAllowButton) as Button).setOnClickListener(
            UsageViewClickListener()
        )
        // The switch listener receives this view so that it can move between the daily and weekly
        // views.
        toggleSwitch.setOnSwitchListener(UsageSwitchListener(this))
        val layoutParams =
            LinearLayout.LayoutParams(0, -1).also { it.weight = 1.0f }
        var i = 0
        while (true) {
            if (i >= dayBars.size) {
                break
            }
            // Each bar gets its own inner layout. Padding and gap are converted from dp to pixels
            // as densityDpi / 160 × dp: at 480 dpi, 4.5 dp becomes 13 px and 20 dp becomes 60 px,
            // after the toInt truncation.
            dayBars[i] = UsageBarView(getContext()).also {
                it.fill = 0.0f
                View.inflate(it.context, R.layout.view_usage_background_bar, it)
                it.sidePadding =
                    (it.context.resources.displayMetrics.densityDpi / 160.0f * 4.5f).toInt()
                it.minPadding =
                    (it.context.resources.displayMetrics.densityDpi / 160.0f * 4.5f).toInt()
                it.gap =
                    (it.context.resources.displayMetrics.densityDpi / 160.0f * 20.0f).toInt()
                it.findViewById<TextView>(R.id.barLabel)
                it.innerView = it.findViewById(R.id.fillView)
            }
            dayBarContainer.addView(
                dayBars[i],
                UsageBarView.getParams()
            )
            // Bars start hidden and stay so until later code shows them.
            dayBars[i]!!.visibility = View.GONE
            i++
        }
        val layoutParams2 =
            LinearLayout.LayoutParams(0, -1).also { it.weight = 1.0f }
        hourBarContainer.clipChildren = false
        hourBarContainer.clipToPadding = false
        var index = 0
        while (index < hourLabels.size) {
            // Each label starts with weight 1, 10 sp text centred on one line, in white.
            // setTextsTo later changes the weights and the colour.
            hourLabels[index] = TextView(getContext())
            hourBarContainer.addView(hourLabels[index], LinearLayout.LayoutParams(0, -1, 1.0f))
            hourLabels[index]!!.textSize = 10.0f
            hourLabels[index]!!.gravity = Gravity.CENTER
            hourLabels[index]!!.setTextColor(-1)
            hourLabels[index]!!.maxLines = 1
            hourLabels[index]!!.visibility = View.VISIBLE
            index++
        }
        // The usage-stats system service is looked up by name and stored on the helper, and
        // setPackageName runs both of its queries through it.
        usageStatsHelper = UsageStatsHelper().also {
            it.usageStatsManager = context.getSystemService("usagestats") as UsageStatsManager
        }
        // Runs the access check once at construction, so the right layout is showing before the
        // first focus change.
        updateUsageVisibility()
    }
}
