/*
 * Developer settings screen that queues its layout for background inflation when it is
 * constructed, then wires its items when it is attached to a window. That wiring runs only once
 * childViewAdded is true. bindActions looks up each item by resource ID, sets the debug switch
 * from the stored "preference_debug" flag, and gives each button a runnable built around this
 * view. toggleDebug flips that flag and the switch together. Injected fields must be filled before
 * the items are bound, because binding reads treeSettings.
 */
package com.daldatia.ui.main.settings.devs

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.core.widget.d_2
import app.callbacks.BatteryLogRunnable
import app.callbacks.ShareLogRunnable
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import com.daldatia.ui.main.settings.item.SettingItemButton
import com.daldatia.ui.main.settings.item.SettingItemToggle
import com.yandex.mobile.ads.impl.W4_2
import app.insets.AppDependencies
import functions.Function0
import app.settings.general.SwitchRunnable
import inflated.OnInflatedListener
import javax.inject.Inject
import layout.AsyncInflater
import app.onboarding3.ClickRunnable
import settings.NoOpAction
import settings.ReportAction
import settings.SettingsContainer
import app.launcher.sync.AppSyncer
import app.tasks2.DeferredDevsRunnable
import app.drawer.query.TilesRepository
import log.tree.MessageCollector
import app.widget5.WidgetRefreshRunnable

class SettingsDevs @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : SettingsContainer(context, attrs) {
    @Inject
    lateinit var tilesRepository: TilesRepository
    @Inject
    lateinit var appDependencies: AppDependencies
    @Inject
    lateinit var syncApplications: AppSyncer
    @Inject
    lateinit var tileTree: MessageCollector
    /**
     * Reads the lateinit treeSettings, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    private val treeViewSettings: TreeViewSettings
        get() = treeSettings
    @Inject
    lateinit var treeSettings: TreeViewSettings
    /**
     * Gates bindActions in onAttachedToWindow, so an attach that happens while this is false
     * leaves every item unwired.
     */
    var childViewAdded = false
    var fragmentAnimationFinished = false
    private var initializer: Function0<*> = NoOpAction.instance
    private fun bindActions() {
        // The switch shows the stored flag without animation, and false when the key is absent.
        findViewById<SettingItemToggle>(2131363319).setSwitchStateNoAnimation(treeViewSettings.preferences.getBoolean("preference_debug", false))

        // One toggle ID is looked up in several places, so changing it means changing bindActions
        // and both branches of toggleDebug.
        findViewById<SettingItemToggle>(2131363319).setAction(toggleAction)
        findViewById<SettingItemButton>(2131363320).setAction(reportAction)

        findViewById<SettingItemButton>(2131363352).setAction(clearAction)
        findViewById<SettingItemButton>(2131363275).setAction(restartAction)
        findViewById<SettingItemButton>(2131363317).setAction(exitAction)
        findViewById<SettingItemButton>(2131363341).setAction(logAction)
        findViewById<SettingItemButton>(2131363342).setAction(DeferredDevsRunnable(this, 4))

        findViewById<SettingItemButton>(2131363282).setAction(WidgetRefreshRunnable(this, 1))

        findViewById<SettingItemButton>(2131363301).setAction(W4_2(this, 1))

    }

    /**
     * Binding again on every later attach reinstalls the same actions and re-reads the stored
     * debug flag.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childViewAdded) {
            bindActions()
        }
    }

    /**
     * These initializers run in declaration order before the init block below, so each action
     * exists before any attach can call bindActions.
     */
    private val toggleAction: Runnable = ClickRunnable(this, 4)
    private val clearAction: Runnable = d_2(this, 4)

    private val restartAction = BatteryLogRunnable(this, 3)

    private val exitAction = ShareLogRunnable(this, 5)

    private val logAction: Runnable = SwitchRunnable(this, 4)

    private val reportAction: ReportAction = ReportAction()

    companion object {
        // Writes the opposite of the stored flag and moves the switch to match. A stored false
        // sets the switch on and writes true; a stored true does the reverse. When the toggle is
        // disabled, setSwitchState does nothing, but the flag is still written.
        @JvmStatic
        fun toggleDebug(settingsDevs: SettingsDevs) {
            val settings = settingsDevs.treeViewSettings
            if (settings.preferences.getBoolean("preference_debug", false)) {
                settingsDevs.findViewById<SettingItemToggle>(2131363319).setSwitchState(false)
                settings
                    .preferences
                    .edit()
                    .putBoolean("preference_debug", false)
                    .apply()
            } else {
                settingsDevs.findViewById<SettingItemToggle>(2131363319).setSwitchState(true)
                settings
                    .preferences
                    .edit()
                    .putBoolean("preference_debug", true)
                    .apply()
            }
        }
    }

    init {
        // Queue the layout for inflation on the background inflate thread;
        // the listener receives the inflated view.
        val viewContext = getContext()
        val inflater = AsyncInflater()
        val handlerCallback = AsyncInflater.HandlerCallback(inflater)
        inflater.layoutInflater = AsyncInflater.BasicInflater(viewContext)
        // Handler(Callback) binds to the looper of the constructing thread, so the messages it
        // receives are handled on that thread through the callback.
        inflater.handler = Handler(handlerCallback)
        val inflateThread = AsyncInflater.InflateThread.instance
        inflater.inflateThread = inflateThread
        val listener = OnInflatedListener(this)
        // A pooled request is reused when one is free; an empty pool gives null, and a new request
        // is made.
        var request = inflateThread.requestPool.acquire()
        if (request == null) {
            request = AsyncInflater.InflateRequest()
        }
        request.inflater = inflater
        // The request carries the layout resource, this view as the parent, and the listener that
        // gets the result.
        request.resid = 2131558874
        request.parent = this
        request.callback = listener
        try {
            // An interrupt while queueing is rethrown as a RuntimeException, so constructing the
            // view fails.
            inflateThread.queue.put(request)
        } catch (e: InterruptedException) {
            throw RuntimeException("Failed to enqueue async inflate request", e)
        }
    }
}
