/*
 * Shows the onboarding dock, a row of up to five app icons that come from single adds in
 * onAddToDock or a bulk load in loadDockApps. Each icon lives twice, as an AppTileIcon in
 * dockItems and as an OnboardingDockItem view in the inflated LinearLayout, and adding or tapping
 * to remove updates both together. Injection must finish before dockItemsFlow is built, because
 * that flow reads the tiles repository.
 */
package com.daldatia.ui.onboarding.setup.dock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.FrameLinearHolder
import app.callbacks.ViewRunnable
import app.componentmap.toComponentInfo
import app.di.appComponent
import app.drawer.AppTileViewEntity
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import app.drawer.query.asTileItem
import app.onboarding.dock.ContainerOwner
import app.onboarding.dock.DockItemsFlowCollector
import app.onboarding.dock.DockViewComponent
import app.onboarding.dock.OnboardingDockItem
import app.onboarding5.HeaderDockRunnable
import app.onboarding5.ViewActionRunnable
import flow.Flow2
import flow.TransformFlow
import collections.FlowCollectors
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.daldatia.R
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment.AppTileIcon
import com.google.android.play.core.appupdate.d_2
import javax.inject.Inject

class OnboardingDockView(
    context: Context,
    attrs: AttributeSet?
) : ContainerOwner(context, attrs, 0) {

    // Field injection, done only once per instance
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this block
        // must stay above dockItemsFlow, whose initializer reads the injected tilesRepository.
        if (!injected) {
            injected = true
            (generatedComponent() as DockViewComponent).injectOnboardingDockView(this)
        }
    }

    private val TAG = "OnboardingDockView"
    @Inject lateinit var tilesRepository: TilesRepository
    /**
     * Pairs the repository's dock tiles query with a collector bound to this view, built once at
     * construction.
     */
    val dockItemsFlow: Flow2<List<TileEntity>> = TransformFlow(
        DockItemsFlowCollector(this, null),
        FlowCollectors.observe(tilesRepository.tileDao.getDockTiles())
    )

    private val binding: FrameLinearHolder

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.onboarding_dock2, this, false)
        addView(root)

        val linear = d_2.b(R.id.dock_linear, root) as LinearLayout?
        val container = if (linear != null) d_2.b(R.id.dock_container, root) as ThemeableLinearLayout? else null
        if (linear == null || container == null) {
            val missingId = if (linear == null) R.id.dock_linear else R.id.dock_container
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

        binding = FrameLinearHolder(
            root = root as FrameLayout,
            linear = linear
        )

        setBackgroundColor(0) //to transparent
    }

    private var dockItems = ArrayList<AppTileIcon>()

    suspend fun onAddToDock(tile: AppTileViewEntity) {
        // The dock holds at most five apps
        if (binding.linear.childCount == 5) return

        val tileEntity = tile.appComponent.toComponentInfo()
        val iconManager = context.appComponent().iconManager()
        // The !! throws a NullPointerException when the tile gives no launcher item, so nothing is
        // added.
        val launcherItem = tileEntity.asTileItem()!!
        val icon = iconManager.load(launcherItem)
        val item = AppTileIcon(tileEntity, icon)

        // The duplicate check runs after the icon load, so re-adding a docked app still costs one
        // load and then changes nothing.
        if (containsApp(item.tileEntity)) return
        dockItems.add(item)
        addDockItem(item)
    }

    internal suspend fun loadDockApps(tileItems: List<TileEntity>) {
        dockItems = ArrayList()
        binding.linear.removeAllViews()

        val iconManager = context.appComponent().iconManager()

        for (tileEntity in tileItems) {
            val launcherItem = tileEntity.asTileItem()!!
            val icon = iconManager.load(launcherItem)
            val item = AppTileIcon(tileEntity, icon)
            if (containsApp(item.tileEntity)){
                return
            }
            dockItems.add(item)
            addDockItem(item)
        }
    }

    /**
     * Tapping the new view removes it from both dockItems and the layout, so the dock shrinks
     * without any other call.
     */
    fun addDockItem(appTileIcon: AppTileIcon){
        val item = OnboardingDockItem(context, null, 0).apply {
            listItem = appTileIcon
            View.inflate(context, R.layout.onboarding_dock_item2, this)
            val icon = listItem!!.icon
            val name = listItem!!.tileEntity.label
            setItemIcon(icon)
            setItemText(name)
        }
        item.setOnClickListener {
            item.listItem?.let { dockItems.remove(it) }
            binding.linear.removeView(item)
        }
        binding.linear.addView(item)
        // addView attaches default layout params to a child that has none, so they can be read
        // here and resized to wrap the width and fill the dock's height.
        val layoutParams = item.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun containsApp(app: TileEntity): Boolean {
        // Matching is by package name, so two tiles from one package count as one app.
        return dockItems.any { it.tileEntity.packageName == app.packageName }
    }

    fun animateVisibility(show: Boolean) {
        if (show){
            animate()
                .alpha(1f)
                .setDuration(800)
                .withEndAction(HeaderDockRunnable(this, 1))
        } else {
            animate()
                .alpha(0f)
                .setDuration(800)
                .withEndAction(ViewActionRunnable(this, 1))
        }
    }

    fun fadeIn() {
        // Resetting alpha and visibility first makes the fade start from fully transparent, even
        // if the view was hidden.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(800)
            .withEndAction(ViewRunnable(this, 2))
    }

    val dockAppsCount: Int
        get() = binding.linear.childCount
}
