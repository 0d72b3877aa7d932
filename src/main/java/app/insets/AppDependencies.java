/*
 * Lists the application-wide objects that a dependency container hands out, one getter per object,
 * with no defaults or logic of its own. Each getter's return type, not its name, tells what it
 * supplies: getAdsManager yields a RatioNotificationManager, getAnalytics an InsetsViewModel and
 * getNetwork a DragDropManager. Look up the type before changing a caller.
 */
package app.insets;

import app.dragdrop.DragDropManager;
import app.insets2.InsetsViewModel;
import app.notification.listener.NotificationListener;
import app.wallpaper.RatioWallpaperManager;
import app.applock.SettingsRepository;
import app.shortcuts.ShortcutsManager;
import app.ui.modes.OnboardingDock;
import config.RemoteConfig;
import usage.UsageStatsReader;
import app.settings2.AppSettingsRepository;
import app.dornedex.DorneDexRepository;
import com.evbetro.common.data.databases.apps.AppComponentRepository;
import app.search.SearchRepositoryImpl;
import app.icon.IconManager;
import kotlinx.coroutines.CoroutineScope;
import app.notifications3.RatioNotificationManager;
import app.notifications3.AppMuteManager;
import app.shortcuts.ShortcutRepository;
import settings.SettingsManager;
import app.search4.SearchRepository;
import app.search4.ContactsRepository;
import app.launcher.sync.AppSyncer;

import android.app.Application;

import java.util.List;

public interface AppDependencies {
    RatioNotificationManager getAdsManager();
    InsetsViewModel getAnalytics();
    AppMuteManager getAdConfig();
    SettingsRepository getBilling();
    DorneDexRepository getCache();
    OnboardingDock getImageLoader();
    AppComponentRepository getAppRepository();
    /**
     * The only getter that returns a collection: a List of NotificationListener rather than a
     * single object.
     */
    List<NotificationListener> getItems();
    AppSettingsRepository getSettings();
    RemoteConfig getRemoteConfig();
    SearchRepository getDatabase();
    IconManager getSession();
    UsageStatsReader getNotifier();
    SettingsManager getLogger();
    ShortcutRepository getPurchases();
    RatioWallpaperManager getPreferences();
    ContactsRepository getPaywall();
    CoroutineScope getScope();
    /**
     * Supplies the Application itself, usable wherever a long-lived Context is needed.
     */
    Application getApplication();
    SearchRepositoryImpl getStorage();
    DragDropManager getNetwork();
    AppSyncer getWidgetUpdater();
    ShortcutsManager getThemeManager();
}
