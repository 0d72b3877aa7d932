/*
 * Runs the launcher's main screen: a three-page view pager of sections, a settings overlay
 * fragment pushed onto the back stack, a search container and widget, prompt and ad views, all
 * driven by state held in MainActivityViewModel. onCreate binds view-model flows and LiveData to
 * views, installs inset listeners that write keyboard height into the shared keyboard state, adds
 * lifecycle observers and starts background startup work, session restore and a daily analytics
 * job. Every intent, from onCreate and from onNewIntent, goes through handleIntent, which offers
 * it to each pager fragment before it opens settings, a thread or the tiles section.
 * currentFragment, openSettings and onBackPressed depend on the settings fragment tag and the
 * settingsOpened flag staying in step with the back stack.
 */
package com.daldatia

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import analytics.AnalyticsTracker
import appwidgets.LauncherAppWidgetHost
import appwidgets.PinnedAppWidgetHost
import apps.AppsObserver
import app.chatgpt.ChatGptClient as AssistantRepositories
import assistant.ConversationsLoadedHandler
import cache.PremiumCache
import app.ui2.ResultCallback
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsQuery
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationsRepository
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.common.managers.analytics.workers.DailyAnalyticsUpdateWorker
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.data.databases.tiles.AppsInLockedDrawersObserver
import com.evbetro.root2.settings.Root2SettingsViewModel
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.lifecycle.NotificationObserver
import com.daldatia.lifecycle.UsageTimeAndAppsObserver
import com.daldatia.ui.main.MainActivityViewModel
import com.daldatia.ui.main.settings.SettingsFragment
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity
import com.daldatia.ui.onboarding.RatioOnboarding
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider
import com.zipoapps.premiumhelper.ui.rate.f_2
import app.compat.CompatUtils
import app.settings.Preferences
import premium.ads.getPremiumSettings
import contextwrap.ContextWrappers
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import di.AppComponents
import dialogs.ComposeBottomSheet
import events.GlobalEvents
import goalactions.TalleTiaConfirmAction
import goalactions.TalleTiaDismissAction
import syroto.SyroToUiState
import events.AppDrawerEvents
import javax.inject.Inject
import keyboard.KeyboardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layouthandlers.LayoutSettingsHandler
import app.ui.main.BaseMainFragment as OverlayFragment
import app.ui.main.IntentHandlingFragment as MainPageFragment
import app.ui.main.MainPagerAdapter as SectionsPagerAdapter
import navigation.EventLogger
import navigation.SearchHost
import app.insets.DockSection as Section
import permissions.PermissionRequester
import permissions.PermissionResultCallback
import pinnedresults.PinnedWidgetResultCallback
import app.daltezo.DorneDexManager
import premium.PremiumUtils
import removeads.RemoveAdsClickListener
import searchhandlers.SearchResultsHandler
import app.settings3.SettingsSection as SettingsPage
import state.KeyboardState
import state.KeyboardStateOwner
import state.SearchState
import state.SearchStateOwner
import tabbar.TabBarFragment
import telegram.TelegramAction
import auth.state.TelegramClient
import threads.ThreadOpener
import tilehandlers.TileSettingsHandler
import app.drawer.query.TilesRepository
import timber.log.Timber
import app.ui.fragments.TreeListFragment
import treeevents.TreeListEvent
import app.usage.UsageStore as UsageRepository
import talletia.TalleTiaUpdateContent
import widgetcontrol.WidgetController
import widgetresults.AppWidgetResultCallback
import widgets.SettingsHost
import widgets.WidgetHost
import app.scheduling.WorkScheduler
import java.util.concurrent.TimeUnit

/**
 * Acts as host for fragments and helpers through the implemented interfaces; most of them just
 * hand out state owned by the view model, such as searchState and keyboardState, so that the state
 * outlives configuration changes.
 */
@AndroidEntryPoint
open class MainActivity : GeneratedBaseActivity(),
    PermissionRequester.Host,
    ComponentCallbacks2,
    SearchStateOwner,
    ThreadOpener,
    SearchHost,
    WidgetHost,
    KeyboardStateOwner,
    SettingsHost {

	@Inject
	lateinit var tilesRepository: TilesRepository
	
	@Inject
	lateinit var usageRepository: UsageRepository
	
	companion object
	
	val usageCheckIntervalMs = 2000L
	val updateIntervalMs = 30000L
	
	@Inject
	lateinit var premiumCache: PremiumCache
	
	@Inject
	lateinit var appWidgetHost: LauncherAppWidgetHost
	
	@Inject
	lateinit var pinnedWidgetHost: PinnedAppWidgetHost
	
	@Inject
	lateinit var workScheduler: WorkScheduler

	@Inject
	lateinit var analyticsTracker: AnalyticsTracker
	
	@Inject
	lateinit var dorneDexManager: DorneDexManager

	@Inject
	lateinit var telegramClient: TelegramClient

	private val mainViewModel: MainActivityViewModel by viewModels()
	
	private val settingsViewModel: Root2SettingsViewModel by viewModels()
	
	private val pinnedWidgetViewModel: PinnedWidgetViewModel by viewModels()
	
	/**
	 * Resolved on first access only.
	 */
	private val startupDependency by lazy { AppComponents.get(this).startupDependency() }
	
	/**
	 * Inflated lazily without synchronization, so it must only be touched from the main thread;
	 * the first access in onCreate happens in setContentView, after super.onCreate.
	 */
	val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
	
	override fun contentRoot(): View = binding.root
	
	/**
	 * Result launchers are registered while the activity is being constructed, because
	 * registerForActivityResult must be called before the activity reaches the STARTED state.
	 */
	private val appWidgetLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			AppWidgetResultCallback(this)
		)
	/**
	 * The WidgetController is built on the first widgetController() call, when
	 * supportFragmentManager is already usable, and the same instance is reused afterwards.
	 */
	private val fragmentAdapterHolder = lazy { WidgetController(this, this, supportFragmentManager) }
	
	private val pinnedWidgetLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			PinnedWidgetResultCallback(this)
		)
	
	private val crashLogger: Lazy<EventLogger?> = lazy { null }
	
	/**
	 * Called for each item collected from GlobalEvents.refreshRequests. It does work only when
	 * viewModel.refreshFlag reads true, and then switches the navigator to the tiles section in a
	 * new coroutine.
	 */
	private suspend fun consumeRefreshFlag() {
		if (viewModel.refreshFlag.get()) {
			viewModel.refreshFlag.set(false)
			viewModel.refreshFlag.set(true)
			lifecycleScope.launch {
				viewModel.navigator.select(Section.TILES)
			}
		}
	}
	
	override fun setCurrentPage(i: Int) {
		viewModel.selectedPage.value = i
	}

	/**
	 * Clears search activity and both IME height values. It is called on pause, resume, window
	 * focus gain, keyboard close and when the app goes to the background, so the layout never
	 * keeps a keyboard gap from an earlier session.
	 */
	fun resetUiState(){
		viewModel.searchState.searchActive.value = false
		viewModel.keyboardState.imeHeight.value = 0
		viewModel.keyboardState.imeBottomInset.value = 0
	}
	
	/**
	 * Prefers the settings overlay when it is attached, because it covers the pager; otherwise it
	 * returns the pager fragment at navigator.currentPage. The !! throws if currentPage has no
	 * value yet.
	 */
	val currentFragment: Fragment?
		get() {
			val reusableFragment =
				supportFragmentManager.findFragmentByTag("tag_settings_fragment") as? OverlayFragment
			if (reusableFragment != null && reusableFragment.isAdded) {
				return reusableFragment
			}
			val adapter =
				binding.viewPager.adapter as SectionsPagerAdapter
			return adapter.fragments[viewModel.navigator.currentPage.value!!]
		}
	
	val viewModel: MainActivityViewModel get() = mainViewModel
	val logger: EventLogger? get() = crashLogger.value

	/**
	 * Assumes the tree list sits at pager index 2. If that slot holds any other type, the cast
	 * gives null and nothing happens, not even the section switch.
	 */
	fun openTreeThread(threadId: Long){
		val adapter =
			binding.viewPager.adapter as SectionsPagerAdapter
		
		val currentFragment: TreeListFragment? =
			adapter.fragments[2] as? TreeListFragment
		if (currentFragment != null) {
			viewModel.navigator.select(Section.TREE)
			currentFragment.treeViewModel.events.h(TreeListEvent.OpenThread(threadId))
		}
	}

	/**
	 * The order matters: pager fragments get the first chance, then the settings action, then an
	 * open settings overlay is closed before a thread or the tiles section is shown.
	 */
	fun handleIntent(intent: Intent?) {
		// Check if current fragment handles this intent
		val adapter =
			binding.viewPager.adapter as SectionsPagerAdapter
		// Indices 0 to 2 cover the three pager pages, and the first fragment whose handleIntent
		// returns true consumes the intent.
		for (i in 0..2) {
			val currentFragment: MainPageFragment? =
				adapter.fragments[i] as? MainPageFragment
			if (currentFragment?.handleIntent(intent) == true) {
				return
			}
		}

		if (intent?.action == "action_open_ratio_settings"){
			openSettings(
				SettingsPage.GENERAL,
				null
			)
			return
		}

		// Handle back navigation from settings
		if (viewModel.settingsOpened.value == true) {
			onBackPressed()
		}
		// A missing extra and a null intent both give 0, which counts as no thread; only a
		// non-zero id opens the tree thread and skips the steps below.
		val threadId = intent?.getLongExtra("THREAD_ID", 0L) ?: 0L

		if (threadId != 0L) {
			openTreeThread(threadId)
			return
		}

		// show tiles if not showing
		viewModel.navigator.select(Section.TILES)

		// Check if this is from TalleTiaUpdateWorker
		if (intent != null && intent.getBooleanExtra("com.evbetro.USAGE_GOALS_UPDATE", false)) {
			// Built only when the boolean extra is present and true, and shown with the tag
			// "TalleTiaUpdate" on top of the tiles section that was selected just above.
			val dialog = ComposeBottomSheet()
			dialog.content = TalleTiaUpdateContent(
				this,
				TalleTiaConfirmAction(this, 5),
				TalleTiaDismissAction(dialog, 2)
			)
			dialog.show(supportFragmentManager, "TalleTiaUpdate")
		}
		
		// Check if we've opened from the new app install activity
		val newAppIntent = intent?.getIntExtra("NEW_APP_INSTALL_INDEX", -1) ?: -1
		if (newAppIntent != -1) {
			AppDrawerEvents.newAppIndex.value = newAppIntent
		}
	}
	
	/**
	 * Returns the opposite of the same library check that onResume stores as isPremium; subclasses
	 * may override it to change whether the remove-ads button is shown in onCreate.
	 */
	open fun shouldShowRemoveAds(): Boolean {
		return !com.zipoapps.premiumhelper.c_2.b()
	}
	
	fun setSyroToVisible(isVisible: Boolean) {
		if (isVisible) {
			binding.syroToView.showLabel(
				getString(2131887282),
				true
			)
			// Showing the guide prompt hides the post-onboarding view. Hiding the prompt also
			// resets its state to the default SyroToUiState.
			binding.dorneDexView.visibility = View.GONE
			return
		}
		// Hiding needs no label call; the view is gone and its state is replaced, so the next show
		// starts from defaults.
		val syroToView = binding.syroToView
		syroToView.visibility = View.GONE
		syroToView.stateFlow.update { SyroToUiState() }
	}
	
	/**
	 * Opening is ignored while settingsOpened is true, which keeps a second overlay from being
	 * stacked under the same tag. The tag lets currentFragment find the overlay, and the
	 * back-stack entry lets onBackPressed pop it.
	 */
	fun openSettings(page: SettingsPage, item: Int?) {
		if (viewModel.settingsOpened.value == true) return
		
		supportFragmentManager.commit {
			val fragment = SettingsFragment().apply {
				arguments = Bundle().apply {
					putSerializable("page", page)
					// The highlight id is optional; when item is null the key is absent from the
					// arguments.
					if (item != null) {
						putInt("highlightedSettingId", item)
					}
				}
			}
			setCustomAnimations(R.anim.settings_enter, R.anim.settings_exit, R.anim.settings_enter, R.anim.settings_exit)
			add(2131363371, fragment, "tag_settings_fragment")
			addToBackStack(SettingsFragment::class.java.canonicalName)
		}
		viewModel.settingsOpened.value = true
		PremiumUtils.onSettingsOpened(this)
	}
	
	override fun searchState(): SearchState {
		return viewModel.searchState
	}
	
	override fun attachBaseContext(newBase: Context) {
		val context = ContextWrappers.wrap(newBase)
		super.attachBaseContext(context)
	}
	
	override fun keyboardState(): KeyboardState {
		return viewModel.keyboardState
	}
	
	override fun openEmptySettings() {
		openSettings(SettingsPage.EMPTY, null)
	}

	override fun openThread(threadId: Long) {
		// With the new conversations setting on, search is closed first so that the tree page is
		// visible; otherwise the view model handles the thread id.
		if (CompatUtils.isNewConversationsEnabled(getPremiumSettings())){
			closeSearch()
			openTreeThread(threadId)
			return
		}

		viewModel.openThread(threadId)
	}
	override fun openGeneralSettings() {
		openSettings(
			SettingsPage.GENERAL,
			2131363360
		)
	}
	
	/**
	 * Both the tiles and ROOT_V2 queries are emptied, and the pager is shown again in place of the
	 * search container, before the search is marked inactive.
	 */
	override fun closeSearch() {
		Timber.tag("keyboard-tag")
		Timber.d("Action closeSearchUi")
		KeyboardHelper(this).hide()
		binding.viewPager.visibility = View.VISIBLE
		binding.searchContainer.visibility = View.GONE
		viewModel.searchState.setQuery(
			Section.TILES,
			""
		)
		viewModel.searchState.setQuery(
			Section.ROOT_V2,
			""
		)
		viewModel.searchState.searchActive.value = false
	}
	
	/**
	 * Only one callback is kept, so a second request before the result arrives replaces the first;
	 * onRequestPermissionsResult calls it once and clears it.
	 */
	override fun requestAppPermissions(ss: Array<String>, k: PermissionResultCallback) {
		pendingPermissionCallback = k
		requestPermissions(ss, 3765)
	}
	
	override fun widgetController(): WidgetController {
		return fragmentAdapterHolder.value
	}
	
	override fun pinnedWidgetBindLauncher(): ActivityResultLauncher<Intent> {
		return pinnedWidgetLauncher
	}
	
	/**
	 * The result goes first to the visible fragment; request code 153 is then also sent to the
	 * widget manager's pending listener, which is cleared so that it fires at most once.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		
		val currentFragment = currentFragment
		currentFragment?.onActivityResult(requestCode, resultCode, data)
		
		val widgetsStartListening = AppComponents.get(this).widgetManager()
		if (requestCode == 153) {
			widgetsStartListening.pendingResultListener?.onActivityResult(requestCode, resultCode, data)
			widgetsStartListening.pendingResultListener = null
		}
	}
	
	/** Handle back navigation in an activity layout
	 */
	override fun onBackPressed() {
		// The checks run in this order: a fragment that consumes back stops everything, a timeline
		// with its title hidden or a tab bar set to close on back falls through to the default
		// handling, and the settings overlay is popped by hand so settingsOpened is reset.
		val fragment = currentFragment
		val isVerticalScrollConsumed = (fragment as? OverlayFragment)?.consumesBackPress()
		val isTimelineSettingsOpen = (fragment as? TreeListFragment)?.let { !it.titleShown }
		val isTabBarSettingsOpen = (fragment as? TabBarFragment)?.closeOnBack

		when {
			isVerticalScrollConsumed == true -> {
				return
			}
			isTimelineSettingsOpen == true -> {
				super.onBackPressed()
				return
			}
			isTabBarSettingsOpen == true -> {
				super.onBackPressed()
				return
			}
			fragment is SettingsFragment -> {
				viewModel.settingsOpened.value = false
				supportFragmentManager.popBackStack()
				return
			}
		}
		// Any remaining back-stack entry is popped normally; only at the root does back clear the
		// current query and return to tiles.
		if (supportFragmentManager.backStackEntryCount > 0) {
			super.onBackPressed()
			return
		}
		viewModel.navigator.currentSection.value?.let {
			viewModel.searchState.setQuery(it, "")
		}
		viewModel.navigator.select(Section.TILES)

		// Decide between the rate dialog and the exit interstitial
		val premiumHelper = com.zipoapps.premiumhelper.d_2.a()
		val rateHelper = premiumHelper.o
		val configuration = rateHelper.a
		// The rate choice depends on the configured mode when the config flag is set:
		// VALIDATE_INTENT needs a stored "rate_intent" of "positive", ALL always gives true and
		// NONE always gives false. With the flag unset it is false.
		val showRateDialog = if (configuration.g(bi.b_2.C)) {
			when (configuration.f(bi.b_2.w)) {
				f_2.b_2.VALIDATE_INTENT -> bi.a_2.a_3.a(rateHelper.b, "rate_intent", "") == "positive"
				f_2.b_2.ALL -> true
				f_2.b_2.NONE -> false
			}
		} else {
			false
		}

		// When showRateDialog is true, f_2.d is called and back is not forwarded. Otherwise the
		// boolean from premiumHelper.z.i decides whether the default back handling finally runs.
		var hasExited = false
		if (showRateDialog) {
			f_2.d(this, Zh.o_2(this, premiumHelper))
		} else {
			hasExited = premiumHelper.z.i(this)
		}

		if (hasExited)
			super.onBackPressed()
	}
	
	/**
	 * Read in onResume; when it is true and the current theme is 4, the previous theme is
	 * restored.
	 */
	var needsThemeRefresh = false
	/**
	 * Set while an insets animation runs, between onPrepare and onEnd of InsetsAnimationCallback.
	 */
	var isInsetsAnimating = false
	var pendingPermissionCallback: PermissionRequester.Callback? = null
	
	/**
	 * updateSystemColorProfile is set to true so that onResume skips applying the system dark mode
	 * again, since this method has already applied it; onPause clears the flag. Only the YES and
	 * NO night values change the theme, and undefined leaves it as it is.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		Log.d(
			"TSTMainActivity",
			"onConfigurationChanged: $newConfig"
		)
		
		val themeManager = themeManager
		
		val themeEnabled = viewModel.appearance.followSystemTheme.value
		
		themeManager.updateSystemColorProfile = true
		
		if (themeEnabled == true) {
			when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
				Configuration.UI_MODE_NIGHT_YES -> themeManager.setDarkModeEnabled(true)
				Configuration.UI_MODE_NIGHT_NO -> themeManager.setDarkModeEnabled(false)
			}
		}
		
		super.onConfigurationChanged(newConfig)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme, the emoji provider and edge-to-edge are set before super.onCreate, so the
		// first inflation uses them.
		setTheme(2131952411)
		EmojiManager.install(IosEmojiProvider());
		enableEdgeToEdge()
		
		super.onCreate(savedInstanceState)
		
		setContentView(binding.root)

		ViewCompat.setOnApplyWindowInsetsListener(
			binding.bannerContainer,
			BottomInsetsListener()
		)

		setImmersiveMode(false)

		// The assistant repositories are assigned and conversations are loaded only when
		// CHAT_GPT_ENABLED is on, which is also the default when the key is missing.
		if (Preferences.shared.getBoolean(getPremiumSettings(), "CHAT_GPT_ENABLED", true)) {
			AssistantRepositories.notificationsRepository = NotificationsRepository.getInstance(this)
			AssistantRepositories.conversationsRepository = ConversationsRepository.getInstance(this)
			val messagesRepositoryParam = ConversationsQuery()
			val conversationsRepository = AssistantRepositories.conversationsRepository
				?: throw UninitializedPropertyAccessException("lateinit property conversationsRepository has not been initialized")
			
			val responsePersistenceMapper = ConversationsLoadedHandler(0)
			conversationsRepository.load(
				messagesRepositoryParam,
				ResultCallback(responsePersistenceMapper)
			)
		}

		// The inset listener and the animation callback go on the decor root view so that they see
		// IME insets for the whole window; when there is no window, keyboard height is never
		// tracked.
		val keyboardAnimationCallback = KeyboardInsetsListener(viewModel.keyboardState, this)
		val callback = InsetsAnimationCallback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE)
		val currentRootView = window?.decorView?.rootView
		if (currentRootView != null) {
			ViewCompat.setOnApplyWindowInsetsListener(currentRootView, keyboardAnimationCallback)
			ViewCompat.setWindowInsetsAnimationCallback(
				currentRootView,
				callback
			)
		}

		val adapter =
			SectionsPagerAdapter(supportFragmentManager)
		// A limit of 2 keeps all three pages alive, which handleIntent and openTreeThread rely on
		// when they index adapter.fragments 0 to 2.
		binding.viewPager.offscreenPageLimit = 2
		binding.viewPager.adapter = adapter
		binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
		viewModel.navigator.currentPage.observe(
			this,
			PagerPositionObserver(this)
		)
		
		// Closing the keyboard resets search and IME height, so the layout does not keep a
		// keyboard gap.
		val keyboardOpen = KeyboardHelper.isOpen
		lifecycleScope.launch {
			keyboardOpen.collect { isOpen ->
				if (!isOpen) resetUiState()
			}
		}

		AppComponents.get(this).widgetManager().initialize()
		viewModel.appearance.tileSettings.observe(this, TileSettingsHandler(this, 3))
		viewModel.appearance.layoutSettings.observe(this, LayoutSettingsHandler(this, 1))
		viewModel.navigator.currentSection.observe(
			this,
			CurrentSectionObserver(this)
		)
		
		lifecycleScope.launch {
			viewModel.showSyroTo.collect {
				setSyroToVisible(it)
			}
		}

		lifecycleScope.launch(Dispatchers.Main) {
			// Collection pauses below CREATED and restarts when the state is reached again, so
			// refresh requests are handled only while the activity exists.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				GlobalEvents.refreshRequests.collect {
					consumeRefreshFlag()
				}
			}
		}

		lifecycleScope.launch {
			// The -1 sentinel is ignored; any real index brings the tiles section forward.
			AppDrawerEvents.newAppIndex.collect {
				if (it != -1) viewModel.navigator.select(Section.TILES)
			}
		}

		lifecycleScope.launch {
			dorneDexManager.progress.collect { isShown ->
				binding.dorneDexView.visibility = if (isShown) View.VISIBLE else View.GONE
			}
		}
		
		viewModel.appearance.followSystemTheme.observe(
			this,
			ThemeObserver(this)
		)
		
		binding.wallpaperView.setSunFocusModeColor(Color.WHITE)
		binding.wallpaperView.setDarkFocusModeColor(Color.BLACK)
		
		viewModel.appearance.focusMode.observe(
			this,
			FocusModeObserver(this)
		)
		
		// Startup work runs on the IO dispatcher so that it does not block the first frame.
		val startupTask = AppComponents.get(this).startupTask()
		lifecycleScope.launch(Dispatchers.IO) {
			startupTask.run()
		}
		
		val appsObserver = AppComponents.get(this).appsObserver()
		val dUsageObserver = UsageTimeAndAppsObserver(
			AppComponents.get(this).usageStats(),
			appsObserver,
			AppComponents.get(this).activeJobs(),
			usageRepository
		)
		// These observers follow the activity lifecycle and are registered once per onCreate, so a
		// recreated activity gets fresh instances.
		this.lifecycle.addObserver(dUsageObserver)
		
		val notificationObserver = NotificationObserver(this)
		this.lifecycle.addObserver(notificationObserver)
		
		val appDao = AppComponentRepository.getInstance(
			this
		)
		val ratio5MigrationObserver = Ratio5MigrationObserver(
			this,
			tilesRepository,
			appDao
		)
		this.lifecycle.addObserver(ratio5MigrationObserver)
		
		val lifecycle = this.lifecycle
		val duplicatesRepository = AppComponents.get(this).drawerRepository()
		val genericTileDao = tilesRepository
		val appsInLockedDrawersObserver = AppsInLockedDrawersObserver(
			duplicatesRepository,
			genericTileDao
		)
		lifecycle.addObserver(appsInLockedDrawersObserver)
		
		val promptActions = binding.pelveVexContainer.actions
		lifecycleScope.launch {
			promptActions.collect { action ->
				binding.pelveVexContainer.handle(action)
			}
		}

		lifecycleScope.launch {
			viewModel.closeBottomSheet.collect {
				if(it)
					closeBtmSheet()
			}
		}

		// The singleton is created here if no other code created it first, so the !! below cannot
		// fail.
		if (ThemeManager.instance == null) {
			val applicationContext = applicationContext
			ThemeManager.instance = ThemeManager(
				applicationContext
			)
		}
		
		val themeManagerInstance = ThemeManager.instance!!

		lifecycleScope.launch {
			themeManagerInstance.themeStateFlow.collect {
				// A null theme means none has been chosen yet, and such values are skipped.
				if (it == null) {
					return@collect
				}
				themeManager.setCurrentTheme(it)
			}
		}
		
		val f = appsObserver.observeApps()
		lifecycleScope.launch(Dispatchers.IO) {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				f.collect {
					val allApps = it ?: return@collect
					// Only the first non-null app list is stored; later emissions are ignored
					// while installedApps holds a value.
					if (viewModel.installedApps == null) {
						viewModel.installedApps = allApps
					}
				}
			}
		}
		
		val layoutStates = LayoutStateFlow(viewModel.layoutState, this)
		lifecycleScope.launch {
			layoutStates.collect {
				// Each layout state emission forces a new layout pass on the root view.
				binding.root.requestLayout()
			}
		}
		
		viewModel.searchState.results.observe(this, SearchResultsHandler(this, 3))
		
		val f3 = logger
		f3?.log("MainActivity onCreate")
		
		lifecycleScope.launch {
			viewModel.appInBackground.collect { isAppInTheBackground ->
				if (isAppInTheBackground) {
					resetUiState()
				}
			}
		}
		
		themeManager
		ThemeManager.setStatusBarTheme(this, themeManager.evbetroThemeManager.theme)
		
		// The launch intent is handled only after every observer and pager is set up, because
		// handleIntent reads the adapter fragments.
		handleIntent(intent)
		
		// A failure to report the fully drawn state is logged and never stops the rest of
		// onCreate.
		try {
			reportFullyDrawn()
		} catch (e: Throwable) {
			Timber.e(e)
		}
		
		val workScheduler = workScheduler
		val t = PeriodicWorkRequestBuilder<DailyAnalyticsUpdateWorker>(1L, TimeUnit.DAYS)
			.addTag("DailyAnalyticsUpdateWorker")
			.build()
		// KEEP leaves an already scheduled job untouched, so creating the activity again does not
		// restart its one-day period.
		WorkManager.getInstance(workScheduler.context).enqueueUniquePeriodicWork("DailyAnalyticsUpdateWorker",
			ExistingPeriodicWorkPolicy.KEEP, t)
		
		val f4 = pinnedWidgetViewModel.widgets
		lifecycleScope.launch {
			// The compose host is shown only when at least one pinned widget exists.
			f4.collect { widgets ->
				binding.composeView.visibility = if (widgets.isEmpty()) View.GONE else View.VISIBLE
			}
		}
		
		binding.composeView.setContent {
			PrisaZaContent(
				editingWidget = { widgetController().session.editingTile?.widget },
				onWidgetUriReceived = { componentName, uri ->
					viewModel.onWidgetUriReceived(componentName, uri)
				},
				onWidgetPreviewReceived = { componentName, bitmap ->
					viewModel.onWidgetPreviewReceived(componentName, bitmap)
				}
			)
		}

		// Start is dispatched at once, while the session restore runs on the IO dispatcher.
		telegramClient.dispatch(TelegramAction.Start)
		lifecycleScope.launch(Dispatchers.IO) {
			telegramClient.restoreSession()
		}

		binding.ivRemoveAds.setOnClickListener(RemoveAdsClickListener(this, 1))

		PremiumUtils.onScreenShown("main_screen")

		// The button is only ever made visible here; onResume recomputes its visibility on every
		// resume.
		if(shouldShowRemoveAds())
			lifecycleScope.launch {
				binding.ivRemoveAds.visibility = View.VISIBLE
			}
	}
	
	override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
		val isOverlayShown = currentFragment is OverlayFragment
		return super.onKeyUp(keyCode, event)
	}
	
	/**
	 * Each new intent, for example a second launch while the activity is alive, goes through the
	 * same routing as the first.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}
	
	override fun onPause() {
		
		// The flag is cleared so that the next onResume applies the system dark mode again, unless
		// a configuration change sets it first.
		themeManager.updateSystemColorProfile = false
		resetUiState()
		super.onPause()
	}
	
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// The callback is copied locally, invoked once with the grant results and then cleared,
		// whatever the request code is.
		val pendingPermissionCallback = pendingPermissionCallback
		if (pendingPermissionCallback != null) {
			pendingPermissionCallback.onResult(grantResults)
			this.pendingPermissionCallback = null
		}
		
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	
	override fun onResume() {
		val themeManager = themeManager
		
		val followSystem = viewModel.appearance.followSystemTheme.value
		// The system dark mode is applied here only when following the system and no configuration
		// change has already done it since the last pause.
		if (followSystem == true && !themeManager.updateSystemColorProfile) {
			themeManager.setDarkModeEnabled(themeManager.isSystemDarkMode())
		}
		
		Log.i("common.managers.theme.ThemeManager", "updateStatusBarTheme: ")
		ThemeManager.setStatusBarTheme(this, themeManager.evbetroThemeManager.theme)
		val currentTheme = this.themeManager.evbetroThemeManager.theme
		// Example: when the current theme is 4 and a refresh is needed, a previous theme of 2 is
		// restored as 2, while a previous theme of 0 or 7 falls back to 3.
		if (currentTheme == 4 && needsThemeRefresh) {
			val themeManager2 = this.themeManager
			val statusBarTheme = ThemeManager.previousTheme
			themeManager2.setCurrentTheme(
				when (statusBarTheme) {
					1, 2, 3 -> statusBarTheme
					else -> 3
				}
			)
		}
		resetUiState()
		super.onResume()
		
		val mSharedPrefs = getSharedPreferences(
			"NEW_ONBOARDING_SP",
			Context.MODE_PRIVATE
		)
		// The step decides the onboarding path: -4 shows the guide prompt, 7 opens
		// RatioOnboarding, -3 moves to -2 and fades the prompt container in, and -2 does nothing.
		// Any other value, including the default -1 when the key is missing, starts
		// OnBoardingRemoteActivity on every resume.
		val onboardingStep = mSharedPrefs.getInt(
			"ONBOARDING_STEP",
			-1
		)
		val showScreenwiseOnboarding =
			onboardingStep == -4
		val showWallpaperOnBoarding =
			onboardingStep == 7
		val showPreRatio =
			onboardingStep == -3
		val showPostRatio =
			onboardingStep == -2
		if (showScreenwiseOnboarding) {
			lifecycleScope.launch {
				setSyroToVisible(true)
			}
		} else if (showWallpaperOnBoarding) {
			startActivity(Intent(this, RatioOnboarding::class.java))
		} else if (!showPreRatio && !showPostRatio) {
			startActivity(Intent(this, OnBoardingRemoteActivity::class.java))
		} else if (showPreRatio) {
			val editor = mSharedPrefs.edit()
			editor.putInt(
				"ONBOARDING_STEP",
				-2
			)
			editor.apply()
			binding.pelveVexContainer.alpha = 0f
			lifecycleScope.launch {
				binding.pelveVexContainer.animate().alpha(1f)
			}
		}

		// Search is always closed on resume, so the pager is the first thing shown.
		closeSearch()

		val isPremium = com.zipoapps.premiumhelper.c_2.b()
		binding.ivRemoveAds.visibility = if (isPremium) View.GONE else View.VISIBLE
		// For premium users the banner container is emptied as well as the button being hidden.
		if (isPremium) {
			binding.bannerContainer.removeAllViews()
		}
	}
	
	override fun onStart() {
		super.onStart()
		// The widget hosts receive updates only between onStart and onStop; listening is stopped
		// before super.onStop, the reverse of the start order.
		appWidgetHost.startListening()
		pinnedWidgetHost.startListening()
	}
	
	override fun onStop() {
		appWidgetHost.stopListening()
		pinnedWidgetHost.stopListening()
		super.onStop()
	}
	
	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
		// Each known trim level maps to the name of its constant; any other value, for example 42,
		// is logged as "ELSE: 42".
		val levelText = when (level) {
			TRIM_MEMORY_BACKGROUND -> "TRIM_MEMORY_BACKGROUND"
			TRIM_MEMORY_COMPLETE -> "TRIM_MEMORY_COMPLETE"
			TRIM_MEMORY_MODERATE -> "TRIM_MEMORY_MODERATE"
			TRIM_MEMORY_RUNNING_CRITICAL -> "TRIM_MEMORY_RUNNING_CRITICAL"
			TRIM_MEMORY_RUNNING_LOW -> "TRIM_MEMORY_RUNNING_LOW"
			TRIM_MEMORY_RUNNING_MODERATE -> "TRIM_MEMORY_RUNNING_MODERATE"
			TRIM_MEMORY_UI_HIDDEN -> "TRIM_MEMORY_UI_HIDDEN"
			else -> "ELSE: $level"
		}
		logger?.log(levelText)
	}
	
	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		// Regaining focus resets the search and keyboard state, just as resume and pause do.
		if (hasFocus) {
			resetUiState()
		}
	}

	/**
	 * Mirrors the IME animation into keyboardState.imeHeight frame by frame, so views bound to it
	 * move with the keyboard.
	 */
	inner class InsetsAnimationCallback(dispatchMode: Int) :
		WindowInsetsAnimationCompat.Callback(dispatchMode) {
		override fun onEnd(animation: WindowInsetsAnimationCompat) {
			super.onEnd(animation)
			isInsetsAnimating = false
			// An animation that reaches fraction 1.0 keeps its last height from onProgress. One
			// that ends early restores savedImeHeight, or 0 when no height has been saved.
			if (animation.fraction == 1.0f) return
			viewModel.keyboardState.imeHeight.value = viewModel.keyboardState.savedImeHeight.value ?: 0
		}

		override fun onPrepare(animation: WindowInsetsAnimationCompat) {
			isInsetsAnimating = true
			super.onPrepare(animation)
		}

		override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
			// The bottom IME inset is the current keyboard height in pixels, and the insets are
			// returned unchanged so child views still receive them.
			val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
			viewModel.keyboardState.imeHeight.value = imeHeight
			return insets
		}
	}

}
