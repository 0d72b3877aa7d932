/*
 * Builds and drives an editing screen for one tile entry, laid out as a relative layout. The path
 * in is setTileItem: it stores the TileEntity, binds the action rows and version text, hides and
 * offsets the panels, and applies the current theme. setTheme restyles the blur panels,
 * backgrounds and texts, then calls bindActions again so the rows pick up the new style. After the
 * first layout pass, panel sizes are derived from the icon's height and the panels fade and slide
 * in. Later actions (rename, lock, mute) write through repositories and settings taken from the
 * app component. Every lateinit view, tileType and tilesRepository must be assigned before
 * setTileItem runs, or Kotlin throws on first access.
 */
package app.ui.listeners

import app.callbacks.ActionRunnable
import app.callbacks.CallbackRunnable
import app.callbacks.DialogRunnable
import app.callbacks.SettingsRunnable
import app.callbacks.ViewActionRunnable2
import app.components.db.GetAppComponentContinuation
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import app.drawer.query.toTileItem
import app.insets.AppComponentProvider
import app.notes.ui.toCompletableFuture
import app.settings.item.ConfirmDialogClickListener
import app.tiles.SaveTileItem
import app.ui.deferred.UiUpdateRunnable
import com.evbetro.blurview.BlurView
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.RequestIconView
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser.TileColorChooser
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView
import f.b_2
import flow.combine.viewScope
import kotlinx.coroutines.launch
import Zk.X_2
import premium.ads.preloadAds
import ui.animation.ColorFadeTouchListener
import ui.animation.DataUsageTask
import ui.animation.StorageUsageTask
import ui.animation.TransitionViews
import com.evbetro.uicomponents.view.UsageTileView
import ui.interpolator.SwitchInterpolator
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AppLockFragment(context: Context) : InjectableRelativeLayout(context) {

    /**
     * Supplies the resources for the glass and text colors in setTheme. Styles 1 to 4 dereference
     * it with !!, so it must be non-null whenever one of those styles is applied.
     */
    var themeContext: Context? = null
    /**
     * These five ratios are multiplied by iconView's measured height in the layout listener. For
     * example, a height of 400 px and middleScale 0.5 give icon row and blurOne a height of 200
     * px.
     */
    var startScale: Float = 0.0f
    var middleScale: Float = 0.0f
    var tileScale: Float = 0.0f
    var usageScale: Float = 0.0f
    var marginScale: Float = 0.0f

    lateinit var titleText: TextView
    lateinit var headerLayout: LinearLayout
    lateinit var iconLayout: LinearLayout
    lateinit var optionsLayout: LinearLayout
    lateinit var usageLayout: LinearLayout
    lateinit var footerLayout: LinearLayout

    lateinit var iconView: ImageView
    lateinit var labelText: TextView
    lateinit var actionTextOne: TextView
    lateinit var actionTextTwo: TextView
    lateinit var versionText: TextView
    lateinit var usageView: UsageView
    /**
     * setTheme gives every entry the same color: white, the ubuntu text color, or 0.
     */
    lateinit var textViews: ArrayList<TextView>
    /**
     * Used to start the two usage tasks 2000 ms after the first layout pass.
     */
    lateinit var delayHandler: Handler
    /**
     * Holds the last applied style. setTheme returns at once when asked for this same value, so
     * while it is still 0, applying style 0 restyles nothing.
     */
    var themeStyle: Int = 0
    /**
     * Paired by index with the animatedViews array in setTheme: blurOne goes with iconLayout,
     * blurTwo with optionsLayout, and so on up to blurSeven with titleText.
     */
    lateinit var blurOne: BlurView
    lateinit var blurTwo: BlurView
    lateinit var blurThree: BlurView
    lateinit var blurFour: BlurView
    lateinit var blurFive: BlurView
    lateinit var blurSix: BlurView
    lateinit var blurSeven: BlurView
    lateinit var colorChooser: TileColorChooser
    lateinit var frameOne: FrameLayout
    lateinit var frameTwo: FrameLayout
    lateinit var frameThree: FrameLayout
    lateinit var viewOne: View
    lateinit var viewTwo: View
    lateinit var viewThree: View
    lateinit var viewFour: View
    lateinit var tileBody: View
    lateinit var iconRow: LinearLayout
    lateinit var infoRow: LinearLayout
    lateinit var pinRow: LinearLayout
    lateinit var versionRow: LinearLayout
    lateinit var requestIconView: RequestIconView
    /**
     * Assigned only inside the delayed post in prepareEntryAnimation, so reading it before that
     * runs throws.
     */
    lateinit var loadTask: StorageUsageTask
    lateinit var colorTask: DataUsageTask
    /**
     * Decides layout branches. TILE sizes tileFrame and usageLayout. Any other value reaches the
     * icon-select row, which is hidden for DOCK.
     */
    lateinit var tileType: EditTarget
    /**
     * updateLabel replaces this with a new entity, so the fragment holds only the most recent
     * copy.
     */
    lateinit var tileItem: TileEntity
    lateinit var tileFrame: FrameLayout
    lateinit var tilesRepository: TilesRepository

    /**
     * Forwards to requestIconView, so that view must already be assigned.
     */
    fun setGetIcon(activityResultLauncher: b_2<Intent>) = requestIconView.setGetIcon(activityResultLauncher)

    /**
     * Creates the ThemeManager singleton from the application context on first use, then reads the
     * theme id from it.
     */
    private fun getEvbetroTheme(): Int {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        return ThemeManager.instance!!.evbetroThemeManager.getTheme()
    }

    private fun setAppInColor(inColor: Boolean) {}

    /**
     * Applies style i only when it differs from themeStyle. Repeated calls with the same style are
     * skipped entirely, including the bindActions call at the end.
     */
    private fun setTheme(i: Int) {
        if (themeStyle == i) return

        themeStyle = i
        val tag = tileItem.style
        // Gives the color chooser the tile's own style together with the new theme style.
        colorChooser.initColors2(tag, i)

        // Both arrays hold seven entries. The loop walks blurViews' indices and indexes
        // animatedViews with the same index, so the two must stay the same length.
        val animatedViews: Array<View> = arrayOf(iconLayout, optionsLayout, colorChooser, viewOne, viewTwo, footerLayout, titleText)
        val blurViews: Array<BlurView> = arrayOf(blurOne, blurTwo, blurThree, blurFour, blurFive, blurSix, blurSeven)

        for (i2 in blurViews.indices) {
            var drawable: Drawable

            // Styles 1 and 2 show tinted glass behind transparent panels. Styles 3 and 4 hide the
            // blur and put drawable backgrounds on the panels. Any other value shows the blur
            // untinted.
            when (i) {
                1 -> {
                    drawable = ColorDrawable(Color.TRANSPARENT)
                    blurViews[i2].visibility = View.VISIBLE
                    blurViews[i2].setForegroundColor(themeContext!!.resources.getColor(R.color.red_glass, null))
                }
                2 -> {
                    drawable = ColorDrawable(Color.TRANSPARENT)
                    blurViews[i2].visibility = View.VISIBLE
                    blurViews[i2].setForegroundColor(themeContext!!.resources.getColor(R.color.midnight_glass, null))
                }
                3 -> {
                    drawable = context.getDrawable(R.drawable.bg_color_alpha_1)!!
                    blurViews[i2].visibility = View.GONE
                }
                4 -> {
                    drawable = context.getDrawable(R.drawable.bg_color_alpha)!!
                    blurViews[i2].visibility = View.GONE
                }
                else -> {
                    drawable = ColorDrawable(Color.TRANSPARENT)
                    blurViews[i2].visibility = View.VISIBLE
                }
            }

            // Mutating keeps changes to this drawable from reaching other drawables loaded from
            // the same resource.
            drawable.mutate()
            animatedViews[i2].background = drawable
        }

        // Cleared first so that only styles 3 and 4 end up with an icon background.
        iconView.setBackgroundColor(Color.TRANSPARENT)
        // Starts as white for styles 1 to 3. Style 4 sets it to the ubuntu text color, and any
        // other style sets it to 0, which as an ARGB color is fully transparent.
        var i2 = Color.WHITE
        when (i) {
            1 -> {
                titleText.setTextColor(Color.WHITE)
                blurSeven.setForegroundColor(context.getColor(R.color.kitkat))
                viewFour.setBackgroundColor(context.getColor(R.color.red_line))
                viewThree.setBackgroundColor(context.getColor(R.color.red_line))
            }
            2 -> {
                blurSeven.setForegroundColor(context.getColor(R.color.darktone))
                viewFour.setBackgroundColor(context.getColor(R.color.midnigth_line))
                viewThree.setBackgroundColor(context.getColor(R.color.midnigth_line))
                titleText.setTextColor(Color.WHITE)
            }
            3 -> {
                iconView.setBackgroundColor(themeContext!!.resources.getColor(R.color.black))
                viewFour.setBackgroundColor(context.getColor(R.color.black_alpha))
                viewThree.setBackgroundColor(context.getColor(R.color.black_alpha))
                titleText.setTextColor(themeContext!!.resources.getColor(R.color.black))
                titleText.background = context.getDrawable(R.drawable.bg_title_alpha)
            }
            4 -> {
                iconView.setBackgroundColor(Color.WHITE)
                labelText.setTextColor(Color.parseColor("#4D4D4D"))
                i2 = themeContext!!.getColor(R.color.ubuntu_text)
                viewFour.setBackgroundColor(context.getColor(R.color.ubuntu_two))
                viewThree.setBackgroundColor(context.getColor(R.color.ubuntu_two))
                titleText.setTextColor(themeContext!!.getColor(R.color.ubuntu_text))
                titleText.background = context.getDrawable(R.drawable.bg_color)
            }
            else -> i2 = 0
        }

        for (i3 in 0 until textViews.size) {
            textViews[i3].setTextColor(i2)
        }

        // The child views restyle themselves; bindActions then rebinds the rows using the
        // themeStyle just stored.
        usageView.setTheme(i)
        requestIconView.setTheme(i)
        bindActions()
    }

    /**
     * Looks up a display label for a package. If componentName matches one of the package's
     * launcher activities, that activity's label is returned. Otherwise the PackageManager
     * application label is returned, or "(unknown)" when the package is not found.
     */
    fun getAppLabel(packageName: String, componentName: ComponentName?): String {
        var packageName2 = packageName
        val launcherApps = context.getSystemService(LauncherApps::class.java)
        val tileUserHandle: Int = tileItem.userHandle
        var userHandle: UserHandle? = null
        // The tile stores its profile as the hash of the user handle.
        val userHandles: Iterator<UserHandle> = launcherApps.getProfiles().iterator()
        // Stops at the first profile whose hash equals the stored value. If none matches,
        // userHandle stays null.
        while (true) {
            if (!userHandles.hasNext()) {
                break
            }
            val next: UserHandle = userHandles.next()
            if (next.hashCode() == tileUserHandle) {
                userHandle = next
                break
            }
        }

        // With no matching profile, the activities are listed for the calling process's own user.
        val activityList: MutableList<LauncherActivityInfo> = launcherApps.getActivityList(packageName2, userHandle ?: Process.myUserHandle())
        // A null componentName skips the activity search and goes straight to the package-level
        // label.
        if (componentName != null) {
            for (launcherActivityInfo in activityList) {
                if (launcherActivityInfo.componentName == componentName) {
                    // Concatenating with an empty string turns the CharSequence label into a
                    // String.
                    return "" + launcherActivityInfo.label
                }
            }
        }

        val packageManager: PackageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null
        // A missing package is swallowed here, leaves applicationInfo null, and so yields
        // "(unknown)".
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName2, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "(unknown)") as String
    }

    /**
     * Zeroes alpha and hides the panels now. Sizing and the staggered entry animation wait for the
     * first global layout, when iconView has a height.
     */
    fun prepareEntryAnimation() {
        iconView.setAlpha(0)
        titleText.alpha = 0.0f
        headerLayout.alpha = 0.0f
        iconLayout.alpha = 0.0f
        optionsLayout.alpha = 0.0f
        colorChooser.alpha = 0.0f
        usageLayout.alpha = 0.0f
        footerLayout.alpha = 0.0f
        blurOne.alpha = 0.0f
        blurTwo.alpha = 0.0f
        blurThree.alpha = 0.0f
        blurFour.alpha = 0.0f
        blurFive.alpha = 0.0f
        blurSix.alpha = 0.0f
        blurSeven.alpha = 0.0f

        // blurSeven is left out of the hide and offset steps below, so it only fades and never
        // slides.
        headerLayout.visibility = View.GONE
        iconLayout.visibility = View.GONE
        optionsLayout.visibility = View.GONE
        colorChooser.visibility = View.GONE
        usageLayout.visibility = View.GONE
        footerLayout.visibility = View.GONE
        blurOne.visibility = View.GONE
        blurTwo.visibility = View.GONE
        blurThree.visibility = View.GONE
        blurFour.visibility = View.GONE
        blurFive.visibility = View.GONE
        blurSix.visibility = View.GONE

        // Panels start below their place and slide in once the layout is measured.
        headerLayout.translationY = 600f
        iconLayout.translationY = 600f
        optionsLayout.translationY = 600f
        colorChooser.translationY = 600f
        usageLayout.translationY = 600f
        footerLayout.translationY = 600f
        blurOne.translationY = 600f
        blurTwo.translationY = 600f
        blurThree.translationY = 600f
        blurFour.translationY = 600f
        blurFive.translationY = 600f
        blurSix.translationY = 600f

        // The listener removes itself on its first callback, so sizing, animation and the delayed
        // task start each run once per call to this method.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Every derived size uses this height. For example, a height of 400 px and
                // startScale 0.25 give headerLayout 100 px.
                val height: Float = iconView.height.toFloat()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val switchInterpolator = SwitchInterpolator()
                iconView.animate().alpha(1.0f).setDuration(500).setInterpolator(switchInterpolator).withEndAction {}

                headerLayout.layoutParams.height = (startScale * height).toInt()
                iconLayout.layoutParams.height = (middleScale * height).toInt()
                blurOne.layoutParams.height = (middleScale * height).toInt()

                // Only TILE screens size the tile frame and the usage panel.
                if (tileType == EditTarget.TILE) {
                    tileFrame.layoutParams.height = (tileScale * height).toInt()
                    usageLayout.layoutParams.height = (usageScale * height).toInt()
                }

                // Truncated toward zero. For example, 400 × 0.03 gives a margin of 12 px.
                var margin = (height * marginScale).toInt()

                if (tileType == EditTarget.TILE) {
                    (tileFrame.layoutParams as LinearLayout.LayoutParams).topMargin = margin
                    (tileFrame.layoutParams as LinearLayout.LayoutParams).leftMargin = margin
                    (usageLayout.layoutParams as LinearLayout.LayoutParams).topMargin = margin
                }

                (blurSix.layoutParams as FrameLayout.LayoutParams).topMargin = margin
                (blurSix.layoutParams as FrameLayout.LayoutParams).bottomMargin = margin

                // Each panel starts 50 ms after the one above it (50 to 300 ms) and runs for 500
                // ms. The title only fades.
                headerLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(50)
                iconLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(100)
                optionsLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(150)
                colorChooser.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(200)
                usageLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(250)
                footerLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(300)
                titleText.animate().alpha(1.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(300)

                // Made visible here, after the delayed animations are queued, so each panel
                // appears from zero alpha and 600 px down.
                headerLayout.visibility = View.VISIBLE
                iconLayout.visibility = View.VISIBLE
                optionsLayout.visibility = View.VISIBLE
                colorChooser.visibility = View.VISIBLE
                usageLayout.visibility = View.VISIBLE
                footerLayout.visibility = View.VISIBLE

                // The blur panels are animated in only for themes 1 and 2, the two glass styles in
                // setTheme. In other themes they keep zero alpha. blurFour and blurFive use the
                // animator's default duration and no start delay.
                if (getEvbetroTheme() == 1 || getEvbetroTheme() == 2) {
                    blurOne.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(100)
                    blurTwo.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(150)
                    blurThree.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(200)
                    blurFive.animate().alpha(1.0f).translationY(0.0f).setInterpolator(switchInterpolator)
                    blurFour.animate().alpha(1.0f).translationY(0.0f).setInterpolator(switchInterpolator)
                    blurSix.animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(300)
                    blurSeven.animate().alpha(1.0f).setDuration(500).setInterpolator(switchInterpolator).setStartDelay(300)

                    blurOne.visibility = View.VISIBLE
                    blurTwo.visibility = View.VISIBLE
                    blurThree.visibility = View.VISIBLE
                    blurFour.visibility = View.VISIBLE
                    blurFive.visibility = View.VISIBLE
                    blurSix.visibility = View.VISIBLE
                    blurSeven.visibility = View.VISIBLE
                }

                // Two seconds after layout, this builds both usage tasks for the current
                // tileItem's package, each with a callback that holds this fragment, and executes
                // them.
                delayHandler.postDelayed({
                    loadTask = StorageUsageTask(context, tileItem.packageName, EditorCallbacks(this@AppLockFragment))
                    val dataUsageTask = DataUsageTask()
                    dataUsageTask.context = context
                    dataUsageTask.packageName = tileItem.packageName
                    dataUsageTask.callback = EmojiClickHandler(this@AppLockFragment)
                    colorTask = dataUsageTask
                    loadTask.execute()
                    colorTask.execute()
                }, 2000)
            }
        })
    }

    /**
     * Runs from setTileItem and from setTheme, so every row's listener is rebuilt with the
     * themeStyle that is current at that moment.
     */
    fun bindActions() {
        // Opens the system app-details screen for the tile's package, calling preloadAds before
        // the activity starts.
        TransitionViews.bindActionItem(themeStyle, findViewById<LinearLayout>(R.id.btn_app_info), Runnable {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setData(Uri.parse("package:" + tileItem.packageName))
            preloadAds()
            context.startActivity(intent)
        })

        TransitionViews.bindActionItem(themeStyle, findViewById<LinearLayout>(R.id.btn_uninstall), Runnable {
            // A non-zero stored profile value opens the details screen in a new task. Zero sends
            // the system delete intent instead.
            if (tileItem.userHandle != 0) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.parse("package:" + tileItem.packageName))
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                preloadAds()
                context.startActivity(intent)
            } else {
                val intent = Intent("android.intent.action.DELETE")
                intent.setData(Uri.parse("package:" + tileItem.packageName))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        })

        // For any target other than TILE: DOCK hides the icon-select row. Other targets tint its
        // icon and load the stored component asynchronously, and ComponentIconConsumer receives
        // the result.
        if (tileType != EditTarget.TILE) {
            iconRow = findViewById(R.id.container_icon_select)
            if (tileType == EditTarget.DOCK) {
                iconRow.visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_icon_select).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                val componentName = tileItem.componentName
                val repository = AppComponentRepository.getInstance(context)
                toCompletableFuture(repository.scope, GetAppComponentContinuation(repository, componentName, null))
                    .whenComplete(ComponentIconConsumer(this, repository, componentName))
            }
        }

        // The code casts child 0 to ImageView and child 1 to TextView, so the layout must keep
        // that order.
        infoRow = findViewById(R.id.container_extended_info)
        val mode = PorterDuff.Mode.MULTIPLY
        (infoRow.getChildAt(0) as ImageView).setColorFilter(Color.WHITE, mode)

        val style = themeStyle
        // A pinned package draws its text and icon in the active color instead of the normal text
        // color.
        val isPinned = isPinned(tileItem.packageName)
        val localInfoRow = infoRow
        val infoAction = ViewActionRunnable2(this, 1)
        val iconChild = localInfoRow.getChildAt(0) as ImageView
        val textChild = localInfoRow.getChildAt(1) as TextView
        val rowContext = localInfoRow.context
        val activeColor = TransitionViews.getActiveColor(style, rowContext)
        var textColor = TransitionViews.getTextColor(style, rowContext)
        val pressedColor = TransitionViews.getPressedColor(style, rowContext)
        if (isPinned) {
            textColor = activeColor
        }
        textChild.setTextColor(textColor)
        iconChild.setColorFilter(textColor, mode)
        // The touch listener fades between the active and pressed colors on the text and icon, and
        // runs ViewActionRunnable2(this, 1).
        localInfoRow.setOnTouchListener(ColorFadeTouchListener(activeColor, textChild, pressedColor, iconChild, infoAction))

        // The toggle state for this row is whether the package is in the muted-packages set.
        pinRow = findViewById(R.id.container_pin)
        val packageName = tileItem.packageName
        val appMuteManager = (context.applicationContext as AppComponentProvider).getAppComponent().appMuteManager()
        val isMuted = appMuteManager.mutedPackages.contains(packageName)
        TransitionViews.bindToggleItem(themeStyle, isMuted, pinRow, SettingsRunnable(this, 2), CallbackRunnable(this, 2))

        val expandedRow = findViewById<LinearLayout>(R.id.container_copy_version)
        // The toggle state mirrors the tile's expanded flag.
        TransitionViews.bindToggleItem(themeStyle, tileItem.expanded, expandedRow, ActionRunnable(this, 5), DialogRunnable(this, 4))
    }

    /**
     * Fills the label, then the version line. An empty versionName falls back to versionCode, so
     * versionName "" with code 42 shows a newline, the version string, and 42.
     */
    fun bindVersionInfo() {
        labelText.text = tileItem.label

        try {
            val packageInfo = context.packageManager.getPackageInfo(tileItem.packageName, 4160)
            val version = if (packageInfo.versionName.equals("")) "" + packageInfo.versionCode else packageInfo.versionName
            versionText.text = "\n${context.getString(R.string.version)} $version"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        versionRow.setOnClickListener(ConfirmDialogClickListener(this, 1))
    }

    /**
     * Counts the package as pinned if it is among the locked apps or in the current value of
     * changesState.
     */
    fun isPinned(packageName: String): Boolean {
        val settings = (context.applicationContext as AppComponentProvider).getAppComponent().appLockSettings()
        return settings.lockedApps.contains(packageName) || settings.changesState.value.contains(packageName)
    }

    /**
     * Copies every field of the given entity except the label, which becomes name. The save gets
     * the converted incoming tile plus name, runs on the app component's scope, and is not awaited
     * before the label text changes.
     */
    fun updateLabel(tileItem: TileEntity, name: String) {
        this.tileItem = TileEntity(tileItem.id, tileItem.drawerId, name, tileItem.expanded, tileItem.order, tileItem.type, tileItem.style, tileItem.isHidden, tileItem.userHandle, tileItem.packageName, tileItem.componentName, tileItem.intentUri)
        val tile = toTileItem(tileItem)
        val repository = AppComponentRepository.getInstance(context)
        val appScope = (context.applicationContext as AppComponentProvider).getAppComponent().appScope()
        toCompletableFuture(appScope, SaveTileItem(tilesRepository, repository, tile, name, null))
        labelText.text = this.tileItem.label
    }

    /**
     * Starts setAppLocked in a coroutine on viewScope(this) and returns before it finishes.
     */
    fun setPinned(packageName: String, isPinned: Boolean) {
        val settings = (context.applicationContext as AppComponentProvider).getAppComponent().appLockSettings()
        viewScope(this).launch(X_2.c) {
            settings.setAppLocked(packageName, isPinned)
        }
    }

    /**
     * The pinned argument is passed on as the enabled flag, inside a coroutine on viewScope(this).
     */
    fun setNotificationsEnabled(packageName: String, pinned: Boolean) {
        val appMuteManager = (context.applicationContext as AppComponentProvider).getAppComponent().appMuteManager()
        viewScope(this).launch(X_2.c) {
            appMuteManager.setNotificationsEnabled(packageName, pinned)
        }
    }

    fun applyTheme() {
        setTheme(getEvbetroTheme())
    }

    /**
     * Opens a full-width, wrap-height dialog whose own background is cleared, pre-filled with the
     * tile's current label.
     */
    fun showRenameDialog(tileItem: TileEntity) {
        val d = Dialog(context)
        d.setContentView(R.layout.view_get_name)
        val dialogWindow = d.window!!
        dialogWindow.setLayout(-1, -2)
        dialogWindow.setBackgroundDrawable(null)

        val input = d.findViewById<EditText>(R.id.et_name)
        input.setText(tileItem.label)

        val save = d.findViewById<TextView>(R.id.tv_save)
        input.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Removes itself on the first pre-draw. Returning false cancels that frame, and the
            // input is handed to UiUpdateRunnable 300 ms later.
            override fun onPreDraw(): Boolean {
                input.viewTreeObserver.removeOnPreDrawListener(this)
                Handler(Looper.getMainLooper()).postDelayed(UiUpdateRunnable(input, 2), 300)
                return false
            }
        })

        // Saving is handled by RenameClickListener with the tile, the input and the dialog.
        // Dismissal passes the input to HideKeyboardDismissListener.
        save.setOnClickListener(RenameClickListener(this, tileItem, input, d))
        d.setOnDismissListener(HideKeyboardDismissListener(this, input))
        d.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once cleared, themeContext must be set again before setTheme runs with styles 1 to 4.
        themeContext = null
    }

    /**
     * Order matters. The entity is stored first because every later step reads it. Rows are bound
     * before prepareEntryAnimation queues the layout listener. applyTheme comes after, so a theme
     * change rebinds the rows with the new style.
     */
    fun setTileItem(tileItem: TileEntity) {
        this.tileItem = tileItem
        alpha = 1.0f
        // The hour and day bars start hidden and transparent. Nothing in this method shows them
        // again.
        usageView.hourBarContainer.alpha = 0.0f
        usageView.dayBarContainer.alpha = 0.0f
        usageView.hourBarContainer.visibility = View.GONE
        usageView.dayBarContainer.visibility = View.GONE
        viewTreeObserver.addOnPreDrawListener(EditorPreDrawListener(this))
        bindActions()
        bindVersionInfo()
        // A static flag, so it affects every UsageTileView, not just this screen's.
        UsageTileView.animateTint = true
        actionTextOne.setText(R.string.no_note_name)
        actionTextTwo.setText(R.string.no_note_name)
        colorChooser.setTileEntity(this.tileItem)
        prepareEntryAnimation()
        applyTheme()
        headerLayout.setBackgroundColor(Color.TRANSPARENT)
        // Passes the stored profile value as is, the same hash form that getAppLabel matches
        // against.
        requestIconView.setComponentName(tileItem.componentName)
        requestIconView.setUserHandle(tileItem.userHandle)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
