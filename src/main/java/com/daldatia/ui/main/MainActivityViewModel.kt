package com.daldatia.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.callbacks3.NavigationEvent
import app.components.db.AppComponentEntity
import app.daltezo.DorneDexManager
import app.icon.IconManager
import app.insets.AppDependencies
import app.insets.DockSection
import app.insets2.InsetsViewModel
import app.ui.modes.OnboardingDock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prompts.PromptsManager
import settings.SettingsManager
import state.KeyboardState
import state.SearchState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state of MainActivity that its pages and views share: the selected section of the pager,
 * search, keyboard, insets and prompts.
 */
class MainActivityViewModel(
    application: Application,
    dependencies: AppDependencies,
    val dorneDexManager: DorneDexManager,
) : AndroidViewModel(application) {

    // AppDependencies' getters are named apart from what they return.
    internal val dock: OnboardingDock = dependencies.imageLoader
    val insets: InsetsViewModel = dependencies.analytics
    val settingsManager: SettingsManager = dependencies.logger
    val appIconManager: IconManager = dependencies.session

    val appearance get() = settingsManager.appearance

    val prompts = PromptsManager(this)

    val navigator = Navigator()

    /** The pager's page; setting it moves the pager. */
    val selectedPage: MutableLiveData<Int> get() = navigator.page

    val searchState = SearchState()
    val keyboardState = KeyboardState()

    val settingsOpened = MutableLiveData(false)

    /** Set when the tiles page must be selected again on the next refresh request. */
    val refreshFlag = AtomicBoolean(false)

    val actions = MutableSharedFlow<MainActivityAction>(extraBufferCapacity = 8)
    val navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 8)

    val showSyroTo = MutableStateFlow(false)
    val closeBottomSheet = MutableStateFlow(false)

    /** True while no activity of the app is started. */
    val appInBackground = ProcessLifecycleOwner.get().lifecycle.currentStateFlow
        .map { !it.isAtLeast(Lifecycle.State.STARTED) }

    /** The installed apps, as first reported after start. */
    var installedApps: List<AppComponentEntity>? = null

    /** Opens the conversation threadId on the conversations page. */
    fun openThread(threadId: Long) {
        viewModelScope.launch { OpenConversationInTreeCoroutine(this@MainActivityViewModel, threadId)(this) }
    }

    /**
     * Pages 0, 1 and 2 are ROOT_V2, TILES and TREE. The pager starts on TILES.
     */
    class Navigator {
        val page = MutableLiveData(1)

        val currentPage: LiveData<Int> = page.distinctUntilChanged()

        val currentSection: LiveData<DockSection> = currentPage.map { DockSection.entries[it] }

        /** The pager's position in pages: 1.5 is halfway from TILES to TREE. */
        val scrollPosition = MutableStateFlow(1f)

        fun select(section: DockSection) {
            if (section != DockSection.NONE) selectPage(section.ordinal)
        }

        /** An index outside the three pages is ignored. */
        fun selectPage(index: Int) {
            if (index in 0..2) page.value = index
        }
    }
}
