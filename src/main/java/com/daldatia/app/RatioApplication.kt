/*
 * Sets up the application process at startup. After injection it initialises WorkManager with the
 * Hilt worker factory and picks an intro screen from a saved onboarding step. It then fills a
 * PremiumHelper configuration builder with offer, rating, support and ad settings. A chain of
 * checks throws on any missing value, and only after that is the configuration built and a single
 * d_2 instance created under a lock. Finally it plants logging trees, runs a one-time
 * notification-settings migration for updated installs, and may register the Telegram lifecycle
 * observer.
 */
package com.daldatia.app

import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import app.compat.CompatUtils
import app.component.BaseApplication
import app.component.RxErrorLogger
import app.component.RxErrorLoggerAlt
import app.insets.AppComponentProvider
import app.insets.AppDependencies
import app.insets.RatioMemoryLogger
import bi.b_2
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import com.evbetro.onboarding.OnBoardingActivity
import com.daldatia.MainActivity
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity
import com.daldatia.ui.onboarding.RatioOnboarding
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import config.RemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import log.tree.MessageCollector
import logging.LoggingTree
import ni.e_2
import premium.ads.getPremiumSettings
import startup.StartupInitializer
import timber.log.Timber

class RatioApplication : BaseApplication(), AppComponentProvider, Configuration.Provider {
    /**
     * The injected fields are lateinit, so onCreate and the getters below fail with
     * UninitializedPropertyAccessException if they are read before injection has run.
     */
    @Inject
    lateinit var appDependencies: AppDependencies

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var treeViewSettings: TreeViewSettings

    @Inject
    lateinit var tilesTree: MessageCollector

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; the scope lives
     * as long as the application object.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Goes through getAppComponent, so it needs appDependencies to be injected first.
     */
    override fun getNetworkComponent() = getAppComponent().getNetwork()

    override fun getAppComponent() = appDependencies

    /**
     * Reads the lateinit workerFactory, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG).setWorkerFactory(workerFactory)
            .setDefaultProcessName(packageName).setInitializationExceptionHandler(RxErrorLogger())
            .setSchedulingExceptionHandler(RxErrorLoggerAlt()).build()

    override fun onCreate() {
        super.onCreate()
        // WorkManager.initialize may only run once per process. It receives the configuration
        // above so that workers are built by the Hilt factory and can get injected dependencies.
        StartupInitializer.initialize(this)
        WorkManager.initialize(this, workManagerConfiguration)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        val sp = this.getSharedPreferences("NEW_ONBOARDING_SP", MODE_PRIVATE)
        // -1 is the default when the key was never written, and it falls to the else branch below,
        // which selects OnBoardingRemoteActivity.
        val introStep = sp.getInt("ONBOARDING_STEP", -1)
        // null means the intro has already been completed
        val onboarding = when (introStep) {
            -4 -> {
                coroutineScope.launch {
                }
                OnBoardingActivity::class.java
            }

            // Worked cases: 7 gives RatioOnboarding, -4 gives OnBoardingActivity, -3 or -2 give
            // null, and any other value, including the default -1, gives OnBoardingRemoteActivity.
            7 -> RatioOnboarding::class.java
            -3, -2 -> null
            else -> OnBoardingRemoteActivity::class.java
        }
        // The builder always gets a non-null intro class: a null result from the step mapping
        // falls back to OnBoardingActivity, while onboarding itself stays null for the
        // intro_complete flag further down.
        val introActivity = onboarding ?: OnBoardingActivity::class.java

        val premiumHelperCompanion = d_2.C
        val builder = PremiumHelperConfiguration.a_2(0)
        builder.i = MainActivity::class.java
        builder.j = introActivity
        // The three int arrays set next are the ones that the layout checks further down require
        // to be non-empty.
        builder.b.put(b_2.k.a, getString(2131887231))
        builder.d = intArrayOf(2131558441)
        builder.g = intArrayOf(2131558435)
        builder.h = intArrayOf(2131558436)

        val rateDialogType = b_2.e_2.STARS
        val rateDialogMode = com.zipoapps.premiumhelper.ui.rate.f_2.b_2.VALIDATE_INTENT
        val rateDialogStyle = e_2(2131100755, null, null, null, null, 2131100754)
        val supportEmail = getString(2131887261)
        val supportVipEmail = getString(2131887262)
        // Both support addresses are required for every rate type except THUMBSUP. With STARS
        // selected, a blank string in either resource throws during onCreate.
        val supportEmails = if (rateDialogType != b_2.e_2.THUMBSUP) {
            if (supportEmail.isBlank() || supportVipEmail.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
            }
            ni.f_2(supportEmail, supportVipEmail)
        } else {
            null
        }
        builder.b.put(b_2.o0.a, rateDialogType.name)
        builder.m = rateDialogStyle
        builder.b.put(b_2.w.a, rateDialogMode.name)
        // The two support entries are written only when emails were built, which means never for
        // THUMBSUP.
        if (supportEmails != null) {
            builder.a(b_2.p0, supportEmails.a)
            builder.a(b_2.q0, supportEmails.b)
        }
        builder.b.put(b_2.v.a, 1.toString())

        val adsConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(getString(2131887216))
            .interstitialAd(getString(2131887229))
            .rewardedAd(getString(2131887248))
            .nativeAd(getString(2131887232))
            .exitBannerAd(getString(2131887221))
            .exitNativeAd(getString(2131887222))
            .build()
        // Missing ad units are stored as empty strings. The ads check further down treats empty
        // and null alike, so it needs either a banner or an interstitial value.
        builder.b.put(b_2.n.a, adsConfiguration.banner ?: "")
        builder.b.put(b_2.o.a, adsConfiguration.interstitial)
        builder.b.put(b_2.p.a, adsConfiguration.native ?: "")
        builder.b.put(b_2.q.a, adsConfiguration.rewarded ?: "")
        builder.b.put(b_2.r.a, adsConfiguration.exit_banner ?: "")
        builder.b.put(b_2.s.a, adsConfiguration.exit_native ?: "")
        val testAdvertisingIds = adsConfiguration.testAdvertisingIds
        // Test advertising IDs go into builder.n as a string array only when the ads configuration
        // provides them.
        if (testAdvertisingIds != null) {
            builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }

        builder.a(b_2.X, true)
        builder.b.put(b_2.C.a, false.toString())
        val cappingType = b_2.b_3.SESSION
        // Both long settings are paired with the same SESSION capping type.
        builder.a(b_2.G, 30L)
        builder.a(b_2.J, cappingType)
        builder.k = false
        builder.a(b_2.D, 120L)
        builder.a(b_2.E, cappingType)
        builder.a(b_2.t0, false)
        builder.b.put(b_2.y.a, getString(2131887264))
        builder.b.put(b_2.z.a, getString(2131887242))

        // Every check from here to the constructor throws IllegalArgumentException, so an
        // incomplete configuration stops onCreate before any d_2 instance exists.
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When builder.l is true, all three layout checks are skipped, including the one-time
        // relaunch layout check.
        val skipLayoutChecks = builder.l
        if (!skipLayoutChecks && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!skipLayoutChecks && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!skipLayoutChecks && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val settingsMap = builder.b
        if (settingsMap[b_2.k.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeKey = b_2.l
        val oneTimeStrikethroughKey = b_2.m
        val oneTimeSku = settingsMap[oneTimeKey.a]
        val oneTimeStrikethroughSku = settingsMap[oneTimeStrikethroughKey.a]
        // A SKU key that is present but empty throws here. A missing key passes this check but is
        // caught by the pairing rule next: for example, a non-empty ONE_TIME with no strikethrough
        // entry throws.
        if ((oneTimeSku != null && oneTimeSku.isEmpty()) ||
            (oneTimeStrikethroughSku != null && oneTimeStrikethroughSku.isEmpty())
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        if (!settingsMap[oneTimeKey.a].isNullOrEmpty() && settingsMap[oneTimeStrikethroughKey.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!skipLayoutChecks && settingsMap[oneTimeKey.a] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        if (settingsMap[b_2.n.a].isNullOrEmpty() && settingsMap[b_2.o.a].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (settingsMap[b_2.y.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (settingsMap[b_2.z.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (settingsMap[b_2.o0.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // The MREC unit ID is required only when the value under b_2.b0 is exactly APPLOVIN.
        if (settingsMap[b_2.b0.a] == "APPLOVIN" && settingsMap[b_2.d0.a].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }
        val premiumHelperConfiguration = PremiumHelperConfiguration(
            builder.i!!, builder.j, null, builder.c, builder.d, null,
            null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b
        )

        // Double-checked locking on the companion object: only the first caller builds and stores
        // the instance, and later calls skip the lock.
        if (d_2.E == null) {
            synchronized(premiumHelperCompanion) {
                if (d_2.E == null) {
                    // The start timestamp is taken just before construction; the safe call skips
                    // it when the tracker has no current entry.
                    StartupPerformanceTracker.a_2.a().a?.phStartTimestamp = System.currentTimeMillis()
                    val premiumHelper = d_2(this, premiumHelperConfiguration)
                    d_2.E = premiumHelper
                    d_2.e(premiumHelper)
                }
            }
        }
        // Passes true under intro_complete only when the onboarding step was -3 or -2.
        d_2.a_2.a().h.m(onboarding == null, "intro_complete")

        // Timber only sends log calls to trees after they are planted, so logging from the steps
        // above does not reach these two trees.
        Timber.plant(tilesTree)
        Timber.plant(LoggingTree())

        // One-time migration of the notification settings for users updating from an older version
        val treeSettings = treeViewSettings
        Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 1")
        var isFreshInstall = true
        try {
            // If the package lookup throws, isFreshInstall stays true and the migration is marked
            // done without changing any setting.
            isFreshInstall = packageManager.getPackageInfo(packageName, 0).firstInstallTime ==
                packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A fresh install needs no migration, so it is only flagged as migrated.
        if (isFreshInstall) {
            Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 2")
            treeSettings.preferences.edit().putBoolean("preference_setting_for_new_notifications_migrated", true).apply()
        } else {
            Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 3")
            // The migrated flag is written once the branch finishes, so an updated install runs
            // this branch just once.
            if (!treeSettings.preferences.getBoolean("preference_setting_for_new_notifications_migrated", false)) {
                // Enabled ratio notifications keep showing and now open ratio on click. Disabled
                // ones are switched on with click-to-open off.
                if (treeSettings.isRatioNotificationsEnabled()) {
                    Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 4")
                    treeSettings.preferences.edit().putBoolean("preference_click_on_notification_opens_ratio", true).apply()
                } else {
                    Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 5")
                    treeSettings.preferences.edit().putBoolean("preference_show_ratio_notifications", true).apply()
                    treeSettings.preferences.edit().putBoolean("preference_click_on_notification_opens_ratio", false).apply()
                }
                Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 6")
                treeSettings.preferences.edit().putBoolean("preference_setting_for_new_notifications_migrated", true).apply()
            }
            Log.d("TreeViewSettings", "migrateSettingsForNewTreeNotifications() called 7")
        }

        RatioMemoryLogger(this).appendLog("RatioApplication onCreate")
        // The observer is attached to the process-wide lifecycle, so it sees the app as a whole
        // moving to foreground and background rather than single activities.
        if (!CompatUtils.isNewConversationsEnabled(getPremiumSettings())) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                TelegramObserver(this)
            )
        }
    }

    companion object {
        const val NO_STEP = 0
    }
}
