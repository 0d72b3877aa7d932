/*
 * Builds and holds the app-wide objects that AppDependencies exposes. Property initializers and
 * the two init blocks run top to bottom, so each object can use the ones declared above it. The
 * first init block creates the notification channels, and the second starts observing three flows
 * over the same data store. Lazy properties are built on first read. One OkHttpClient is shared by
 * the search suggestion API and the referral backend. The shared scope is handed to the objects
 * that run background work.
 */
package app.component

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import app.settings2.AppSettingsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import com.evbetro.common.data.databases.apps.AppComponentRepository
import app.compat.CompatUtils
import app.contacts.ContactsRepositoryImpl as ConversationsContactsRepository
import app.insets.AppDependencies
import app.dragdrop.DragDropManager
import flows.observe
import app.shortcut.history.ShortcutHistoryRepositoryImpl
import app.icon.IconManager
import app.insets2.InsetsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.notification.listener.NotificationListener
import app.ui.modes.OnboardingDock
import app.notification.RatioNotificationListener
import app.notifications3.AppMuteManager
import app.notifications3.RatioNotificationManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.onboarding.ConversationsOnboardingStore
import app.onboarding.OnboardingPreferences
import app.dornedex.DorneDexRepository
import premium.ads.getPremiumSettings
import app.referral.AssociateCompletedFlow
import app.referral.ReferralBackend
import app.referral.SpecialOfferCodeFlow
import app.referral.SpecialOfferNotClaimedFlow
import app.referral.dataStore
import app.search4.ContactsRepository
import app.search4.SearchRepository as SearchSettingsSource
import app.search.SearchRepositoryImpl
import app.search.SuggestionApi
import app.search.settings.SearchSettingsDataStore
import app.search.settings.DataStoreSearchSettingsRepository as SearchSettingsRepository
import settings.SettingsManager
import app.shortcuts.ShortcutRepository as ShortcutHistoryRepository
import app.shortcuts.ShortcutsManager
import config.RemoteConfig as OnboardingStore
import app.launcher.sync.AppSyncer
import app.tree.repository.ContactsRepositoryImpl
import app.tree.repository.TreeRepository
import usage.UsageStatsReader
import app.applock.AppLockDataStore as SettingsDataSource
import app.applock.SettingsRepository
import app.wallpaper.RatioWallpaperManager
import java.time.Duration

/**
 * treeViewSettings is not kept as a property; it is used only to build the notification listener
 * in items.
 */
class AppContainer(
    override val application: Application,
    override val widgetUpdater: AppSyncer,
    treeViewSettings: TreeViewSettings,
    override val analytics: InsetsViewModel,
    override val imageLoader: OnboardingDock,
    override val logger: SettingsManager,
) : AppDependencies {
    /**
     * Must be set before paywall is first read while new conversations are enabled, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var treeRepository: TreeRepository

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
     * scope. Work runs on the Default dispatcher.
     */
    override val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * scope has to be declared above this line, because initializers run in order and would
     * otherwise see it as null.
     */
    override val session = IconManager(application, widgetUpdater, scope)
    override val network = DragDropManager()
    override val preferences = RatioWallpaperManager(application, scope)
    override val settings = AppSettingsRepository(application)
    override val cache = DorneDexRepository(application)

    /**
     * Runs after the properties above and before appRepository and the rest below.
     */
    init {
        // The seven channels use their display name as their ID as well. Creating a channel whose
        // ID already exists is allowed on every launch; Android may then update its name and
        // description but keeps its importance.
        val createUpdatesNotificationChannel =
            NotificationChannel("Updates", "Updates", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "Everything about new features and updates"
            }
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(createUpdatesNotificationChannel)

        val createReactivationNotificationChannel =
            NotificationChannel("Reactivation", "Reactivation", NotificationManager.IMPORTANCE_DEFAULT).apply {
                // The Reactivation and Subscription channels get an empty description.
                description = ""
            }
        val notificationManagerReactivation =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerReactivation.createNotificationChannel(createReactivationNotificationChannel)

        val createSubscriptionNotificationChannel =
            NotificationChannel("Subscription", "Subscription", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = ""
            }
        val notificationManagerSubscription =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerSubscription.createNotificationChannel(createSubscriptionNotificationChannel)

        val createSurveysNotificationChannel =
            NotificationChannel("Surveys", "Surveys", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "Periodic surveys to improve Ratio"
            }
        val notificationManagerSurveys =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerSurveys.createNotificationChannel(createSurveysNotificationChannel)

        val createRewardsNotificationChannel =
            NotificationChannel("Rewards", "Rewards", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "Holiday airdrops and other rewards"
            }
        val notificationManagerRewards =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerRewards.createNotificationChannel(createRewardsNotificationChannel)

        // Of the seven channels, only "Usage Goals" is created with IMPORTANCE_HIGH; the others
        // use IMPORTANCE_DEFAULT.
        val createTalleTiaNotificationChannel =
            NotificationChannel("Usage Goals", "Usage Goals", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Usage Goals"
            }
        val notificationManagerTalleTia =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerTalleTia.createNotificationChannel(createTalleTiaNotificationChannel)

        val createWeeklyUsageTimeNotificationChannel =
            NotificationChannel("Weekly Usage Time", "Weekly Usage Time", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "Weekly Usage Time"
            }
        val notificationManagerWeeklyUsageTime =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManagerWeeklyUsageTime.createNotificationChannel(createWeeklyUsageTimeNotificationChannel)
    }

    /**
     * Obtained through getInstance, so the object comes from the AppComponentRepository class and
     * is not built new here.
     */
    override val appRepository = AppComponentRepository.getInstance(application)
    override val adConfig = AppMuteManager(application)
    /**
     * Reads adConfig.mutedAppsFlow, so adConfig must stay declared above this property.
     */
    override val adsManager = RatioNotificationManager(
        adConfig.mutedAppsFlow,
        settings,
    )
    override val themeManager = ShortcutsManager(application)
    /**
     * LazyThreadSafetyMode.NONE does no locking. If two threads read it first at the same moment,
     * each can build its own instance, so the first read should happen on a single thread. The
     * same holds for storage, database, remoteConfig and paywall.
     */
    override val purchases: ShortcutHistoryRepository by
        lazy(LazyThreadSafetyMode.NONE) { ShortcutHistoryRepositoryImpl(application) }
    override val billing = SettingsRepository(SettingsDataSource(application))
    override val notifier = UsageStatsReader(
        application.getSystemService(UsageStatsManager::class.java),
    )
    /**
     * A Lazy object rather than a delegate, so callers read httpClient.value. The default lazy
     * mode is synchronized, so only one client is ever built. The connect, read and write phases
     * each allow 15 s, and a whole call is cut off at 60 s.
     */
    val httpClient = lazy {
        OkHttpClient.Builder()
            .connectTimeout(shortTimeout)
            .readTimeout(shortTimeout)
            .writeTimeout(shortTimeout)
            .callTimeout(callTimeout)
            .addInterceptor(LambdaInterceptor(userAgentInterceptor))
            .build()
    }
    override val storage by lazy(LazyThreadSafetyMode.NONE) {
        // The first read of storage forces httpClient.value.
        SearchRepositoryImpl(application, scope, SuggestionApi.create(httpClient.value))
    }
    override val database: SearchSettingsSource by lazy(LazyThreadSafetyMode.NONE) {
        SearchSettingsRepository(SearchSettingsDataStore(application))
    }
    override val remoteConfig: OnboardingStore by lazy(LazyThreadSafetyMode.NONE) {
        ConversationsOnboardingStore(OnboardingPreferences(application))
    }
    /**
     * The branch is chosen once, on the first read. Later changes to the premium settings do not
     * swap the implementation for the rest of the container's life.
     */
    override val paywall: ContactsRepository by lazy(LazyThreadSafetyMode.NONE) {
        // Contacts come from the tree when the new conversations are enabled,
        // otherwise from the conversations database.
        if (CompatUtils.isNewConversationsEnabled(getPremiumSettings())) {
            // Reads treeRepository here, which is why the lateinit field must already be set in
            // this branch.
            ContactsRepositoryImpl(treeRepository)
        } else {
            ConversationsContactsRepository(application, ConversationsRepository.getInstance(application))
        }
    }
    /**
     * Eager, not lazy, so reading httpClient.value here builds the client while the container is
     * being constructed, before any search call.
     */
    val geoService: ReferralBackend =
        ReferralBackend.createService(httpClient.value)

    /**
     * Placed after geoService, so it runs once the properties above are ready. Each of the three
     * flows wraps the same application.dataStore.data, and observe() is called once for each when
     * the container is constructed.
     */
    init {
        SpecialOfferCodeFlow(
            application.dataStore.data,
        ).observe()

        SpecialOfferNotClaimedFlow(
            application.dataStore.data,
        ).observe()

        AssociateCompletedFlow(
            application.dataStore.data,
        ).observe()
    }

    /**
     * Holds one listener, built with the treeViewSettings constructor argument.
     */
    override val items: List<NotificationListener> = listOf(
        RatioNotificationListener(application, treeViewSettings),
    )

    companion object {
        // Shared by the connect, read and write timeouts; callTimeout caps the whole call,
        // including redirects and retries.
        val shortTimeout = Duration.ofSeconds(15)
        val callTimeout = Duration.ofSeconds(60)
        // addHeader appends a value rather than replacing it, so a request that already has a
        // User-Agent header carries both values.
        val userAgentInterceptor: (Interceptor.Chain) -> Response = { chain ->
            val request = chain.request()
            val builder = request.newBuilder().addHeader(
                "User-Agent",
                "Ratio app/6030773",
            )
            chain.proceed(builder.build())
        }
    }
}
