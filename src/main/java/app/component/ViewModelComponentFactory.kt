/*
 * Builds every view model the application asks for by fully qualified class name, wiring each one
 * from the dependencies held by an AppComponent. The factory creates one SwitchingProvider per
 * view model, each holding a numeric id. createEmptyViewModelMap pairs each class name with its
 * provider. When a provider's get is called, its id picks one branch of a single when expression,
 * and that branch builds the view model from component providers and small wrapper objects. Some
 * branches call back into this factory through the provider's owner field to reach shared helpers,
 * the saved state handle or the calculator card data provider.
 */
package app.component

import androidx.lifecycle.SavedStateHandle

import calculation.CalculatorUseCase
import app.calculator.CalculatorDependencies
import calculatorstate.CalculatorCardData
import converterdeps.ConverterDependencies
import app.usecase.converter.UpdateConverter
import conversations.ConversationSource
import coordinator.OnBoardingCoordinator
import domain.NoteSource
import domain.TreeDetailRepositoryUseCase
import domain.TreeListRepositoryUseCase
import app.core.AppEnvironment
import app.data.holder.RepositoryHolder
import app.data.holder.TagStateMap
import modules.SavedStateRegistryHolder
import app.news2.NewsWidgetDependencies
import newsfeed.NewsFeedSource
import newssources.NewsConfigSource
import notedata.NoteDataSource
import notedata.NoteListSource
import notes.NotesRepository
import onboarding.DrawerUseCase
import onboarding.OnboardingCompletion
import onboarding.OnboardingDependencies
import onboarding.usecase.OnboardingUseCases
import onboarding.QuizDependencies
import onboarding.usecase.SetDrawerCategories
import onboarding.usecase.SetTalleTia
import onboarding.TileOrderUseCase
import prisaza.PinnedWidgetSource
import app.ui5.TogglePinWidgetUseCase
import app.ui5.WeakRefDelegate
import app.resize.ResizeOffsetProvider
import serialization.converter.ResponseBodyConverter
import sharing.ShareTargetUseCase
import shortcuts.ShortcutRepository
import subtitles.SubtitleProvider
import app.tags.usecase.CreateNewTagUseCase
import tags.ConversationTagsHolder
import tags.TagCreateHolder
import tags.TagDeleteHolder
import tags.TagSourceHolder
import tags.TagUpdateHolder
import app.telegram2.ChatListRequester
import app.telegram2.FileRequester
import app.telegram2.LoginStateUseCase
import app.telegram2.UserRequester
import telegram.auth.TelegramCheckPasswordUseCase
import telegram.auth.TelegramLoginUseCase
import telegram.auth.TelegramLogoutUseCase
import telegram.auth.TelegramQrLoginUseCase
import telegram.auth.TelegramRegisterUseCase
import telegram.auth.TelegramSendCodeUseCase
import threaddetail.ThreadDetailRepository
import threaddetail.ThreadDetailSource
import app.threads.MapThreadsToModels
import app.threads.ThreadDependencies
import app.threads.ThreadsDependencies
import app.threads.TreeRepositoryHolder
import app.threads.ViewRegistry
import app.tools.defaults.DefaultToolsHolder
import weather.WeatherUseCase
import app.whitelist.apps.GetWhiteListApplications
import app.whitelist.apps.WhiteListHolder
import widgetlocation.LocationProvider

import com.evbetro.kotlintiles.ui.AppDrawerViewModel
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel
import com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerViewModel
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalViewModel
import com.evbetro.kotlintiles.ui.search.SearchViewModel
import com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaViewModel
import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitViewModel
import com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel
import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import com.evbetro.onboarding.presentation.QuizViewModel
import com.evbetro.dornedex.presentation.dismiss.DorneDexDismissViewModel
import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel
import com.evbetro.ratioicons.provider.IconPackResourceProvider
import com.evbetro.ratioicons.screens.changesarenotsaved.ChangesAreNotSavedViewModel
import com.evbetro.ratioicons.screens.customiconsavailable.CustomIconsAvailableViewModel
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconSelectionViewModel
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconsViewModel
import com.evbetro.ratioicons.screens.iconpacksettings.IconPackSettingsScreenViewModel
import com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import com.evbetro.root2.settings.Root2SettingsViewModel
import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel
import com.evbetro.tree.presentation.managetags.TagsViewModel
import com.evbetro.tree.presentation.whitelist.WhiteListViewModel
import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel
import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedCardsViewModel
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.feature.root.widgetslist.viewmodel.WidgetsListViewModel
import com.daldatia.ui.main.MainActivityViewModel
import com.daldatia.ui.main.settings.SettingsViewModel
import com.daldatia.ui.main.settings.about.AboutSettingsViewModel
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

/**
 * Holds the AppComponent, a saved state registry holder and a SavedStateHandle, and builds its
 * providers while it is being constructed. Each provider receives this factory as its owner.
 * Through that owner, a branch can call createRepositories or createPreferencesHolder, read
 * savedStateHandle, or use cardDataProvider. The class overrides createEmptyViewModelMap and
 * createDefaultViewModelMap from SettingsEntryPointBase. The activityRetainedComponent constructor
 * argument is not stored as a property.
 */
class ViewModelComponentFactory(
    val component: AppComponent,
    activityRetainedComponent: ActivityRetainedComponentImpl,
    val viewModelHandle: SavedStateRegistryHolder,
    val savedStateHandle: SavedStateHandle
) : SettingsEntryPointBase() {

    /**
     * Each provider field below takes the same component and this factory and differs only in its
     * id, which selects the matching branch in SwitchingProvider.get. Ids 0 to 46 are each used
     * exactly once. Adding a view model needs three matching changes: a new id here, a branch with
     * that id, and a map entry using its class name.
     */
    val aboutSettingsProvider = SwitchingProvider<Any>(component, this, 0)
    val addDrawerProvider = SwitchingProvider<Any>(component, this, 1)
    val appDrawerProvider = SwitchingProvider<Any>(component, this, 2)
    // Cached so every calculator card shares one instance
    val cardDataProvider: rj.a_2<CalculatorCardData> =
        Hi.a_2.a(SwitchingProvider<CalculatorCardData>(component, this, 4))
    /**
     * Branch 3 reads owner.cardDataProvider, so the calculator card view model gets its
     * CalculatorCardData through that field rather than building one itself. Id 4 has no entry in
     * the class name map. In this class it is reached only through cardDataProvider.
     */
    val calculatorCardProvider = SwitchingProvider<Any>(component, this, 3)
    val changesNotSavedProvider = SwitchingProvider<Any>(component, this, 5)
    val fenroLixProvider = SwitchingProvider<Any>(component, this, 6)
    val conversationsOnboardingProvider = SwitchingProvider<Any>(component, this, 7)
    val converterProvider = SwitchingProvider<Any>(component, this, 8)
    val customDrawerProvider = SwitchingProvider<Any>(component, this, 9)
    val customIconSelectionProvider = SwitchingProvider<Any>(component, this, 10)
    val customIconsAvailableProvider = SwitchingProvider<Any>(component, this, 11)
    val customIconsProvider = SwitchingProvider<Any>(component, this, 12)
    val digitalWellbeingSettingsProvider = SwitchingProvider<Any>(component, this, 13)
    val iconPackSettingsProvider = SwitchingProvider<Any>(component, this, 14)
    val limitProvider = SwitchingProvider<Any>(component, this, 15)
    val mainActivityProvider = SwitchingProvider<Any>(component, this, 16)
    val mainListFragmentProvider = SwitchingProvider<Any>(component, this, 17)
    val mainWidgetsProvider = SwitchingProvider<Any>(component, this, 18)
    val mediaPlayerCardProvider = SwitchingProvider<Any>(component, this, 19)
    val newsFeedCardsProvider = SwitchingProvider<Any>(component, this, 20)
    val newsFeedConfigProvider = SwitchingProvider<Any>(component, this, 21)
    val noteContentProvider = SwitchingProvider<Any>(component, this, 22)
    val notesProvider = SwitchingProvider<Any>(component, this, 23)
    val onBoardingProvider = SwitchingProvider<Any>(component, this, 24)
    val pinnedWidgetProvider = SwitchingProvider<Any>(component, this, 25)
    val dorneDexDismissProvider = SwitchingProvider<Any>(component, this, 26)
    val dorneDexProvider = SwitchingProvider<Any>(component, this, 27)
    val quizProvider = SwitchingProvider<Any>(component, this, 28)
    val root2SettingsProvider = SwitchingProvider<Any>(component, this, 29)
    val searchProvider = SwitchingProvider<Any>(component, this, 30)
    val setTalleTiaProvider = SwitchingProvider<Any>(component, this, 31)
    val settingsProvider = SwitchingProvider<Any>(component, this, 32)
    val tagsProvider = SwitchingProvider<Any>(component, this, 33)
    val telegramSetupProvider = SwitchingProvider<Any>(component, this, 34)
    val telegramSetupV2Provider = SwitchingProvider<Any>(component, this, 35)
    val tileSettingsProvider = SwitchingProvider<Any>(component, this, 36)
    val valnoRaProvider = SwitchingProvider<Any>(component, this, 37)
    val treeListProvider = SwitchingProvider<Any>(component, this, 38)
    val usageGoalProvider = SwitchingProvider<Any>(component, this, 39)
    val talleTiaProvider = SwitchingProvider<Any>(component, this, 40)
    val usagePermissionsProvider = SwitchingProvider<Any>(component, this, 41)
    val weatherCardConfigProvider = SwitchingProvider<Any>(component, this, 42)
    val weatherProvider = SwitchingProvider<Any>(component, this, 43)
    val whiteListProvider = SwitchingProvider<Any>(component, this, 44)
    val widgetSelectorProvider = SwitchingProvider<Any>(component, this, 45)
    val widgetsListProvider = SwitchingProvider<Any>(component, this, 46)

    /**
     * Gives the lookup from class name to provider. For example, a request for the key
     * com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel finds treeListProvider, whose
     * id is 38. Calling get on that provider runs branch 38, which returns a new
     * TreeListViewModel. A key that does not exactly match any string below finds no provider.
     */
    override fun createEmptyViewModelMap() = run {
        // The 46 here and in the next line equals the number of entries added below: ids 0 to 46
        // make 47 providers, and only id 4 is left out of the map.
        Ee.h_2.c(46, "expectedSize")
        val builder = Ee.y_2.a_2<String, Any>(46)
        // Each line passes a view model's fully qualified class name together with the provider
        // field for that class. The strings are plain literals, so renaming or moving a view model
        // class requires a matching change to its key here.
        builder.b("com.daldatia.ui.main.settings.about.AboutSettingsViewModel", aboutSettingsProvider)
        builder.b("com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerViewModel", addDrawerProvider)
        builder.b("com.evbetro.kotlintiles.ui.AppDrawerViewModel", appDrawerProvider)
        builder.b("com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel", calculatorCardProvider)
        builder.b("com.evbetro.ratioicons.screens.changesarenotsaved.ChangesAreNotSavedViewModel", changesNotSavedProvider)
        builder.b("com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel", fenroLixProvider)
        builder.b("com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel", conversationsOnboardingProvider)
        builder.b("com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel", converterProvider)
        builder.b("com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel", customDrawerProvider)
        builder.b("com.evbetro.ratioicons.screens.customiconscreen.CustomIconSelectionViewModel", customIconSelectionProvider)
        builder.b("com.evbetro.ratioicons.screens.customiconsavailable.CustomIconsAvailableViewModel", customIconsAvailableProvider)
        builder.b("com.evbetro.ratioicons.screens.customiconscreen.CustomIconsViewModel", customIconsProvider)
        builder.b("com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel", digitalWellbeingSettingsProvider)
        builder.b("com.evbetro.ratioicons.screens.iconpacksettings.IconPackSettingsScreenViewModel", iconPackSettingsProvider)
        builder.b("com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitViewModel", limitProvider)
        builder.b("com.daldatia.ui.main.MainActivityViewModel", mainActivityProvider)
        builder.b("com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", mainListFragmentProvider)
        builder.b("com.evbetro.root2.main.viewmodel.MainWidgetsViewModel", mainWidgetsProvider)
        builder.b("com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel", mediaPlayerCardProvider)
        builder.b("com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedCardsViewModel", newsFeedCardsProvider)
        builder.b("com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel", newsFeedConfigProvider)
        builder.b("com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel", noteContentProvider)
        builder.b("com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel", notesProvider)
        builder.b("com.evbetro.onboarding.presentation.OnBoardingViewModel", onBoardingProvider)
        builder.b("com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel", pinnedWidgetProvider)
        builder.b("com.evbetro.dornedex.presentation.dismiss.DorneDexDismissViewModel", dorneDexDismissProvider)
        builder.b("com.evbetro.dornedex.presentation.prompt.DorneDexViewModel", dorneDexProvider)
        builder.b("com.evbetro.onboarding.presentation.QuizViewModel", quizProvider)
        builder.b("com.evbetro.root2.settings.Root2SettingsViewModel", root2SettingsProvider)
        builder.b("com.evbetro.kotlintiles.ui.search.SearchViewModel", searchProvider)
        builder.b("com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaViewModel", setTalleTiaProvider)
        builder.b("com.daldatia.ui.main.settings.SettingsViewModel", settingsProvider)
        builder.b("com.evbetro.tree.presentation.managetags.TagsViewModel", tagsProvider)
        // Two different classes are both named TelegramSetupViewModel. This key matches the
        // imported one in the kotlintree conversationssetup package, which is built by branch 34.
        // The next key matches the tree.telegram.setup class, which is built by branch 35. Only
        // the package part of the keys tells them apart.
        builder.b("com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel", telegramSetupProvider)
        builder.b("com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel", telegramSetupV2Provider)
        builder.b("com.daldatia.ui.main.settings.tiles.TileSettingsViewModel", tileSettingsProvider)
        builder.b("com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel", valnoRaProvider)
        builder.b("com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel", treeListProvider)
        builder.b("com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalViewModel", usageGoalProvider)
        builder.b("com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel", talleTiaProvider)
        builder.b("com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel", usagePermissionsProvider)
        builder.b("com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel", weatherCardConfigProvider)
        builder.b("com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel", weatherProvider)
        builder.b("com.evbetro.tree.presentation.whitelist.WhiteListViewModel", whiteListProvider)
        builder.b("com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel", widgetSelectorProvider)
        builder.b("com.daldatia.feature.root.widgetslist.viewmodel.WidgetsListViewModel", widgetsListProvider)
        builder.a()
    }

    override fun createDefaultViewModelMap() = Ee.V_2.i

    /**
     * Builds a new MapThreadsToModels on every call from the notifier and app dependencies
     * providers. Branch 37 calls this method once. Branch 38 calls it three times, so
     * TreeListRepositoryUseCase, ThreadDependencies and ThreadsDependencies each hold their own
     * MapThreadsToModels instance.
     */
    fun createRepositories() = MapThreadsToModels(
        component.notifierProvider.get(),
        component.appDependenciesProvider.get()
    )

    /**
     * Returns a new AppEnvironment on every call, built from the module's context object and the
     * app dependencies. Branch 24 calls this method five times, so the onboarding coordinator,
     * RepositoryHolder, TagStateMap, ResponseBodyConverter and the view model itself each receive
     * a separate AppEnvironment.
     */
    fun createPreferencesHolder(): AppEnvironment {
        val context = component.module.a
        // The same call on module.a appears in branches 12, 14 and 24, always placed before the
        // context is used. The context passed to AppEnvironment is the same object read on the
        // line above.
        Zk.L_2.c(context)
        return AppEnvironment(
            context,
            component.appDependenciesProvider.get()
        )
    }

    /**
     * Holds an id that selects a single branch of get. For every provider created in this file,
     * component and owner.component are the same AppComponent, because the factory passes its own
     * component. The branches therefore mix the two forms freely without changing the result.
     */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val owner: ViewModelComponentFactory,
        val id: Int
    ) : rj.a_2<T> {

        /**
         * Each call runs the constructor in the selected branch, so it returns a new object every
         * time. Each call also asks the component providers it uses for their values again. The
         * result is cast to T without a check. The type argument must therefore fit the class its
         * branch builds: id 4 is declared with CalculatorCardData, and every other provider here
         * is declared with Any. An id outside 0 to 46 reaches the else branch and throws an
         * AssertionError that carries the id.
         */
        override fun get(): T {
            return when (id) {
                0 -> AboutSettingsViewModel(
                    Ei.b_2.a(component.module),
                    component.dorneDexManagerProvider.get()
                ) as T

                1 -> AddDrawerViewModel(
                    Ei.b_2.a(component.module),
                    component.tilesRepositoryProvider.get(),
                    component.dorneDexManagerProvider.get()
                ) as T

                2 -> AppDrawerViewModel(
                    Ei.b_2.a(component.module),
                    component.usageStoreProvider.get()
                ) as T

                // The calculator repository is fetched twice, once for CalculatorDependencies and
                // once for CalculatorUseCase. The card data comes from owner.cardDataProvider,
                // which wraps the id 4 provider rather than calling the CalculatorCardData
                // constructor directly.
                3 -> CalculatorCardViewModel(
                    CalculatorDependencies(
                        owner.component.calculatorRepositoryProvider.get()
                    ),
                    CalculatorUseCase(
                        owner.component.calculatorRepositoryProvider.get()
                    ),
                    owner.cardDataProvider.get()
                ) as T

                // Reached through cardDataProvider. Its provider is declared with the type
                // CalculatorCardData, so this cast matches the declared type.
                4 -> CalculatorCardData() as T

                5 -> ChangesAreNotSavedViewModel(
                    component.appDependenciesProvider.get()
                ) as T

                // All seven wrapper arguments are built from conversationsRepositoryProvider,
                // which is asked for a value once per wrapper. Only the context holder comes from
                // a different provider.
                6 -> FenroLixViewModel(
                    TagSourceHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    TagDeleteHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    ConversationSource().apply {
                        // The repository is assigned inside apply. Because apply runs before its
                        // result is passed on, FenroLixViewModel never receives a
                        // ConversationSource whose repository has not yet been set. The same
                        // pattern is used for NoteSource in branch 22 and WeakRefDelegate in
                        // branch 25.
                        conversationsRepository = owner.component.conversationsRepositoryProvider.get()
                    },
                    TagUpdateHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    TagCreateHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    ConversationTagsHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    RepositoryHolder(
                        owner.component.conversationsRepositoryProvider.get()
                    ),
                    component.contextHolderProvider.get()
                ) as T

                7 -> ConversationsOnboardingViewModel(
                    component.appDependenciesProvider.get(),
                    component.configProvider.get(),
                    component.dorneDexManagerProvider.get()
                ) as T

                // Wrapper types such as TagSourceHolder appear in several branches, each time
                // built from a different source. Here the source is the converter store, while
                // branch 6 uses the conversations repository and branch 24 uses the app
                // dependencies. ConverterDependencies takes three separate component providers.
                8 -> ConverterViewModel(
                    UpdateConverter(
                        owner.component.converterStoreProvider.get()
                    ),
                    TagSourceHolder(
                        owner.component.converterStoreProvider.get()
                    ),
                    ConverterDependencies(
                        component.feedItemRepositoryProvider.get(),
                        component.currencyRepositoryProvider.get(),
                        component.dataSyncManagerProvider.get()
                    ),
                    component.converterRegistryProvider.get()
                ) as T

                9 -> CustomDrawerViewModel(
                    Ei.b_2.a(component.module),
                    component.tilesRepositoryProvider.get(),
                    component.dorneDexManagerProvider.get()
                ) as T

                10 -> CustomIconSelectionViewModel(
                    component.appDependenciesProvider.get()
                ) as T

                11 -> CustomIconsAvailableViewModel(
                    component.appDependenciesProvider.get()
                ) as T

                // also returns the object it was called on, so IconPackResourceProvider receives
                // module.a itself after the call inside the lambda has run. Branch 14 builds its
                // IconPackResourceProvider the same way.
                12 -> CustomIconsViewModel(
                    component.appDependenciesProvider.get(),
                    IconPackResourceProvider(
                        owner.component.module.a.also { Zk.L_2.c(it) }
                    )
                ) as T

                13 -> DigitalWellbeingSettingsViewModel(
                    Ei.b_2.a(component.module),
                    component.usageStoreProvider.get(),
                    component.stringResolverProvider.get()
                ) as T

                14 -> IconPackSettingsScreenViewModel(
                    component.appDependenciesProvider.get(),
                    IconPackResourceProvider(
                        owner.component.module.a.also { Zk.L_2.c(it) }
                    )
                ) as T

                15 -> LimitViewModel(
                    component.usageTrackerProvider.get(),
                    component.usageLimitRepositoryProvider.get()
                ) as T

                16 -> MainActivityViewModel(
                    Ei.b_2.a(component.module),
                    component.appDependenciesProvider.get(),
                    component.dorneDexManagerProvider.get()
                ) as T

                17 -> MainListFragmentViewModel(
                    Ei.b_2.a(component.module),
                    component.tilesRepositoryProvider.get(),
                    component.usageStoreProvider.get(),
                    component.dorneDexManagerProvider.get()
                ) as T

                // The feed item repository is fetched three times here: once directly, once for
                // TogglePinWidgetUseCase and once for LocationProvider. Branch 25 builds the same
                // two wrappers from the same provider.
                18 -> MainWidgetsViewModel(
                    component.appDependenciesProvider.get(),
                    component.feedItemRepositoryProvider.get(),
                    component.appWidgetManagerProvider.get(),
                    component.selbeDorManagerProvider.get(),
                    TogglePinWidgetUseCase(
                        owner.component.feedItemRepositoryProvider.get()
                    ),
                    LocationProvider(
                        owner.component.feedItemRepositoryProvider.get()
                    ),
                    component.dorneDexManagerProvider.get()
                ) as T

                19 -> MediaPlayerCardViewModel(
                    component.mediaPlayerSourceProvider.get(),
                    component.widgetRepositoryProvider.get(),
                    component.mediaSessionManagerProvider.get()
                ) as T

                20 -> NewsFeedCardsViewModel(
                    NewsFeedSource(
                        owner.component.newsRepositoryProvider.get()
                    )
                ) as T

                // Mixes provider values with results of the component's createWeatherDataSource
                // and createNewsDataSource calls. The news repository is fetched twice, once
                // inside NewsWidgetDependencies and once for NewsConfigSource.
                21 -> NewsFeedConfigViewModel(
                    NewsWidgetDependencies(
                        component.newsRepositoryProvider.get(),
                        component.createWeatherDataSource(),
                        component.dataSyncManagerProvider.get()
                    ),
                    component.createNewsDataSource(),
                    NewsConfigSource(
                        owner.component.newsRepositoryProvider.get()
                    ),
                    component.locationProvider.get()
                ) as T

                // Three note wrappers, one set by property, are all built from
                // noteRepositoryProvider. Branch 23 reuses NoteListSource and NoteDataSource with
                // the same repository.
                22 -> NoteContentViewModel(
                    NotesRepository(
                        component.noteRepositoryProvider.get()
                    ),
                    NoteSource().apply {
                        notesRepository = owner.component.noteRepositoryProvider.get()
                    },
                    NoteDataSource(
                        owner.component.noteRepositoryProvider.get()
                    )
                ) as T

                23 -> NotesViewModel(
                    NoteListSource(
                        owner.component.noteRepositoryProvider.get()
                    ),
                    NoteDataSource(
                        owner.component.noteRepositoryProvider.get()
                    )
                ) as T

                // This is the largest branch. It draws on createPreferencesHolder five times, the
                // app dependencies provider six times and the onboarding store three times. Every
                // argument is built fresh on each get, apart from whatever the component providers
                // themselves return. OnboardingCompletion is built with no arguments.
                24 -> OnBoardingViewModel(
                    OnBoardingCoordinator(
                        owner.component.appDependenciesProvider.get(),
                        owner.createPreferencesHolder(),
                        OnboardingDependencies(
                            owner.component.appDependenciesProvider.get(),
                            owner.component.appStateHolderProvider.get()
                        )
                    ),
                    RepositoryHolder(
                        owner.createPreferencesHolder()
                    ),
                    OnboardingCompletion(),
                    TagStateMap(owner.createPreferencesHolder()),
                    TileOrderUseCase(
                        owner.component.tilesRepositoryProvider.get()
                    ),
                    TagSourceHolder(
                        owner.component.appDependenciesProvider.get()
                    ),
                    owner.createPreferencesHolder(),
                    OnboardingUseCases(
                        owner.component.appDependenciesProvider.get()
                    ),
                    component.appStateHolderProvider.get(),
                    SetTalleTia(
                        owner.component.usageStoreProvider.get(),
                        owner.component.usageTrackerProvider.get()
                    ),
                    ResponseBodyConverter(
                        owner.component.appDependenciesProvider.get(),
                        owner.createPreferencesHolder()
                    ),
                    SetDrawerCategories(
                        owner.component.module.a.also { Zk.L_2.c(it) },
                        owner.component.tilesRepositoryProvider.get(),
                        owner.component.appDependenciesProvider.get()
                    ),
                    TagCreateHolder(
                        owner.component.onBoardingStoreProvider.get()
                    ),
                    DrawerUseCase(
                        owner.component.appDependenciesProvider.get(),
                        owner.component.onBoardingStoreProvider.get()
                    ),
                    component.onBoardingStoreProvider.get()
                ) as T

                // The first argument is a WeakRefDelegate whose ref is set to the feed item
                // repository inside apply, so the view model receives it with ref already
                // assigned. The remaining wrappers wrap the same provider's value.
                25 -> PinnedWidgetViewModel(
                    WeakRefDelegate().apply {
                        ref = owner.component.feedItemRepositoryProvider.get()
                    },
                    TogglePinWidgetUseCase(
                        owner.component.feedItemRepositoryProvider.get()
                    ),
                    PinnedWidgetSource(
                        owner.component.feedItemRepositoryProvider.get()
                    ),
                    component.widgetRepositoryProvider.get(),
                    LocationProvider(
                        owner.component.feedItemRepositoryProvider.get()
                    )
                ) as T

                26 -> DorneDexDismissViewModel(
                    component.dorneDexManagerProvider.get()
                ) as T

                27 -> DorneDexViewModel(
                    component.dorneDexStoreProvider.get()
                ) as T

                28 -> QuizViewModel(
                    QuizDependencies(
                        owner.component.usageStoreProvider.get()
                    ),
                    component.usageStoreProvider.get(),
                    component.appStateHolderProvider.get(),
                    component.onBoardingStoreProvider.get()
                ) as T

                29 -> Root2SettingsViewModel(
                    component.appDependenciesProvider.get()
                ) as T

                30 -> SearchViewModel(
                    Ei.b_2.a(component.module),
                    component.tilesRepositoryProvider.get(),
                    component.usageStoreProvider.get()
                ) as T

                31 -> SetTalleTiaViewModel(
                    Ei.b_2.a(component.module),
                    component.usageStoreProvider.get()
                ) as T

                32 -> SettingsViewModel(
                    component.usageStoreProvider.get()
                ) as T

                33 -> TagsViewModel(
                    CreateNewTagUseCase(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    RepositoryHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ConversationTagsHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TagCreateHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TagDeleteHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TagUpdateHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    component.appContextHolderProvider.get()
                ) as T

                // Four requester and use case wrappers are built from the telegram client
                // provider, alongside the client itself. Branch 35 follows the same shape but uses
                // the telegram auth client and six use cases.
                34 -> TelegramSetupViewModel(
                    component.telegramClientProvider.get(),
                    UserRequester(
                        owner.component.telegramClientProvider.get()
                    ),
                    FileRequester(
                        owner.component.telegramClientProvider.get()
                    ),
                    ChatListRequester(
                        owner.component.telegramClientProvider.get()
                    ),
                    LoginStateUseCase(
                        owner.component.telegramClientProvider.get()
                    ),
                    component.contextHolderProvider.get()
                ) as T

                // Written with its full package name because the imported TelegramSetupViewModel
                // refers to the other class, the one built in branch 34. The map key for id 35
                // uses this same package path.
                35 -> com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel(
                    component.telegramAuthClientProvider.get(),
                    TelegramCheckPasswordUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    TelegramRegisterUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    TelegramQrLoginUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    TelegramLoginUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    TelegramSendCodeUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    TelegramLogoutUseCase(
                        owner.component.telegramAuthClientProvider.get()
                    ),
                    component.stringResolverProvider.get()
                ) as T

                36 -> TileSettingsViewModel(
                    Ei.b_2.a(component.module),
                    component.tilesRepositoryProvider.get()
                ) as T

                // This is the only branch that passes the factory's savedStateHandle. Every
                // ValnoRaViewModel built by this factory therefore receives the same handle
                // object.
                37 -> ValnoRaViewModel(
                    LoginStateUseCase(
                        owner.component.appDependenciesProvider.get()
                    ),
                    ThreadDetailSource(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TagStateMap(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TreeDetailRepositoryUseCase(
                        owner.component.treeRepositoryProvider.get(),
                        owner.createRepositories()
                    ),
                    owner.savedStateHandle,
                    ThreadDetailRepository(
                        owner.component.treeRepositoryProvider.get(),
                        owner.component.telegramAuthClientProvider.get(),
                        owner.component.notificationReplyCacheProvider.get()
                    ),
                    com.google.android.play.core.appupdate.h_2(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    component.ratioNotificationActionsProvider.get(),
                    component.conversationWhiteListProvider.get()
                ) as T

                // All thirteen arguments are built from treeRepositoryProvider. Three of them also
                // take a new MapThreadsToModels from createRepositories. The repository provider
                // is asked for a value once for each wrapper.
                38 -> TreeListViewModel(
                    TreeListRepositoryUseCase(
                        owner.component.treeRepositoryProvider.get(),
                        owner.createRepositories()
                    ),
                    ThreadDependencies(
                        owner.component.treeRepositoryProvider.get(),
                        owner.createRepositories()
                    ),
                    com.google.android.play.core.appupdate.h_2(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    TreeRepositoryHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ResizeOffsetProvider(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ShortcutRepository(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    com.google.android.play.core.appupdate.i_2(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ShareTargetUseCase(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    SubtitleProvider(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    com.google.android.play.core.appupdate.p_2(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    RepositoryHolder(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ViewRegistry(
                        owner.component.treeRepositoryProvider.get()
                    ),
                    ThreadsDependencies(
                        owner.component.treeRepositoryProvider.get(),
                        owner.createRepositories()
                    )
                ) as T

                39 -> UsageGoalViewModel(
                    Ei.b_2.a(component.module),
                    component.usageStoreProvider.get(),
                    component.usageTrackerProvider.get()
                ) as T

                40 -> TalleTiaViewModel(
                    component.usageStoreProvider.get()
                ) as T

                41 -> UsagePermissionsViewModel(
                    Ei.b_2.a(component.module),
                    component.configProvider.get(),
                    component.usageStoreProvider.get()
                ) as T

                42 -> WeatherCardConfigViewModel(
                    component.createCurrencyRepository(),
                    component.locationProvider.get()
                ) as T

                // The two repositories are read into locals first, so the geolocation repository
                // is fetched before the weather repository. WeatherUseCase still receives them in
                // the order weather, then geolocation.
                43 -> {
                    val geoLocationRepository = owner.component.geoLocationRepositoryProvider.get()
                    val weatherRepository = owner.component.weatherRepositoryProvider.get()
                    WeatherViewModel(
                        WeatherUseCase(
                            weatherRepository,
                            geoLocationRepository
                        )
                    ) as T
                }

                // GetWhiteListApplications combines four component providers, and WhiteListHolder
                // uses the conversation white list again. Branch 37 also passes that same
                // provider's value straight to its view model.
                44 -> WhiteListViewModel(
                    GetWhiteListApplications(
                        owner.component.conversationWhiteListProvider.get(),
                        owner.component.notifierProvider.get(),
                        owner.component.telegramAuthClientProvider.get(),
                        owner.component.appDependenciesProvider.get()
                    ),
                    WhiteListHolder(
                        owner.component.conversationWhiteListProvider.get()
                    )
                ) as T

                45 -> WidgetSelectorViewModel(
                    component.appDependenciesProvider.get(),
                    component.appWidgetManagerProvider.get()
                ) as T

                // A new DefaultToolsHolder is built on every get. The weather data source comes
                // from the component's createWeatherDataSource call rather than from a provider,
                // just as in branch 21.
                46 -> WidgetsListViewModel(
                    DefaultToolsHolder(),
                    component.createWeatherDataSource()
                ) as T

                else -> throw AssertionError(id)
            }
        }
    }
}
