package app.component

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import app.core.AppStateHolder
import app.drawer.query.TilesRepository
import app.feed.data.FeedItemRepository
import app.feed.data.WidgetRepositoryImpl
import app.launcher.sync.AppSyncer
import app.launcher.sync2.LauncherAppManagerImpl
import app.tree.repository.TreeRepository
import app.widget4.AppWidgetHostCache
import appwidgets.LauncherAppWidgetHost
import com.daldatia.data.local.FoundationDatabase
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.kotlintiles.data.databases.tiles.TilesDB
import com.evbetro.kotlintiles.data.databases.tiles.migration.MIGRATION_5_6
import com.evbetro.kotlintiles.data.databases.tiles.migration.MIGRATION_6_7
import com.evbetro.kotlintiles.talletia.broadcast.CloseAppReceiver
import com.evbetro.tree.data.local.TreeDB
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import log.tree.MessageCollector
import resources.StringResolver

/**
 * The application component that BaseApplication's ComponentManager supplies: it builds the app's
 * singletons once and hands them to the injectors and to ViewModelComponentFactory by the provider
 * names that file reads. It joins AppEntryPointBase (and its injectors) once RatioApplication,
 * AppDependencies and AppContainer are built; until then only the providers whose classes are built
 * are here.
 */
class AppComponent(val module: ApplicationContextModule) : app.receivers.CloseAppInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    val context: Context get() = ApplicationContextModule_ProvideContextFactory.provideContext(module)

    val treeRepositoryProvider: Provider<TreeRepository> = DoubleCheck.provider(Provider {
        TreeRepository(Room.databaseBuilder(context, TreeDB::class.java, "TreeDB").build())
    })
    val foundationDatabaseProvider: Provider<FoundationDatabase> = DoubleCheck.provider(Provider {
        Room.databaseBuilder(context, FoundationDatabase::class.java, "FoundationDatabase").build()
    })
    val feedItemRepositoryProvider: Provider<FeedItemRepository> =
        DoubleCheck.provider(Provider { WidgetRepositoryImpl(foundationDatabaseProvider.get()) })
    val tilesDatabaseProvider: Provider<TilesDB> = DoubleCheck.provider(Provider {
        Room.databaseBuilder(context, TilesDB::class.java, "TilesDB").addMigrations(MIGRATION_5_6, MIGRATION_6_7)
            .addAutoMigrationSpec(TilesDB.TilesAutoMigrationSpec()).build()
    })
    val tilesRepositoryProvider: Provider<TilesRepository> =
        DoubleCheck.provider(Provider { TilesRepository(tilesDatabaseProvider.get().tilesDao()) })
    /** The app list syncer, which MapThreadsToModels takes as its notifier. */
    val notifierProvider: Provider<AppSyncer> = DoubleCheck.provider(Provider {
        AppSyncer(LauncherAppManagerImpl(context), tilesRepositoryProvider.get(), context)
    })
    val appComponentRepositoryProvider = Provider { AppComponentRepository.getInstance(context) }
    val appStateHolderProvider: Provider<AppStateHolder> = DoubleCheck.provider(Provider { AppStateHolder(context) })
    val stringResolverProvider = Provider { StringResolver(context.resources) }
    val contextHolderProvider = Provider { app.context.ContextHolder(context) }
    val appContextHolderProvider = Provider { app.context2.ContextHolder(context) }
    val appWidgetManagerProvider = Provider { AppWidgetManager.getInstance(context) }
    val launcherAppWidgetHostProvider: Provider<LauncherAppWidgetHost> =
        DoubleCheck.provider(Provider { LauncherAppWidgetHost(context) })
    val appWidgetHostCacheProvider: Provider<AppWidgetHostCache> = DoubleCheck.provider(Provider { AppWidgetHostCache(context) })
    val telegramClientProvider = Provider { app.telegram.TelegramClient.getInstance(context) }
    val tilesTreeProvider: Provider<MessageCollector> = DoubleCheck.provider(Provider { MessageCollector() })

    /**
     * Keyed by the worker's class name; a worker whose constructor arguments are not built yet has
     * no entry, and WorkManager then falls back to its own reflective factory.
     */
    val workerFactories: Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>> = emptyMap()
    val workerFactoryProvider: Provider<HiltWorkerFactory> =
        Provider { WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories) }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** CloseAppReceiver has no injected fields. */
    override fun inject(closeAppReceiver: CloseAppReceiver) {}
}
